/*
 * Checks that the dashboard drawer's privacy-policy and blog entries each open a screen. On that
 * screen the browser view must load the configured URL, show the page the test backend served, and
 * hide its full-screen loader. A fresh backend is started before each test and stopped after it.
 * openFromDrawer does the shared work: it signs in, drains earlier screen starts, taps the drawer
 * item and opens the screen that tap started.
 */
package com.teldelix.consumerapp.dashboard;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.google.android.material.navigation.NavigationView;
import com.teldelix.backend.TeldelixBackend;
import com.teldelix.consumerapp.BrowserWebView;
import com.teldelix.consumerapp.BuildConfig;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.SignedIn;
import com.teldelix.consumerapp.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The privacy policy and the blog, web pages that the drawer opens in the app's browser view. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    /**
     * Started anew for each test, so each test's signed-in user and pages come from an empty
     * backend.
     */
    private TeldelixBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = StartApp.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Signs in, opens the dashboard and taps the given drawer item, then returns the screen it
     * launched after half a second of idling for the page load.
     */
    private Activity openFromDrawer(int item) throws Exception {
        SignedIn.storeActiveLogin(backend);
        Activity dashboard = SignedIn.dashboard();
        // The dashboard may already have queued screens of its own, such as a PIN prompt; draining
        // them makes the next started activity the one the drawer tap produced.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        ((NavigationView) dashboard.findViewById(R.id.nvView)).getMenu().performIdentifierAction(item, 0);
        Activity page = StartApp.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Without this idle the loader and page content would be checked before the load finished.
        SignedIn.idle(500);
        return page;
    }

    /** The page the screen's browser view shows, as the backend stand-in served it. */
    private static String shown(Activity page) {
        // The browser view is reached through its shadow, which records the HTML actually rendered
        // rather than only the URL requested.
        return ((BrowserWebView) Shadow.extract(page.findViewById(R.id.webView))).page();
    }

    @Test
    public void thePrivacyPolicyLoads() throws Exception {
        Activity privacy = openFromDrawer(R.id.menu_privacy);
        // Compares against the build-time URL, so a change of the configured address does not
        // break this test.
        assertEquals(BuildConfig.PRIVACY_URL, shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(shown(privacy).contains("<h1>Privacy policy</h1>"));
        // GONE, not merely INVISIBLE, shows the loader was dismissed once the page finished.
        assertEquals(View.GONE, privacy.findViewById(R.id.v_full_loader).getVisibility());
    }

    @Test
    public void theBlogLoads() throws Exception {
        Activity blog = openFromDrawer(R.id.menu_blog);
        assertEquals(BuildConfig.BLOG_URL, shadowOf((WebView) blog.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(shown(blog).contains("<h1>Blog</h1>"));
        assertEquals(View.GONE, blog.findViewById(R.id.v_full_loader).getVisibility());
    }
}
