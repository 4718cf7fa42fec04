/*
 * HTTP header name and value that tell caches to revalidate rather than serve a stored response.
 */
package com.teldelix.consumerapp.core.constants;

public class NetworkConstants {
    public static final String CACHE_CONTROL_HEADER = "Cache-Control";
    public static final String CACHE_CONTROL_HEADER_NO_CACHE = "no-cache";
}
