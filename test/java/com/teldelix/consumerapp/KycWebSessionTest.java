package com.teldelix.consumerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teldelix.backend.TeldelixBackend;
import com.teldelix.consumerapp.dashboard.ui.DashboardActivity;
import com.teldelix.consumerapp.dashboard.ui.DashboardActivityFragment;
import com.teldelix.consumerapp.pay.ui.PANDetailsActivity;
import com.teldelix.consumerapp.splash.ui.SplashActivity;
import com.teldelix.consumerapp.user.models.KycResponse;

import in.torvenor.sdk.kyc.TorvenorMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The KYC SDK's web workflow session, from the app's start to the dashboard's next screen. */
@RunWith(RobolectricTestRunner.class)
public class KycWebSessionTest {
    private TeldelixBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = StartApp.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void pageRepliesReachTheDashboardWhichOpensThePanScreenOnSuccess() throws Exception {
        JsonObject user = JsonParser.parseString("{\"givenName\":\"Asha\",\"familyName\":\"Rao\",\"email\":\"asha@example.com\","
                + "\"phone\":\"9876543210\",\"phoneCode\":\"91\"}").getAsJsonObject();
        int id = SignedIn.storeLogin(backend, user, "token-asha");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
        StartApp.open(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        DashboardActivity dashboard = (DashboardActivity) StartApp.open(StartApp.nextScreen(10000));
        DashboardActivityFragment home = null;
        for (Fragment fragment : dashboard.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DashboardActivityFragment) {
                home = (DashboardActivityFragment) fragment;
            }
        }
        // The server's answer to the KYC request, which the dashboard hands to the SDK.
        home.callKyc(new Gson().fromJson("{\"requestId\":\"REQ-41\",\"accessToken\":\"ACC-41\"}", KycResponse.class));
        Intent session = StartApp.nextScreen(5000);
        assertEquals(TorvenorMainActivity.class.getName(), session.getComponent().getClassName());

        TorvenorMainActivity kyc = (TorvenorMainActivity) StartApp.open(session);
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = kyc.findViewById(in.torvenor.sdk.kyc.R.id.torvenor_web_view);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith(backend.url() + "kyc/#/gateway/login/REQ-41/") && url.contains("/asha@example.com?"));
        assertTrue(url, url.contains("token_id=ACC-41"));
        assertFalse("the page loaded from the KYC server", kyc.isFinishing());

        // The page's script reports its steps and its success through the SDK's bridge.
        TorvenorMainActivity bridge = (TorvenorMainActivity) shadowOf(page).getJavascriptInterface("androidKycListener");
        bridge.setCurrentState("{\"screen\":\"kyc_completed\",\"step\":\"5\"}");
        bridge.onSuccess();
        assertEquals(1001, shadowOf(kyc).getResultCode());
        shadowOf(dashboard).receiveResult(session, shadowOf(kyc).getResultCode(), shadowOf(kyc).getResultIntent());

        Intent next = StartApp.nextScreen(2000);
        assertEquals(PANDetailsActivity.class.getName(), next.getComponent().getClassName());
    }
}
