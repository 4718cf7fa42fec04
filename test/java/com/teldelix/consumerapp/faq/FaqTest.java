/*
 * Checks that the FAQ screen, reached from the dashboard's drawer for a signed-in user, loads its
 * categories from the test backend as tabs. It also checks that tapping an entry expands its
 * answer. The backend is started before and stopped after each test. The one test drains screens
 * the dashboard started on its own before tapping the drawer, so that the next started activity is
 * the FAQ.
 */
package com.teldelix.consumerapp.faq;

import android.app.Activity;
import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The FAQ, opened from the dashboard's drawer, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FaqTest {
    /**
     * Fresh per test; the FAQ categories and entries asserted below are whatever this backend
     * serves.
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

    @Test
    public void theFaqShowsItsCategoriesAndOpensAnAnswer() throws Exception {
        SignedIn.storeActiveLogin(backend);
        Activity dashboard = SignedIn.dashboard();
        // Empties the queue of activities the dashboard launched itself, so the following read
        // returns only the FAQ screen.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        ((NavigationView) dashboard.findViewById(R.id.nvView)).getMenu().performIdentifierAction(R.id.menu_faq, 0);
        Activity faq = StartApp.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The FAQ content arrives over the network; 1.5 seconds of idling lets the tabs and
        // entries be built before they are counted.
        SignedIn.idle(1500);

        // The screen's context help points at its tabs.
        assertNotNull(SignedIn.tour(faq.getWindow().getDecorView()));
        TabLayout tabs = faq.findViewById(R.id.tl_faq);
        // Three tabs, one per category served, with "Getting started" first; a change to the
        // backend's FAQ data changes these numbers.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Getting started", tabs.getTabAt(0).getText().toString());
        View answer = faq.findViewById(R.id.tv_faq_entry_answer);
        // Answers start collapsed, and the click on the question row below is what reveals it.
        assertEquals(View.GONE, answer.getVisibility());
        faq.findViewById(R.id.rl_faq_entry_qa).performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertTrue(StartApp.texts(faq.getWindow().getDecorView()).contains("What is a goal?"));
    }
}
