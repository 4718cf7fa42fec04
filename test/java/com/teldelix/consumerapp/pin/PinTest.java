/*
 * Drives the PIN flows against the test backend: first setup, unlocking, the three-minute relock,
 * changing the PIN through the PAN check, recovery after a forgotten PIN, and locking after
 * repeated wrong PINs or PANs. It also covers session revocation and logout. Each test starts from
 * stored login preferences and a backend user with a known PAN. The helpers chain: unlockScreen
 * sets a PIN if needed and follows the app from splash to the unlock screen; changePinFromSettings
 * passes that screen or reaches the dashboard, then opens the PAN check directly. type and
 * enterPan do the input, and outcomes are read from started intents, toasts and the user object.
 */
package com.teldelix.consumerapp.pin;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teldelix.backend.TeldelixBackend;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.StartApp;
import com.teldelix.consumerapp.auth.Phone;
import com.teldelix.consumerapp.auth.ui.LoginActivity;
import com.teldelix.consumerapp.core.ui.BaseActivity;
import com.teldelix.consumerapp.dashboard.ui.DashboardActivity;
import com.teldelix.consumerapp.pin.ui.LockUserActivity;
import com.teldelix.consumerapp.pin.ui.OutOfAttemptsActivity;
import com.teldelix.consumerapp.pin.ui.PinActionActivity;
import com.teldelix.consumerapp.pin.ui.PinActionActivityFragment;
import com.teldelix.consumerapp.pin.ui.PinActivity;
import com.teldelix.consumerapp.pin.ui.PinSetupActivity;
import com.teldelix.consumerapp.splash.ui.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The PIN: set up, unlock, change and forgot (through the PAN check), the lock after wrong entries, logout. */
@RunWith(RobolectricTestRunner.class)
public class PinTest {
    /**
     * Stored upper-case; one test enters it in lower case and still passes, so the match ignores
     * case.
     */
    private static final String PAN = "ABCPD1234E";
    private TeldelixBackend backend;
    /**
     * The tests read userPin and status from this object after the app acts, so it is the user
     * record whose changes are asserted.
     */
    private JsonObject user;
    private int userId;

