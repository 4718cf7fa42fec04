/*
 * Checks that a notification posted for a user through the test backend's admin endpoint appears
 * in the app's notification list. Tapping it must open the blog screen at its link and mark it
 * read on the backend. The unread count is read from the backend's user record before and after
 * the tap. The dashboard's drawer is the route in; screens the dashboard starts by itself are
 * drained first.
 */
package com.teldelix.consumerapp.notification;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.teldelix.backend.TeldelixBackend;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.SignedIn;
import com.teldelix.consumerapp.StartApp;
import com.teldelix.consumerapp.blog.BlogActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user's notifications: the list, read marking and what a tap opens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    /**
     * Fresh per test, so the unread count starts from this test's single notification.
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
    public void aTappedNotificationIsMarkedReadAndOpensItsPage() throws Exception {
        int userId = SignedIn.storeActiveLogin(backend);
        // The server sends the user a notification of a new blog post.
        HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(backend.url() + "admin/users/" + userId + "/notifications"))
                .POST(HttpRequest.BodyPublishers.ofString("{\"type\":\"blog\",\"title\":\"Why gold?\",\"body\":\"Read our new post\","
                        + "\"link\":\"" + backend.url() + "blog/why-gold\"}")).build(), HttpResponse.BodyHandlers.ofString());
        // Posting the notification raises the user's unread count to exactly 1.
        assertEquals(1, backend.user(userId).get("unReadNotification").getAsInt());

        Activity dashboard = SignedIn.dashboard();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        ((NavigationView) dashboard.findViewById(R.id.nvView)).getMenu().performIdentifierAction(R.id.menu_notification, 0);
        // The list screen is opened from the intent the drawer tap queued.
        Activity list = StartApp.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The list is fetched from the backend; 1.5 seconds of idling lets the rows be bound
        // before their texts are read.
        SignedIn.idle(1500);
        assertTrue(StartApp.texts(list.getWindow().getDecorView()).contains("Why gold?"));

        ((RecyclerView) list.findViewById(R.id.rv_notification)).getChildAt(0).performClick();
        Intent blog = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BlogActivity.class.getName(), blog.getComponent().getClassName());
        // The blog screen receives the notification's link unchanged as its blogUrl extra.
        assertEquals(backend.url() + "blog/why-gold", blog.getStringExtra("blogUrl"));
        // Marking as read is a backend call after the tap; this idle lets it complete before the
        // count is checked.
        SignedIn.idle(1000);
        assertEquals(0, backend.user(userId).get("unReadNotification").getAsInt());
    }
}
