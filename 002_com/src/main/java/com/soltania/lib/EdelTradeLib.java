/*
 * Process-wide singleton holding the vendor ID and base URL that the URL builders read. init
 * selects the production login URL and sets up logging. initUATEnv runs init and then overwrites
 * the base URL, so whichever base-URL setter runs last wins.
 */
package com.soltania.lib;

import com.soltania.lib.utils.AppLog;

public final class EdelTradeLib {
    private static EdelTradeLib mInstance;

    private String vendorId = "";
    private String baseUrl  = "";

    private EdelTradeLib() { }

    private static void setVendorId(String vendorId) {
        getInstance().vendorId = vendorId;
    }

    public static String getBaseUrl() {
        return getInstance().baseUrl;
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists yet.
     */
    public static EdelTradeLib getInstance() {
        if (mInstance == null) {
            synchronized (EdelTradeLib.class) {
                if (mInstance == null) {
                    mInstance = new EdelTradeLib();
                }
            }
        }
        return mInstance;
    }

    public static String getVendorId() {
        return getInstance().vendorId;
    }

    public static void init(String vendorId) {
        setVendorId(vendorId);
        setBaseUrl("https://www.broker.example/login");
        AppLog.init(0);
    }

    public static void initUATEnv(String vendorId) {
        init(vendorId);
        setBaseUrl("https://uat.broker.example/alpha/login/");
    }

    public static void setBaseUrl(String baseUrl) {
        getInstance().baseUrl = baseUrl;
    }
}
