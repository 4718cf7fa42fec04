/*
 * Robolectric tests that drive the app from its splash screen through the intro pages, the login
 * screen, Google or email sign-in and the name, phone and OTP form, then check the next screen and
 * what the backend or the saved preferences hold. A TeldelixBackend is started before each test
 * and stopped after it. loginScreen is the base path, and signInWithGoogle builds on it.
 * fillInNameAndPhone finishes the form path by reading the OTP the backend recorded for the user
 * and handing each screen's result back to the screen that opened it.
 */
package com.teldelix.consumerapp.auth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.teldelix.backend.TeldelixBackend;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.SignedIn;
import com.teldelix.consumerapp.StartApp;
import com.teldelix.consumerapp.auth.ui.EmailLoginActivity;
import com.teldelix.consumerapp.auth.ui.LoginActivity;
import com.teldelix.consumerapp.auth.ui.LoginFragment;
import com.teldelix.consumerapp.auth.ui.OtpInputActivity;
import com.teldelix.consumerapp.auth.ui.UserNameActivity;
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
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Google sign-in and the name, phone and OTP form, from the program's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Assigned anew by startBackend before each test, so user ids and recorded OTPs from one test
     * are not read by another.
     */
    private TeldelixBackend backend;

    @Before
    public void startBackend() throws Exception {
        // JUnit runs @Before methods ahead of each @Test, so the backend is up before any activity
        // is opened.
        backend = StartApp.startBackend();
    }

    @After
    public void stopBackend() {
        // JUnit runs @After methods even when the test fails, so a failed test still stops its
        // backend.
        backend.stop();
    }

    /** From the start through the intro pages (SKIP, GET STARTED) to the login screen. */
    private Activity loginScreen() throws Exception {
        // The splash screen is opened with no data, so it goes to the intro; Phone.next returns
        // the intent it starts, and Phone.open launches that intent.
        Phone.open(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        Activity intro = Phone.open(Phone.next(10000));
        assertEquals(IntroFlipperActivity.class, intro.getClass());
        // The same btn_next is clicked twice, because one view serves both intro steps; after a
        // single click Phone.next would find no login intent to return.
        intro.findViewById(R.id.btn_next).performClick();
        intro.findViewById(R.id.btn_next).performClick();
        Activity login = Phone.open(Phone.next(5000));
        assertEquals(LoginActivity.class, login.getClass());
        return login;
    }

    /** From the start to the login screen, then Google sign-in with the device's first account. */
    private Activity signInWithGoogle() throws Exception {
        Activity login = loginScreen();
        Phone.signInWithGoogle(login);
        return login;
    }

    /** The name form the caller opened: the phone typed in, the OTP screen, the code the SMS carries. */
    private void fillInNameAndPhone(Activity caller, int userId, String phone) throws Exception {
        // The form's intent is kept because Phone.answer needs it to return the form's result to
        // the caller, which is LoginActivity or the splash screen.
        Intent formIntent = Phone.next(10000);
        Activity form = Phone.open(formIntent);
        assertEquals(UserNameActivity.class, form.getClass());
        ((EditText) form.findViewById(R.id.et_user_phone_number)).setText(phone);
        form.findViewById(R.id.btn_user_name_next).performClick();

        Intent otpIntent = Phone.next(5000);
        Activity otp = Phone.open(otpIntent);
        assertEquals(OtpInputActivity.class, otp.getClass());
        // The backend stores the OTP it sent under the user's id; waitFor polls until that entry
        // exists and then takes its "otp" field, so the typed code matches the sent one.
        String sms = Phone.waitFor(() -> backend.auth.sentOtps.get(userId), 5000).get("otp").getAsString();
        ((EditText) otp.findViewById(R.id.otp_fields)).setText(sms);
        otp.findViewById(R.id.submit_button).performClick();
        // The OTP screen must have finished, and so set its result, before that result is handed
        // to the form.
        Phone.waitFor(otp::isFinishing, 5000);
        // Results go back innermost first: the form gets the OTP result before its own result is
        // passed to the caller.
        Phone.answer(form, otpIntent, otp);
        Phone.answer(caller, formIntent, form);
    }

    @Test
    public void googleSignInOfAKnownUserReachesTheDashboard() throws Exception {
        JsonObject user = new JsonObject();
        user.addProperty("email", "asha@example.com");
        user.addProperty("givenName", "Asha");
        user.addProperty("phone", "9876543210");
        user.addProperty("phoneCode", "+91");
        // addUser returns the id the backend gave the user, and the push settings are later looked
        // up by that id.
        int id = backend.addUser(user, "old-token");
        // The Google account has the same email as the stored user, so sign-in should match the
        // existing account instead of asking for a name and phone.
        Phone.addGoogleAccount("asha@example.com", "Asha Rao");

        signInWithGoogle();

        assertEquals(DashboardActivity.class.getName(), Phone.next(10000).getComponent().getClassName());
        // A single user shows that sign-in reused the existing account rather than creating a
        // second one.
        assertEquals(1, backend.users().size());
        assertNotNull("the push settings were saved for the user", backend.notificationsData(id));
    }

    @Test
    public void emailSignInThroughTheLoginPageReachesTheDashboard() throws Exception {
        JsonObject user = new JsonObject();
        user.addProperty("email", "meera@example.com");
        user.addProperty("givenName", "Meera");
        user.addProperty("phone", "9988776655");
        user.addProperty("phoneCode", "+91");
        backend.addUser(user, "old-token");
        Activity login = loginScreen();

        login.findViewById(R.id.button_email_login).performClick();
        Phone.idleFor(200);
        Dialog popUp = ShadowDialog.getLatestDialog();
        ((EditText) popUp.findViewById(R.id.edtEnterEmail)).setText("meera@example.com ");
        popUp.findViewById(R.id.btnOK).performClick();
        Intent emailLogin = Phone.next(5000);
        assertEquals(EmailLoginActivity.class.getName(), emailLogin.getComponent().getClassName());
        Activity page = Phone.open(emailLogin);

        assertEquals(DashboardActivity.class.getName(), Phone.next(10000).getComponent().getClassName());
        // The email login page is expected to finish itself once the dashboard is started.
        assertTrue(page.isFinishing());
        assertEquals(1, backend.users().size());
    }

    @Test
    public void aNewUserFromAReferralGivesNameAndPhoneCheckedByOtp() throws Exception {
        JsonObject referrer = new JsonObject();
        referrer.addProperty("email", "asha@example.com");
        referrer.addProperty("referralCode", "ASHA01");
        int referrerId = backend.addUser(referrer, "token-asha");
        Phone.addGoogleAccount("ravi@example.com", "Ravi Kumar");
        // The referral code ASHA01 is the last segment of the link's path and matches the
        // referrer's referralCode, which is what links the new user to the referrer.
        Phone.open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://brand.example/referral/ASHA01"),
                RuntimeEnvironment.getApplication(), SplashActivity.class));
        Activity login = Phone.open(Phone.next(10000));
        assertEquals(LoginActivity.class, login.getClass());
        Phone.signInWithGoogle(login);

        // This assumes ids are given in order, so the next user after the referrer gets the next
        // id; for example, referrer 1 gives user 2.
        int userId = referrerId + 1;
        fillInNameAndPhone(login, userId, "9123456780");

        assertEquals(DashboardActivity.class.getName(), Phone.next(10000).getComponent().getClassName());
        JsonObject user = backend.user(userId);
        // "Kumar" is only in the Google account's display name "Ravi Kumar", so this checks that
        // the family name was taken from that account.
        assertEquals("Kumar", user.get("familyName").getAsString());
        assertEquals("9123456780", user.get("phone").getAsString());
        assertFalse("the OTP is not kept on the user", user.has("otp"));
        assertEquals(referrerId, user.get("referredBy").getAsInt());
    }

    @Test
    public void aSignedInUserWithoutAPhoneGivesItAtTheStart() throws Exception {
        JsonObject user = new JsonObject();
        user.addProperty("email", "asha@example.com");
        user.addProperty("givenName", "Asha");
        user.addProperty("familyName", "Rao");
        // storeLogin puts the user on the backend and saves the session; with no phone on the
        // user, the splash screen opens the name form directly.
        int id = SignedIn.storeLogin(backend, user, "token-asha");
        Activity splash = Phone.open(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));

        fillInNameAndPhone(splash, id, "9876543210");

        assertEquals(DashboardActivity.class.getName(), Phone.next(10000).getComponent().getClassName());
        assertEquals("9876543210", user.get("phone").getAsString());
    }

    @Test
    public void aWrongOtpIsRefusedAndTheFormOpensAgain() throws Exception {
        Phone.addGoogleAccount("ravi@example.com", "Ravi Kumar");
        Activity login = signInWithGoogle();
        Intent formIntent = Phone.next(10000);
        // No other user was added in this test, so the only key is the user that Google sign-in
        // just created.
        int userId = backend.users().keySet().iterator().next();

        // The form is not driven here; a result with the fixed code "000000" is delivered to the
        // login screen as if the form had returned it, and that code must be refused.
        shadowOf(login).receiveResult(formIntent, Activity.RESULT_OK,
                LoginFragment.createUserNameIntent("Ravi", "Kumar", "+91", "9123456780", false, "000000"));

        // After refusing the code, the app starts UserNameActivity again rather than the
        // dashboard.
        Intent again = Phone.next(10000);
        assertEquals(UserNameActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_invalid_otp), ShadowToast.getTextOfLatestToast());
        assertFalse("the phone was not stored", backend.user(userId).has("phone"));
    }

    @Test
    public void aRevokedSessionAtTheStartSignsOut() throws Exception {
        JsonObject user = new JsonObject();
        user.addProperty("email", "asha@example.com");
        int id = backend.addUser(user, "revoked-token");
        backend.revoke("revoked-token");
        // The session lives in the preferences named after the package, opened with mode 0
        // (MODE_PRIVATE); commit writes them synchronously, so the splash screen reads this token.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName(), 0);
        prefs.edit().putString("token", "revoked-token").putInt("userId", id).commit();

        Phone.open(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));

        assertEquals(LoginActivity.class.getName(), Phone.next(10000).getComponent().getClassName());
        // An empty token shows that the splash screen removed the revoked session as well as
        // sending the user to login.
        assertEquals("", prefs.getString("token", ""));
    }
}
