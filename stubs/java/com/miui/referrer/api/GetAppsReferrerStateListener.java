// Stand-in for Xiaomi's GetApps referrer listener (com.miui.referrer:homereferrer, not served here). AppsFlyer
// implements it; the JVM's verifier needs the type to load AppsFlyer, which then finds no GetAppsReferrerClient and
// skips that store.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
