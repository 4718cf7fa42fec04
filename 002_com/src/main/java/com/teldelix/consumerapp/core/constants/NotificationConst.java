/*
 * Lowercase notification type strings, shared so every comparison against an incoming type uses
 * identical values.
 */
package com.teldelix.consumerapp.core.constants;

public class NotificationConst {
    public static final String SIMPLE = "simple";
    public static final String BLOG = "blog";
    public static final String STAGE = "stage";
    public static final String VIDEO = "video";
    public static final String BASKET = "basket";
    public static final String PAYMENT = "payment";
}
