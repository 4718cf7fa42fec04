/*
 * Checks that the invite screen, opened from the dashboard's drawer, shows the user's referral
 * code and shares it through the system chooser. The code is read from the backend's record of the
 * seeded user. The chooser's inner share intent must carry that code inside the shared link. A
 * fresh backend is started and stopped around each test.
 */
package com.teldelix.consumerapp.invite;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Inviting a friend with the user's referral code, from the dashboard's drawer. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    /**
     * Per-test backend; its user record supplies the referral code the screen must show.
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
    public void theReferralCodeIsSharedThroughTheChooser() throws Exception {
        int userId = SignedIn.storeActiveLogin(backend);
        String code = backend.user(userId).get("referralCode").getAsString();
        Activity dashboard = SignedIn.dashboard();
        // The dashboard can start screens of its own on opening; draining them makes the next read
        // return the drawer's target.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        ((NavigationView) dashboard.findViewById(R.id.nvView)).getMenu().performIdentifierAction(R.id.menu_invite_a_friend, 0);
        Activity invite = StartApp.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        assertEquals(code, ((TextView) invite.findViewById(R.id.txt_referral_code)).getText().toString());
        invite.findViewById(R.id.btn_send_referral).performClick();
        // A short idle lets the button's handler start the chooser before the intent queue is
        // read.
        SignedIn.idle(100);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent as an extra; the text is checked on that inner
        // intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The code appears percent-encoded as the utm_term parameter nested inside the shared
        // link, so the check looks for the encoded "=" before it.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("utm_term%3D" + code));
    }
}
