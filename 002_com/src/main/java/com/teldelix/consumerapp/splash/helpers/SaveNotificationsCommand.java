/*
 * Uploads push-notification settings for the current user. execute fetches the Firebase instance
 * ID token, puts it and a fixed version string into the data given by setData, and sends that
 * through UserService. The command is itself the RxJava subscriber, so the upload's completion or
 * failure comes back to onCompleted or onError, which post a NotificationsSavedEvent or a
 * NetworkErrorEvent on the bus. setData must be called before execute, and appState must already
 * hold a user, because the callback reads both.
 */
package com.teldelix.consumerapp.splash.helpers;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.squareup.otto.Bus;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.user.models.NotificationsData;
import com.teldelix.consumerapp.user.services.UserService;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SaveNotificationsCommand extends Subscriber<Void> implements Command<NotificationsData> {

    private static final String TAG = "SaveNotificationsComman";
    private final UserService userService;
    private final AppState appState;
    private final Bus bus;
    private NotificationsData notificationsData;
    private AnalyticsEventsLogger analyticsEventsLogger;

    public SaveNotificationsCommand(UserService userService, AppState appState, Bus bus, AnalyticsEventsLogger analyticsEventsLogger) {
        this.userService = userService;
        this.appState = appState;
        this.bus = bus;
        this.analyticsEventsLogger = analyticsEventsLogger;
    }

    @Override
    public void execute() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> {
                    // If the token cannot be fetched, the command only logs and stops, and nothing
                    // is posted on the bus, so listeners waiting for an event get none.
                    if (!task.isSuccessful()) {
                        Log.w(TAG, "getInstanceId failed", task.getException());
                        return;
                    }

                    // Get new Instance ID token
                    String token = task.getResult().getToken();

                    notificationsData.setFirebaseId(token);
                    notificationsData.setVersionAt("2.5.7");

                    // The network work runs on a new thread and the subscriber callbacks run on
                    // the Android main thread, where the bus posts happen.
                    userService.setNotificationsData(appState.getUser().getId(), notificationsData)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this);
                });

    }

    @Override
    public void setData(NotificationsData notificationsData) {
        this.notificationsData = notificationsData;
    }

    @Override
    public void onCompleted() {
        // The token is fetched a second time so the posted event can carry it.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Log.w(TAG, "getInstanceId failed", task.getException());
                        return;
                    }

                    // Get new Instance ID token
                    String token = task.getResult().getToken();

                    bus.post(new NotificationsSavedEvent(token));
                });
    }

    @Override
    public void onError(Throwable e) {
        bus.post(new NetworkErrorEvent(e));
    }

    @Override
    public void onNext(Void t) {

    }

}