    @Before
    public void signIn() throws Exception {
        backend = StartApp.startBackend();
        // A static flag: reset before each test so an earlier test's lock state does not decide
        // whether this test's start shows a PIN screen.
        BaseActivity.isAppLockShown = false;
        user = JsonParser.parseString("{\"givenName\":\"Asha\",\"familyName\":\"Rao\",\"email\":\"asha@example.com\","
                + "\"phone\":\"9876543210\",\"phoneCode\":\"+91\",\"onboardingStatus\":{\"offlineKyc\":true}}").getAsJsonObject();
        userId = backend.addUser(user, "token-asha");
        JsonObject kyc = new JsonObject();
        kyc.addProperty("pan", PAN);
        backend.auth.userKyc.put(userId, kyc);
        // Stores the token and user id the app reads at launch, and marks the first launch as
        // done, so the splash goes straight on toward the dashboard.
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName(), 0)
                .edit().putString("token", "token-asha").putInt("userId", userId).putBoolean("IsFirstTimeLaunch", false).commit();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** From the start to the dashboard's intent: the app holds the signed-in user. */
    private Intent startToDashboard() throws Exception {
        // Waits up to ten seconds for the splash to pass the stored login to the dashboard.
        Phone.open(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        Intent dashboard = Phone.next(10000);
        assertEquals(DashboardActivity.class.getName(), dashboard.getComponent().getClassName());
        return dashboard;
    }

    /** The PAN check that Settings' "Change PIN" opens, with the app at the dashboard. */
    private Activity changePinFromSettings() throws Exception {
        // With a PIN set, the dashboard is behind the unlock screen; it is passed with 1234, the
        // PIN these tests set.
        if (user.has("userPin")) {
            Activity pin = unlockScreen();
            type(pin, "1234");
            Phone.waitFor(pin::isFinishing, 5000);
        } else {
            startToDashboard();
        }
        // Opened directly with the change-PIN action code, as Settings would, rather than by
        // navigating to Settings.
        return Phone.open(new Intent(RuntimeEnvironment.getApplication(), PinActionActivity.class)
                .putExtra(PinActionActivityFragment.PAN_INPUT_ACTION_TAG, PinActionActivityFragment.PIN_CHANGE_CODE));
    }

    /** With a PIN set, the start leads to the unlock screen (type 4). */
    private Activity unlockScreen() throws Exception {
        // Sets 1234 only when no PIN exists, so a test that already set one keeps it.
        if (!user.has("userPin")) {
            backend.auth.setPin(user, "1234");
        }
        Phone.open(startToDashboard());
        Intent pin = Phone.next(10000);
        assertEquals(PinActivity.class.getName(), pin.getComponent().getClassName());
        // The unlock flow uses type 4; setup uses 0 and change uses 2, as the other tests check.
        assertEquals(4, pin.getIntExtra("type", 0));
        return Phone.open(pin);
    }

    private static void type(Activity pinScreen, String digits) throws InterruptedException {
        for (char digit : digits.toCharArray()) {
            ArrayList<View> keys = new ArrayList<>();
            // Keys are found by their content description equal to the digit; the first match is
            // clicked.
            pinScreen.getWindow().getDecorView().findViewsWithText(keys, String.valueOf(digit), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            keys.get(0).performClick();
        }
        // After the last digit, half a second lets the screen check the PIN and react.
        Phone.idleFor(500);
    }

    /** Enters the PAN on the PAN check screen and returns the next screen the app opens. */
    private Intent enterPan(Activity panScreen, String pan) throws InterruptedException {
        ((EditText) panScreen.findViewById(R.id.et_text_input)).setText(pan);
        panScreen.findViewById(R.id.pin_action_btn_next).performClick();
        // Returns null if nothing starts within five seconds, which the wrong-PAN test relies on.
        return Phone.next(5000);
    }

    @Test
    public void anOfflineKycUserSetsUpAPinFromTheDashboard() throws Exception {
        Phone.open(startToDashboard());
        Intent setup = Phone.next(10000);
        assertEquals(PinSetupActivity.class.getName(), setup.getComponent().getClassName());
        Activity setupScreen = Phone.open(setup);
        setupScreen.findViewById(R.id.btn_setup_pin).performClick();
        Intent pinIntent = Phone.next(5000);
        assertEquals(0, pinIntent.getIntExtra("type", 4));
        Activity pin = Phone.open(pinIntent);

        // Entered twice: once to choose, once to confirm.
        type(pin, "2580");
        type(pin, "2580");
        // Waits until the backend has stored a PIN on the user before checking the screen's
        // result.
        Phone.waitFor(() -> user.has("userPin"), 5000);

        assertTrue(pin.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pin).getResultCode());
        assertTrue(backend.auth.pinMatches(user, "2580"));
    }

    @Test
    public void theRightPinUnlocksAfterAWrongOne() throws Exception {
        Activity pin = unlockScreen();
        type(pin, "1111");
        // Waits until a toast exists, then checks it is the wrong-PIN message.
        Phone.waitFor(() -> ShadowToast.getTextOfLatestToast(), 5000);
        assertEquals(pin.getString(R.string.pin_incorrect_pin_err_toast), ShadowToast.getTextOfLatestToast());

        type(pin, "1234");
        Phone.waitFor(pin::isFinishing, 5000);
        assertEquals(Activity.RESULT_OK, shadowOf(pin).getResultCode());
    }

    @Test
    public void comingBackAfterThreeMinutesAwayAsksForThePin() throws Exception {
        Activity pin = unlockScreen();
        type(pin, "1234");
        Phone.waitFor(pin::isFinishing, 5000);
        Phone.leaveApp();
        // Advances the main looper's clock one second past three minutes while the app is in the
        // background.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3).plusSeconds(1));
        Phone.comeBack();

        Intent lock = Phone.next(5000);
        assertEquals(PinActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals(4, lock.getIntExtra("type", 0));
        Activity again = Phone.open(lock);
        type(again, "1234");
        Phone.waitFor(again::isFinishing, 5000);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
    }

    @Test
    public void fiveWrongPinsLeadToOutOfAttempts() throws Exception {
        Activity pin = unlockScreen();
        for (int attempt = 1; attempt <= 4; attempt++) {
            type(pin, "1111");
            // Each of the first four wrong PINs starts no new screen within a second.
            assertNull(Phone.next(1000));
        }
        type(pin, "1111");
        // The fifth wrong PIN opens the out-of-attempts screen.
        assertEquals(OutOfAttemptsActivity.class.getName(), Phone.next(5000).getComponent().getClassName());
    }

    @Test
    public void changingThePinChecksThePanAndTheCurrentPin() throws Exception {
        backend.auth.setPin(user, "1234");
        Activity panScreen = changePinFromSettings();
        // A lower-case PAN is accepted and leads to the PIN screen in change mode.
        Intent pinIntent = enterPan(panScreen, "abcpd1234e");
        assertEquals(2, pinIntent.getIntExtra("type", 4));
        Activity pin = Phone.open(pinIntent);

        // The current PIN first, then the new one twice.
        type(pin, "1234");
        type(pin, "9876");
        type(pin, "9876");
        Phone.waitFor(pin::isFinishing, 5000);
        // Passes the finished PIN screen's result back to the PAN screen, whose success toast is
        // checked next.
        Phone.answer(panScreen, pinIntent, pin);

        assertEquals(panScreen.getString(R.string.pin_change_success_toast), ShadowToast.getTextOfLatestToast());
        // Waits for the backend to hold the new PIN.
        Phone.waitFor(() -> backend.auth.pinMatches(user, "9876"), 5000);
    }

    @Test
    public void fiveWrongPinsWhileChangingLockTheUser() throws Exception {
        backend.auth.setPin(user, "1234");
        Activity panScreen = changePinFromSettings();
        Activity pin = Phone.open(enterPan(panScreen, PAN));
        for (int attempt = 1; attempt <= 5; attempt++) {
            // All five wrong current PINs during a change lock the account, not only this session.
            type(pin, "1111");
        }
        assertEquals(LockUserActivity.class.getName(), Phone.next(5000).getComponent().getClassName());
        assertEquals("LOCKED", user.get("status").getAsString());
    }

    @Test
    public void aForgottenPinIsSetAgainAfterThePanCheck() throws Exception {
        Activity pin = unlockScreen();
        pin.findViewById(R.id.pin_code_forgot_textview).performClick();
        Intent panIntent = Phone.next(5000);
        assertEquals(PinActionActivity.class.getName(), panIntent.getComponent().getClassName());
        Activity panScreen = Phone.open(panIntent);

        Intent newPinIntent = enterPan(panScreen, PAN);
        // Recovery opens the PIN screen in setup mode, so no current PIN is asked.
        assertEquals(0, newPinIntent.getIntExtra("type", 4));
        Activity newPin = Phone.open(newPinIntent);
        type(newPin, "4321");
        type(newPin, "4321");
        Phone.waitFor(newPin::isFinishing, 5000);
        Phone.answer(panScreen, newPinIntent, newPin);

        assertEquals(panScreen.getString(R.string.pin_recover_success_toast), ShadowToast.getTextOfLatestToast());
        Phone.waitFor(() -> backend.auth.pinMatches(user, "4321"), 5000);
    }

    @Test
    public void fiveWrongPansLockTheUser() throws Exception {
        Activity panScreen = changePinFromSettings();
        for (int attempt = 1; attempt <= 4; attempt++) {
            // Each wrong PAN of the first four opens no screen.
            assertNull(enterPan(panScreen, "ZZZPZ9999Z"));
        }
        // The fourth failure warns that the next one deactivates the account.
        assertEquals(panScreen.getString(R.string.last_attempt_deactivation_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(LockUserActivity.class.getName(), enterPan(panScreen, "ZZZPZ9999Z").getComponent().getClassName());
        assertEquals("LOCKED", user.get("status").getAsString());
    }

    @Test
    public void aRevokedSessionLeadsBackToTheLogin() throws Exception {
        Activity pin = unlockScreen();
        // The token is revoked while the unlock screen waits, so the next PIN check is rejected by
        // the backend.
        backend.revoke("token-asha");
        type(pin, "1234");
        assertEquals(LoginActivity.class.getName(), Phone.next(5000).getComponent().getClassName());
    }

    @Test
    public void logoutFromThePinScreenEndsTheSession() throws Exception {
        Activity pin = unlockScreen();
        // A push registration exists before logout, so its absence afterwards is due to the
        // logout.
        assertNotNull(backend.notificationsData(userId));
        shadowOf(pin).clickMenuItem(R.id.menu_item_logout);

        assertEquals(LoginActivity.class.getName(), Phone.next(5000).getComponent().getClassName());
        assertNull("the push registration is dropped", backend.notificationsData(userId));
        // The old token is tried against the current-user endpoint to check the backend now
        // rejects it with 401.
        HttpURLConnection call = (HttpURLConnection) new URL(backend.url() + "api/users/currentUser").openConnection();
        call.setRequestProperty("Authorization", "token-asha");
        assertEquals("the session token is revoked", 401, call.getResponseCode());
    }
}
