// Stand-in for Huawei's install referrer listener (HMS ads-installreferrer, not served here). Branch implements it;
// the JVM's verifier needs the type to load Branch's referrer code, which finds no Huawei client and skips that store.
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
