/*
 * Shared base for bootstrap presenters: it holds the services, app state and Otto bus passed in by
 * the subclass, and keeps the activity only through a weak reference. It offers helpers for
 * notification state and for deep links. Notification enablement is read from the system on each
 * call, and cacheNotificationsData also fetches the Firebase instance token asynchronously before
 * storing the result in AppState. A deep link is pruned to drop the app prefix and its source
 * segment, then handed to ProcessDeepLinkCommand together with the bus and AppState.
 */
package com.teldelix.consumerapp.auth.presenters;

import android.app.Activity;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.iid.FirebaseInstanceId;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.squareup.otto.Bus;
import com.teldelix.consumerapp.auth.services.AuthService;
import com.teldelix.consumerapp.auth.views.BaseBootstrapView;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.splash.helpers.Command;
import com.teldelix.consumerapp.splash.helpers.NetworkErrorEvent;
import com.teldelix.consumerapp.splash.helpers.ProcessDeepLinkCommand;
import com.teldelix.consumerapp.user.models.NotificationsData;
import com.teldelix.consumerapp.user.services.UserService;

import java.lang.ref.WeakReference;

public abstract class BaseBootstrapPresenter<V extends BaseBootstrapView>
        extends MvpBasePresenter<V> {

    private static final String TAG = "BaseBootstrapPresenter";
    protected static final String BUNDLE_DEEPLINK = "deepLink";
    /**
     * Prefix removed by pruneDeepLink; a link without it passes through unchanged.
     */
    protected static final String DEEPLINK_TELDELIX = "teldelix://deeplink/";
    protected static final String FORWARD_SLASH = "/";
    protected AnalyticsEventsLogger analyticsEventsLogger;
    protected AppState appState;
    protected UserService userService;
    protected AuthService authService;
    /**
     * Weak so the presenter does not keep a finished activity alive; getContext returns null once
     * the activity has been collected, so code that runs later must check.
     */
    protected WeakReference<Activity> activityWeakReference;
    protected Bus bus;

    public BaseBootstrapPresenter(AnalyticsEventsLogger analyticsEventsLogger, AppState appState, UserService userService, AuthService authService, Activity
            activity, Bus bus) {
        this.analyticsEventsLogger = analyticsEventsLogger;
        this.appState = appState;
        this.userService = userService;
        this.authService = authService;
        this.activityWeakReference = new WeakReference<>(activity);
        this.bus = bus;
    }

    protected Context getContext() {
        return activityWeakReference.get();
    }

    /**
     * Builds a fresh record whose enabled flag mirrors the system setting at call time; no
     * Firebase token is set here.
     */
    protected NotificationsData setNotificationsData() {
        NotificationsData notificationsData = new NotificationsData();

        boolean notificationEnabled = NotificationManagerCompat.from(getContext()).areNotificationsEnabled();
        if (notificationEnabled) {
            notificationsData.setEnabled(true);
        } else {
            notificationsData.setEnabled(false);
        }
        return notificationsData;
    }

    protected void cacheNotificationsData(String userId) {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Log.w(TAG, "getInstanceId failed", task.getException());
                        return;
                    }

                    // Get new Instance ID token
                    String token = task.getResult().getToken();
                    NotificationsData notificationsData = new NotificationsData();
                    notificationsData.setFirebaseId(token);
                    Context context = getContext();
                    // The activity may have been collected while the token was being requested,
                    // and then nothing is stored.
                    if (context == null) {
                        return;
                    }
                    boolean notificationEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
                    if (notificationEnabled) {
                        notificationsData.setEnabled(true);
                    } else {
                        notificationsData.setEnabled(false);
                    }
                    appState.setNotificationsData(notificationsData);
                });
    }

    protected void launchProcessDeepLinkCommand(String deepLink) {
        // The task stack is built from the current activity, so this must run while that activity
        // is still alive.
        Command<String> processDeepLinkCommand = new ProcessDeepLinkCommand(TaskStackBuilder.create(getContext()),
                getContext(), bus,
                appState);
        processDeepLinkCommand.setData(deepLink);
        processDeepLinkCommand.execute();
    }

    public abstract void onDestroyView();

    protected abstract void handleError(NetworkErrorEvent event);

    protected String pruneDeepLink(String deepLink) {
        if (deepLink.contains(DEEPLINK_TELDELIX)) {
            deepLink = deepLink.replace(DEEPLINK_TELDELIX, "");
            if (deepLink.contains(FORWARD_SLASH)) {
                // replace acts on every occurrence of the source followed by a slash, not only the
                // leading one.
                deepLink = deepLink.replace(getSourceFromDeepLink(deepLink) + FORWARD_SLASH, "");
            }

        }
        return deepLink;
    }

    /**
     * Precondition: deepLink contains a slash; otherwise indexOf returns -1 and substring throws.
     */
    private String getSourceFromDeepLink(String deepLink) {
        return deepLink.substring(0, deepLink.indexOf(FORWARD_SLASH));
    }

    protected void logDeepLinkEvent(String deepLink) {
        Bundle deepLinkBundle = new Bundle();
        deepLinkBundle.putString(BUNDLE_DEEPLINK, deepLink);
    }
}
