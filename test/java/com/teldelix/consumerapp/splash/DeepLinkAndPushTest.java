/*
 * Exercises how the app is entered from outside. It covers an app-scheme link for a signed-in user
 * and an App Invites referral that routes through Google sign-in. It also covers a refreshed FCM
 * token and data pushes that become notifications whose tap restarts at the splash screen. Each
 * test gets a new backend holding one user with a known token, and signedIn() writes that token
 * and id to shared preferences when a test needs a logged-in start. The screens that follow are
 * traced by polling Phone.next until no more activities start.
 */
package com.teldelix.consumerapp.splash;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teldelix.backend.TeldelixBackend;
import com.teldelix.consumerapp.StartApp;
import com.teldelix.consumerapp.auth.Phone;
import com.teldelix.consumerapp.auth.ui.LoginActivity;
import com.teldelix.consumerapp.faq.ui.FAQActivity;
import com.teldelix.consumerapp.fcm.MyFcmMessageListenerService;
import com.teldelix.consumerapp.notification.ui.NotificationActivity;
import com.teldelix.consumerapp.splash.ui.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Links that open the app (web, app scheme, App Invites) and push messages (new token, data message, tap). */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkAndPushTest {
    private TeldelixBackend backend;
    /**
     * The backend's id for that one user, needed both for the stored login and for reading the
     * user's notification data.
     */
    private int userId;

    @Before
    public void startBackend() throws Exception {
        backend = StartApp.startBackend();
        JsonObject user = JsonParser.parseString("{\"givenName\":\"Asha\",\"familyName\":\"Rao\",\"email\":\"asha@example.com\","
                + "\"phone\":\"9876543210\",\"phoneCode\":\"+91\"}").getAsJsonObject();
        userId = backend.addUser(user, "token-asha");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private void signedIn() {
        // Writes token, userId and IsFirstTimeLaunch=false into the preferences file named after
        // the package. commit() writes synchronously, so the values are in place before the test
        // opens any screen.
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName(), 0)
                .edit().putString("token", "token-asha").putInt("userId", userId).putBoolean("IsFirstTimeLaunch", false).commit();
    }

    /** The names of the screens the app opens until it goes quiet. */
    private static List<String> screensOpened() throws InterruptedException {
        List<String> names = new ArrayList<>();
        // Waits up to 8 s for the first screen and then up to 2 s for each further one. The loop
        // ends at the first wait that returns null.
        for (Intent next = Phone.next(8000); next != null; next = Phone.next(2000)) {
            names.add(next.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void anAppLinkOpensItsScreenForASignedInUser() throws Exception {
        signedIn();
        // The link is sent to SplashActivity, and the FAQ screen must be among the screens it
        // leads to.
        Phone.open(new Intent(Intent.ACTION_VIEW, Uri.parse("teldelix://deeplink/email/faqs"),
                RuntimeEnvironment.getApplication(), SplashActivity.class));
        assertTrue(screensOpened().contains(FAQActivity.class.getName()));
    }

    @Test
    public void anInvitationLeadsThroughTheLoginToItsLink() throws Exception {
        Bundle referral = new Bundle();
        referral.putString("com.google.android.gms.appinvite.DEEP_LINK", "teldelix://deeplink/invite/faqs");
        // No one is signed in here. The deep link sits in the referral bundle under the App
        // Invites keys and must reach the login screen as EXTRA_DEEPLINK.
        Phone.open(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("com.google.android.gms.appinvite.REFERRAL_BUNDLE", referral));
        Intent loginIntent = Phone.next(10000);
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        assertEquals("teldelix://deeplink/invite/faqs", loginIntent.getStringExtra("EXTRA_DEEPLINK"));

        // A Google account on the device lets the login finish through Google sign-in, after which
        // the saved link must still lead to the FAQ screen.
        Phone.addGoogleAccount("asha@example.com", "Asha Rao");
        Activity login = Phone.open(loginIntent);
        Phone.signInWithGoogle(login);

        assertTrue(screensOpened().contains(FAQActivity.class.getName()));
    }

    @Test
    public void aNewPushTokenReachesTheServer() throws Exception {
        signedIn();
        Phone.open(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        // Lets the splash screen make its first screen change before the token arrives.
        Phone.next(10000);

        Robolectric.setupService(MyFcmMessageListenerService.class).onNewToken("token-from-fcm");
        // The token reaches the server asynchronously, so the test polls for up to 5 s. The null
        // check covers the time before the user has any notification data.
        Phone.waitFor(() -> backend.notificationsData(userId) != null
                && "token-from-fcm".equals(backend.notificationsData(userId).get("firebaseId").getAsString()), 5000);
    }

    @Test
    public void aPushMessageIsShownAndItsTapOpensTheApp() throws Exception {
        signedIn();
        MyFcmMessageListenerService messaging = Robolectric.setupService(MyFcmMessageListenerService.class);
        // Data-only messages: action, title and body are all in the data map, so the service has
        // to build the notification itself.
        messaging.onMessageReceived(new RemoteMessage.Builder("app")
                .setMessageId("m-1").addData("action", "simple").addData("title", "Your goal is on track").addData("body", "See how")
                .build());
        // Another push comes before the user taps the first
        messaging.onMessageReceived(new RemoteMessage.Builder("app")
                .setMessageId("m-2").addData("action", "blog").addData("title", "New on the blog").addData("body", "Read it")
                .build());
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The second push must not replace the first; both notifications remain, and the first
        // keeps its own title.
        assertEquals(2, shadowOf(notifications).getAllNotifications().size());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Your goal is on track", shadowOf(shown).getContentTitle().toString());

        // The last of the saved intents is the one a tap actually starts, and it must target the
        // splash screen.
        Intent[] tap = shadowOf(shown.contentIntent).getSavedIntents();
        Intent splash = tap[tap.length - 1];
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        Phone.open(splash);
        assertTrue(screensOpened().contains(NotificationActivity.class.getName()));
    }
}
