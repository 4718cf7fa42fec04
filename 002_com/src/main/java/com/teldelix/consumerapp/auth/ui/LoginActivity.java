/*
 * Shows the login screen and works out the app's install referrer URL once per install. onCreate
 * reads a saved "CampaignUrl" from the "utm_campaign" preferences and copies it into the static
 * referrerUrl; if nothing is saved, checkInstallReferrer asks the Play Install Referrer service on
 * a background thread. On success the referrer is stored in the static field, handed on the main
 * thread to the analytics CampaignTrackingReceiver, passed to UtmReceiver.saveUtmValues, and a
 * done flag is committed. createIntent and getReferrerUrl read the shared static field, so they
 * see "" until the lookup or the saved value has filled it.
 */
package com.teldelix.consumerapp.auth.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.UtmReceiver;
import com.teldelix.consumerapp.core.ui.BaseActivity;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class LoginActivity extends BaseActivity {

    /**
     * Flag in this activity's own preferences that is set only after a successful lookup, so
     * failed or unsupported lookups are tried again on a later onCreate.
     */
    private final String prefKey = "checkedInstallReferrer";
    /**
     * One thread shared by every instance, so lookups run one at a time and never on the main
     * thread.
     */
    private static final Executor backgroundExecutor = Executors.newSingleThreadExecutor();
    /**
     * Static, so the value outlives the activity and is shared with createIntent; it starts as "".
     */
    static String referrerUrl = "";

    /**
     * Copies referrerUrl as it is at call time, which is "" if the background lookup has not
     * finished yet.
     */
    public static Intent createIntent(Context context, String deepLinkResultLink) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("EXTRA_DEEPLINK", deepLinkResultLink);
        intent.putExtra("REFERRERURL", referrerUrl);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView(R.layout.activity_login);

        //To check Referrer url is present or not
        SharedPreferences sharedPreferences = getSharedPreferences("utm_campaign", Context.MODE_PRIVATE);
        String campaignUrl = sharedPreferences.getString("CampaignUrl", "");


        //New way to get Referrer url for New Installations
        if (campaignUrl == null || campaignUrl.isEmpty()) {
            // Only asks the service when no campaign URL was saved earlier; otherwise the saved
            // value is used as is.
            checkInstallReferrer();
        } else {
            //Already installed apps first time way to get Referrer url
            referrerUrl = campaignUrl;
        }
    }


    public String getReferrerUrl() {
        return referrerUrl;
    }

    void checkInstallReferrer() {
        // getPreferences is scoped to this activity class, separate from the "utm_campaign" file
        // read in onCreate.
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        if (prefs.getBoolean(prefKey, false)) {
            return;
        }

        final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
        // Connecting and reading the referrer happen on the executor thread.
        backgroundExecutor.execute(() -> getInstallReferrerFromClient(referrerClient));
    }

    void getInstallReferrerFromClient(InstallReferrerClient referrerClient) {
        // Only the three listed response codes act; any other code falls through the switch with
        // no action.
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        ReferrerDetails response = null;
                        try {
                            response = referrerClient.getInstallReferrer();
                        } catch (RemoteException e) {
                            // The connection is closed without setting the flag, so the next
                            // launch tries again.
                            e.printStackTrace();
                            referrerClient.endConnection();
                            return;
                        }
                        referrerUrl = response.getInstallReferrer();
                        // A null referrer becomes "", so the tracking intent, the saved value and
                        // later readers get a string.
                        if(referrerUrl == null) {
                            referrerUrl = "";
                        }
                        trackInstallReferrer(referrerUrl);
                        UtmReceiver.saveUtmValues(getApplicationContext(), "CampaignUrl", referrerUrl);
                        // commit writes synchronously, which blocks only the executor thread here.
                        getPreferences(MODE_PRIVATE).edit().putBoolean(prefKey, true).commit();
                        referrerClient.endConnection();
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        // API not available on the current Play Store app.
                        referrerClient.endConnection();
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        // Connection couldn't be established.
                        referrerClient.endConnection();
                        break;
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }

    private void trackInstallReferrer(final String referrerUrl){
        // Posting to the main looper runs onReceive on the main thread, where broadcast receivers
        // normally run.
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                CampaignTrackingReceiver campaignTrackingReceiver = new CampaignTrackingReceiver();
                // Builds the same action and "referrer" extra that an install-referrer broadcast
                // carries.
                Intent intent = new Intent("com.android.vending.INSTALL_REFERRER");
                intent.putExtra("referrer", referrerUrl);
                campaignTrackingReceiver.onReceive(LoginActivity.this.getApplicationContext(), intent);
            }
        });
    }
}
