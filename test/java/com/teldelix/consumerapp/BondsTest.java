/*
 * Drives the app from its splash screen against a TeldelixBackend started for each test and
 * stopped after it, with a signed-in user whose onboarding flags are all true. The one test
 * follows the dashboard header's button into the bonds flow. It checks that the flow marks the
 * user as invested and that the dashboard shows a verified result on its return, then opens the
 * bonds portfolio from the side menu.
 */
package com.teldelix.consumerapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import com.google.gson.JsonObject;
import com.teldelix.backend.TeldelixBackend;
import com.teldelix.consumerapp.dashboard.ui.DashboardActivity;
import com.teldelix.consumerapp.dashboard.ui.HarmoneyActivity;
import com.teldelix.consumerapp.splash.ui.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bonds: the dashboard header's button opens the bonds pages, whose result shows on the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class BondsTest {
    private TeldelixBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = StartApp.startBackend();
    }

    @After
    public void stopBackend() {
        // Stopping the backend here runs after every test, pass or fail, so the next test starts
        // its own backend.
        backend.stop();
    }

    @Test
    public void investInBondsFromTheDashboardHeaderShowsTheResult() throws Exception {
        // With every onboarding flag true, the splash is expected to route straight to the
        // dashboard, as the assertion below checks.
        JsonObject user = InvestmentTest.user("{\"created\":true,\"riskSet\":true,\"goalCreated\":true,\"onlineKyc\":true,\"offlineKyc\":true,\"esignDone\":true}");
        user.addProperty("userPin", "");
        int id = SignedIn.storeLogin(backend, user, "token-asha");
        StartApp.open(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        Intent start = StartApp.nextScreen(10000);
        assertEquals(DashboardActivity.class.getName(), start.getComponent().getClassName());
        ActivityController<DashboardActivity> dashboard = StartApp.controller(DashboardActivity.class, start, null);
        Activity screen = StartApp.follow(dashboard.get(), 1000);

        screen.findViewById(R.id.bt_harmoney).performClick();
        Intent next = StartApp.nextScreen(2000);
        assertEquals(HarmoneyActivity.class.getName(), next.getComponent().getClassName());
        // The _redirectTo extra picks the page of the shared screen; the side-menu entry later
        // opens the same screen with bondsportfolio instead.
        assertEquals("bonds", next.getStringExtra("_redirectTo"));
        Activity bonds = StartApp.follow(StartApp.open(next), 1500);

        // The bonds screen is expected to close itself once its result page is reached, and the
        // invested flag is read back from the user object afterwards.
        assertTrue("the result page closes the bonds screen", bonds.isFinishing());
        assertTrue(user.get("investedInBond").getAsBoolean());
        dashboard.pause().stop().restart().start().resume(); // back on the dashboard
        // Draining the main looper runs whatever the resumed dashboard posted, so the result
        // dialog is showing before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        assertEquals("Verified", ((TextView) result.findViewById(R.id.textview_smalldialog_title)).getText().toString());

        ((NavigationView) screen.findViewById(R.id.nvView)).getMenu().performIdentifierAction(R.id.menu_harmoney, 0);
        next = StartApp.nextScreen(2000);
        assertEquals("bondsportfolio", next.getStringExtra("_redirectTo"));
        Activity portfolio = StartApp.follow(StartApp.open(next), 1500);
        assertFalse(portfolio.isFinishing());
        // Only the URL's path is compared, so the host and port of the per-test backend make no
        // difference.
        assertEquals("/bondsportfolio", android.net.Uri.parse(((WebView) portfolio.findViewById(R.id.webView)).getUrl()).getPath());
    }
}
