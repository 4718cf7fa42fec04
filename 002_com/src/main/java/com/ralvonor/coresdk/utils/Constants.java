/*
 * Integer codes, used by CoreSDK as keys when it registers listeners, name each request or SDK
 * event, and three string constants hold host paths written without a scheme.
 */
package com.ralvonor.coresdk.utils;

class Constants {
    /**
     * Response constants
     */
    static final int GET_POSITIONS = 0;
    static final int GET_BALANCE = 1;
    static final int GET_HOLDINGS = 2;
    static final int LOGIN = 3;
    static final int GET_PROFILE = 4;
    static final int GET_ORDERS = 5;
    static final int LOGOUT = 6;
    static final int PLACE_ORDER = 7;
    static final int MODIFY_ORDER = 8;
    static final int CANCEL_ORDER = 9;
    static final int CORE_SDK_INITIALIZED = 10;
    static final int CORE_SDK_ERROR = 11;
    static final int CORE_SDK_CLOSE = 12;

    /**
     * URLs
     */
    static final String RALVONOR_COM_OPEN_ACCOUNT = "ralvonor.com/open-account";
    static final String PROFILE_RALVONOR_COM = "profile.ralvonor.com";
    static final String PAYIN_RALVONOR_COM_PAYIN_CREATE = "payin.ralvonor.com/payin_create";

    private Constants() {
        // Throwing, rather than only hiding the constructor, also stops an instance being created
        // through reflection.
        throw new IllegalStateException("Constants class");
    }


}
