package com.teldelix.consumerapp.dashboard;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.google.android.material.navigation.NavigationView;
import com.teldelix.backend.TeldelixBackend;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.SignedIn;
import com.teldelix.consumerapp.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The privacy policy and the blog, web pages that the drawer opens in the app's browser view. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private TeldelixBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = StartApp.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private Activity openFromDrawer(int item) throws Exception {
        SignedIn.storeActiveLogin(backend);
        Activity dashboard = SignedIn.dashboard();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        ((NavigationView) dashboard.findViewById(R.id.nvView)).getMenu().performIdentifierAction(item, 0);
        Activity page = StartApp.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        SignedIn.idle(500);
        return page;
    }

    @Test
    public void thePrivacyPolicyLoads() throws Exception {
        Activity privacy = openFromDrawer(R.id.menu_privacy);
        assertEquals("https://consumer-app.example/privacy.html", shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(View.GONE, privacy.findViewById(R.id.v_full_loader).getVisibility());
    }

    @Test
    public void theBlogLoads() throws Exception {
        Activity blog = openFromDrawer(R.id.menu_blog);
        assertEquals("https://company.example/blog/", shadowOf((WebView) blog.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(View.GONE, blog.findViewById(R.id.v_full_loader).getVisibility());
    }
}
