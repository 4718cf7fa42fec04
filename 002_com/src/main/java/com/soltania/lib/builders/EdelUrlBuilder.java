/*
 * Contract for anything that yields a complete URL for EdelFragment to load.
 */
package com.soltania.lib.builders;

public interface EdelUrlBuilder {
    String getUrl();
}
