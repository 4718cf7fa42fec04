/*
 * Keys and resource names for deep links. DEEP_LINK_KEY and EXTRA_DEEP_LINK name the carried
 * value, and the RESOURCE_ strings name destinations. PLAY_STORE_LINK ends in "id=", so a package
 * name must be appended directly to form a store page address.
 */
package com.teldelix.consumerapp.core.constants;

public class DeepLinkConstants {
    public static final String DEEP_LINK_KEY = "deepLink";
    public static final String EXTRA_DEEP_LINK = "EXTRA_DEEPLINK";

    public static final String RESOURCE_GOAL_CREATE = "goalCreate";
    public static final String RESOURCE_GOAL_SINGLE = "goalSingle";
    public static final String RESOURCE_INVESTMENT_DASHBOARD = "investmentDashboard";
    public static final String BLOG_URL = "blogUrl";
    public static final String RESOURCE_RATE_APP = "rateApp";
    public static final String RESOURCE_EXTERNAL_LINK = "externalLink";
    public static final String VIDEO_ID = "videoId";
    public static final String RESOURCE_BASKET_ORDER = "basket";
    public static final String RESOURCE_FAQS = "faqs";
    public static final String PLAY_STORE_LINK = "https://play.google.com/store/apps/details?id=";
    public static final String EQUAL_SIGN = "=";
    public static final String REFERRERURL = "REFERRERURL";
}
