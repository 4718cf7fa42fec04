/*
 * Logs the user out in two asynchronous stages. First it fetches the Firebase instance token, then
 * it sends that token to the server logout call. Local logout state is changed only after the
 * server confirms. If fetching the token fails, the failure is only logged; if the server call
 * fails, a toast is shown. In both failure cases the user stays logged in locally.
 */
package com.teldelix.consumerapp.auth.utils;

import android.app.Activity;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.auth.services.AuthService;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.util.UIUtils;
import com.teldelix.consumerapp.pin.ui.PinActivity;
import com.teldelix.consumerapp.user.models.NotificationsData;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AuthUtils {

    private static final String TAG = "AuthUtils";

    /**
     * Returns at once and does all its work in callbacks, so the user is not yet logged out when
     * this method returns.
     */
    public static void logout(AppState appState, AuthService authService, Activity activity, AnalyticsEventsLogger eventsLogger) {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Log.w(TAG, "getInstanceId failed", task.getException());
                        return;
                    }

                    String firebaseId = task.getResult().getToken();

                    NotificationsData notificationsData = new NotificationsData();
                    notificationsData.setFirebaseId(firebaseId);
                    // The request is subscribed on a new thread and its result is observed on the
                    // main thread, where the toast and activity calls below must run.
                    authService.logout(notificationsData).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new SingleSubscriber<Void>() {
                        @Override
                        public void onSuccess(Void value) {
                            // The stored PIN is cleared only when a PinActivity instance exists;
                            // after that the logout flag is set, and only then does
                            // appState.logout run.
                            if(PinActivity.getInstance() != null){
                                PinActivity.getInstance().clearPinFromDB();
                            }
                            appState.setUserLogoutStatus(true);
                            appState.logout(activity);
                        }

                        @Override
                        public void onError(Throwable error) {
                            UIUtils.showToast(activity.getBaseContext(),
                                    activity.getString(R.string.logout_err_toast));
                        }
                    });
                });
    }
}
