/*
 * Declares the public class TorvenorUtil, which has no fields or methods.
 */
package com.teldelix.consumerapp.Torvenor;

public class TorvenorUtil {
}
