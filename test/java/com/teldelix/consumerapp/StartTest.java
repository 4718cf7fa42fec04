package com.teldelix.consumerapp;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teldelix.backend.TeldelixBackend;
import com.teldelix.consumerapp.dashboard.ui.DashboardActivity;
import com.teldelix.consumerapp.introscreens.ui.IntroFlipperActivity;
import com.teldelix.consumerapp.splash.ui.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The program starts from its launcher screen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private TeldelixBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = StartApp.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private Intent launch() throws InterruptedException {
        StartApp.open(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        return StartApp.nextScreen(10000);
    }

    @Test
    public void firstLaunchReachesTheIntroScreen() throws Exception {
        Intent next = launch();
        assertEquals(IntroFlipperActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void storedLoginWithAKnownUserGoesPastLogin() throws Exception {
        JsonObject user = JsonParser.parseString("{\"givenName\":\"Asha\",\"familyName\":\"Rao\",\"email\":\"asha@example.com\","
                + "\"phone\":\"9876543210\",\"phoneCode\":\"91\"}").getAsJsonObject();
        int id = SignedIn.storeLogin(backend, user, "token-asha");

        Intent next = launch();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull("the push settings were saved for the user", backend.notificationsData(id));
    }

    @Test
    public void requiredUpdateStopsAtItsDialog() throws Exception {
        backend.setBootstrap(JsonParser.parseString("{\"android\":{\"requiredUpdate\":"
                + "{\"minimumVersion\":\"" + (BuildConfig.VERSION_CODE + 1) + "\",\"message\":\"Please update the app\"}}}").getAsJsonObject());

        assertNull(launch());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please update the app", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
