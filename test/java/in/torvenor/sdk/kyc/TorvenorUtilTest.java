/*
 * Checks that SDK flow events are broadcast only after the host has defined an action for them.
 * The broadcast carries that action, is limited to the app's own package and names the event in an
 * extra.
 */
package in.torvenor.sdk.kyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TorvenorUtilTest {

    @Test
    public void flowEventsAreBroadcastOnlyOnTheActionTheHostDefined() {
        Application app = RuntimeEnvironment.getApplication();
        TorvenorUtil.sendBroadcastMessage(app, TorvenorActionEvents.ACTION_SESSION_START);
        // With no action defined yet, sending an event broadcasts nothing.
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());

        TorvenorIntentFilter.defineAction(app, "host.KYC_EVENT", TorvenorIntentFilter.TORVENOR_EVENT_TRACKER_KEY);
        TorvenorUtil.sendBroadcastMessage(app, TorvenorActionEvents.ACTION_SESSION_START);

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.size());
        assertEquals("host.KYC_EVENT", sent.get(0).getAction());
        // The intent is addressed to the app's own package only.
        assertEquals(app.getPackageName(), sent.get(0).getPackage());
        assertEquals("SESSION_START", sent.get(0).getStringExtra(TorvenorUtil.EVENT_EXTRA));
    }
}
