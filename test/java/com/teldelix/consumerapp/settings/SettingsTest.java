/*
 * Checks under Robolectric how the Settings screen changes the monthly money-transfer day and
 * opens the PIN change, against a backend started for each test. The day is picked in a spinner,
 * confirmed in a dialog and then read back from the backend. A direct HTTP request then shows the
 * backend refusing a day outside its allowed set without changing the stored value.
 */
package com.teldelix.consumerapp.settings;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;
import com.teldelix.backend.TeldelixBackend;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.SignedIn;
import com.teldelix.consumerapp.StartApp;
import com.teldelix.consumerapp.pin.ui.PinActionActivity;
import com.teldelix.consumerapp.pin.ui.PinActionActivityFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The money-transfer (SIP) day in Settings, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * New for each test, so each test sees the user exactly as storeActiveLogin creates it.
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
    public void theTransferDayIsChangedToAnAllowedDayOnlyAndThePinFromSettings() throws Exception {
        int userId = SignedIn.storeActiveLogin(backend);
        Activity dashboard = SignedIn.dashboard();
        // Drains every activity start the dashboard has recorded, so the next start read is the
        // settings screen opened from the drawer.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        ((NavigationView) dashboard.findViewById(R.id.nvView)).getMenu().performIdentifierAction(R.id.menu_settings, 0);
        Activity settings = StartApp.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        SignedIn.idle(1500);

        Spinner days = settings.findViewById(R.id.spinner);
        // The stored day of the active login shows as 5 once the screen has loaded, which the 1500
        // ms idle allows for.
        assertEquals(5, days.getSelectedItem());
        // Choosing another entry raises a confirmation dialog, and only its positive button sends
        // the change. The test expects entry 3 to be day 15.
        days.setSelection(3);
        SignedIn.idle(500);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedIn.idle(1000);
        assertEquals(15, backend.user(userId).get("moneyTransferDay").getAsInt());

        // Change PIN leads to the PIN screen in its change mode.
        ListView list = settings.findViewById(android.R.id.list);
        // A click on list item 1 must start the PIN screen with the action value 16 in its extra.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        Intent pin = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PinActionActivity.class.getName(), pin.getComponent().getClassName());
        assertEquals(16, pin.getIntExtra(PinActionActivityFragment.PAN_INPUT_ACTION_TAG, 0));

        // A day the bank doesn't offer is refused and the stored day stays.
        HttpResponse<String> refused = HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                        URI.create(backend.url() + "api/users/" + userId + "/bankDetails/moneyTransferDay"))
                .header("Authorization", backend.signIn(userId))
                .PUT(HttpRequest.BodyPublishers.ofString("{\"moneyTransferDay\":31}")).build(), HttpResponse.BodyHandlers.ofString());
        // The request goes around the app, signed with the user's token. The backend itself must
        // answer 422 with an explanatory message for day 31 and keep the stored day at 15.
        assertEquals(422, refused.statusCode());
        assertTrue(refused.body().contains("only on the days"));
        assertEquals(15, backend.user(userId).get("moneyTransferDay").getAsInt());
    }
}
