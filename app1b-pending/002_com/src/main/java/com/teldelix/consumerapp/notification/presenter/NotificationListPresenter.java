package com.teldelix.consumerapp.notification.presenter;

import androidx.fragment.app.FragmentActivity;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.notification.model.Notification;
import com.teldelix.consumerapp.notification.view.NotificationListView;
import com.teldelix.consumerapp.user.services.UserService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the signed-in user's notifications and marks a notification read on the server. Results
 * reach the view on the main thread, and only while it is attached.
 */
public class NotificationListPresenter extends MvpBasePresenter<NotificationListView> {

    private final UserService userService;
    private final AppState appState;
    private final FragmentActivity activity;
    private final AnalyticsEventsLogger analyticsEventsLogger;

    public NotificationListPresenter(UserService userService, AppState appState, FragmentActivity activity,
                                     AnalyticsEventsLogger analyticsEventsLogger) {
        this.userService = userService;
        this.appState = appState;
        this.activity = activity;
        this.analyticsEventsLogger = analyticsEventsLogger;
    }

    /**
     * GET trackNotifications/{userId}/getNotiByUserId. A null body is shown as an empty list; a
     * failure shows the error view (and the timeout toast when the network failed).
     */
    public void getNotificationData() {
        if (isViewAttached()) {
            getView().showLoader();
        }
        userService.getNotifications(appState.getUserId())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Notification>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().hideLoader();
                            getView().showError();
                            if (e instanceof IOException) {
                                getView().showTimeoutToast();
                            }
                        }
                    }

                    @Override
                    public void onNext(List<Notification> notifications) {
                        if (isViewAttached()) {
                            getView().hideLoader();
                            getView().initialize(notifications != null ? notifications : new ArrayList<Notification>());
                        }
                    }
                });
    }

    /**
     * Marks the notification read locally and sends it to PUT trackNotifications/readNotification.
     * The reply is not needed: the list is reloaded whenever the screen resumes.
     */
    public void setReadNotification(Notification notification) {
        notification.setRead(true);
        userService.setReadNotification(notification)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Notification>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Notification readNotification) {

                    }
                });
    }
}
