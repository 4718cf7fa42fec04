/*
 * Drives the splash screen's startup flow over an Otto bus. With a network, onStart registers for
 * events and runs the Gandalf version check; without one, it shows the network modal. checkLogin
 * then either fetches the user or goes straight to the deep-link lookup. A received User is
 * checked for a name and phone, stored, and registered for notifications before the deep-link
 * lookup runs, and onDeepLinkReceived then routes to the logged-in screen, login, the intro or
 * deep-link processing. Command results and errors return as bus events, so the presenter must
 * stay registered between onStart and onDestroyView.
 */
package com.teldelix.consumerapp.splash.presenters;

import android.app.Activity;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.clevertap.android.sdk.CleverTapAPI;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.iid.FirebaseInstanceId;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.auth.presenters.BaseBootstrapPresenter;
import com.teldelix.consumerapp.auth.services.AuthService;
import com.teldelix.consumerapp.auth.ui.LoginActivity;
import com.teldelix.consumerapp.auth.utils.AuthUtils;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.util.NetworkUtils;
import com.teldelix.consumerapp.core.util.UIUtils;
import com.teldelix.consumerapp.introscreens.ui.IntroFlipperActivity;
import com.teldelix.consumerapp.notification.model.Notification;
import com.teldelix.consumerapp.splash.helpers.Command;
import com.teldelix.consumerapp.splash.helpers.DeepLinkReceivedEvent;
import com.teldelix.consumerapp.splash.helpers.GetUserCommand;
import com.teldelix.consumerapp.splash.helpers.NetworkErrorEvent;
import com.teldelix.consumerapp.splash.helpers.NotificationsSavedEvent;
import com.teldelix.consumerapp.splash.helpers.ProcessDeepLinkEvent;
import com.teldelix.consumerapp.splash.helpers.ReceiveDeepLinkCommand;
import com.teldelix.consumerapp.splash.helpers.SaveNotificationsCommand;
import com.teldelix.consumerapp.splash.helpers.UpdateUserCommand;
import com.teldelix.consumerapp.splash.views.BaseSplashView;
import com.teldelix.consumerapp.user.models.NotificationsData;
import com.teldelix.consumerapp.user.models.User;
import com.teldelix.consumerapp.user.services.UserService;
import com.teldelix.consumerapp.user.utils.UserUtils;

import io.github.btkelly.gandalf.Gandalf;
import io.github.btkelly.gandalf.GandalfCallback;

import java.lang.ref.WeakReference;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BaseSplashPresenter extends BaseBootstrapPresenter<BaseSplashView> {

    private final CleverTapAPI cleverTapAPI;
    private GandalfCallback gandalfCallback;
    private Gandalf gandalf;
    private GoogleApiClient googleApiClient;
    /**
     * Held weakly so the presenter does not keep the activity alive; get() may return null after
     * the activity is gone.
     */
    private WeakReference<Activity> activityWeakReference;
    private static final String TAG = "BaseSplashPresenter";

    public BaseSplashPresenter(AnalyticsEventsLogger analyticsEventsLogger, AppState appState, AuthService authService, UserService userService, FragmentActivity activityWeakReference, GandalfCallback gandalfCallback, Bus bus, GoogleApiClient googleApiClient, CleverTapAPI cleverTapAPI) {
        super(analyticsEventsLogger, appState, userService, authService, activityWeakReference, bus);
        this.gandalfCallback = gandalfCallback;
        this.googleApiClient = googleApiClient;
        this.cleverTapAPI = cleverTapAPI;
        // The Gandalf instance is taken once here and reused by checkVersion and getGandalf.
        gandalf = Gandalf.get();
        this.activityWeakReference = new WeakReference<>(activityWeakReference);
    }


    public void onStart() {
        // A failure to register is only printed and startup continues, but bus events would then
        // not reach this presenter.
        try {
            bus.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (NetworkUtils.isNetworkAvailable(getContext())) {
            checkVersion();
        } else {
            if (isViewAttached()) {
                getView().showNetworkModal();
            }
        }

    }

    private void checkVersion() {
        // The outcome goes to the gandalfCallback given to the constructor, not to this presenter.
        gandalf.shallIPass(getContext(), gandalfCallback);
    }

    public void checkLogin() {
        // Logged-in users are fetched with GetUserCommand before any deep-link lookup; all other
        // users skip straight to the lookup.
        if (appState.isLoggedIn()) {
            final GetUserCommand getUserCommand = new GetUserCommand(userService, bus);
            getUserCommand.execute();
        } else {
            launchReceiveDeepLinkCommand();
        }
    }

    @Subscribe
    public void onUserReceived(final User user) {
        // Receiving any user clears the first-time flag, so onDeepLinkReceived's intro branch is
        // not taken while the flag stays false.
        appState.setFirstTimeLaunch(false);
        // A blank given name or phone sends the user to the basic-info form instead of continuing.
        // For example, a user with a phone set but a given name of "" gets takeBasicUserInfo. When
        // no view is attached, the check falls through and the user is stored as is.
        if ((UIUtils.isBlank(user.getGivenName()) || UIUtils.isBlank(user.getPhone())) && isViewAttached()) {
            getView().takeBasicUserInfo(user);
        } else {
            // The user must be stored before saveNotificationsData, because its callback reads
            // appState.getUser().getId().
            appState.setUser(user, activityWeakReference.get());
            UserUtils.setThirdPartyUser(user, activityWeakReference.get());
            UserUtils.loginIntoCleverTap(user, cleverTapAPI);
            saveNotificationsData();

            boolean areNotificationsEnabled = NotificationManagerCompat.from(getContext()).areNotificationsEnabled();
            // When no notifications data is cached, SaveNotificationsCommand uploads it and the
            // deep-link lookup waits for its NotificationsSavedEvent in onNotificationsSaved.
            // Otherwise the lookup starts right away.
            if (appState.getNotificationsData() == null) {

                final NotificationsData notificationsData = setNotificationsData();
                final Command<NotificationsData> saveNotificationsCommand = new SaveNotificationsCommand(userService, appState, bus, analyticsEventsLogger);
                saveNotificationsCommand.setData(notificationsData);
                saveNotificationsCommand.execute();
            } else {
                boolean enabled = appState.getNotificationsData().isEnabled();

                launchReceiveDeepLinkCommand();
            }
        }
    }

    @Subscribe
    public void onNotificationsSaved(NotificationsSavedEvent event) {
        // The value carried by the event, which SaveNotificationsCommand fills with the instance
        // ID token, is cached before the deep-link lookup resumes.
        cacheNotificationsData(event.getUserId());
        launchReceiveDeepLinkCommand();
    }

    @Subscribe
    public void onDeepLinkReceived(final DeepLinkReceivedEvent deepLinkReceivedEvent) {
        Log.d(TAG, "onDeepLinkReceived: ");
        // Nothing is routed when the view is gone, since every branch navigates through the view.
        if (isViewAttached()) {
            // After a successful invitation, logged-in users have a link containing the app's
            // deeplink prefix processed, and any other link is only logged before the normal next
            // activity. Logged-out users go to login carrying the link.
            if (deepLinkReceivedEvent.wasSuccessful()) {
                Log.d(TAG, "onDeepLinkReceived: deepLinkReceivedEvent.wasSuccessful() if");
                String deepLink = deepLinkReceivedEvent.getDeepLink();
                if (appState.isLoggedIn()) {
                    logDeepLinkEvent(deepLink);
                    if(deepLink.contains("teldelix://deeplink/")){
                        launchProcessDeepLinkCommand(pruneDeepLink(deepLink));
                    }else{
                        Crashlytics.log("DeepLink received is "+deepLink);
                        getView().startLoggedInActivity(appState.getNextActivity());
                    }
                } else {
                    getView().launchActivity(LoginActivity.createIntent(getContext(), deepLink));
                }
            } else {
                Log.d(TAG, "onDeepLinkReceived: deepLinkReceivedEvent.wasSuccessful() false");
                // The fallback order is the notification deep link, then the referral link, then
                // plain routing. A referral link is only passed on to login; logged-in users go to
                // their next activity without it.
                String deepLink = getView().getDeepLinkFromNotification();
                if (!UIUtils.isBlank(deepLink)) {
                    logDeepLinkEvent(deepLink);
                    if (appState.isLoggedIn()) {
                        launchProcessDeepLinkCommand(pruneDeepLink(deepLink));
                    } else {
                        getView().launchActivity(LoginActivity.createIntent(getContext(), deepLink));
                    }
                } else {
                    String deepLinkFromReferral = getView().getDeepLinkFromReferral();
                    if (deepLinkFromReferral != null) {
                        if (appState.isLoggedIn()) {
                            getView().startLoggedInActivity(appState.getNextActivity());
                        } else {
                            getView().launchActivity(LoginActivity.createIntent(getContext(), deepLinkFromReferral));
                        }
                    } else {
                        // With no link at all, logged-in users go to their next activity, a first
                        // launch shows the intro, and everyone else gets login with an empty link.
                        if (appState.isLoggedIn()) {
                            getView().startLoggedInActivity(appState.getNextActivity());
                        } else if (appState.isFirstTimeLaunch()) {
                            getView().launchActivity(IntroFlipperActivity.createIntent(getContext(), ""));
                        } else {
                            getView().launchActivity(LoginActivity.createIntent(getContext(), ""));
                        }
                    }
                }
            }
        }
    }

    @Subscribe
    public void onDeepLinkProcessed(ProcessDeepLinkEvent processDeepLinkEvent) {
        if (isViewAttached()) {
            // An empty task stack starts nothing and leaves the splash screen open; otherwise the
            // stacked activities start and the splash finishes.
            if (processDeepLinkEvent.getTaskStackBuilder().getIntentCount() != 0) {
                processDeepLinkEvent.getTaskStackBuilder().startActivities();
                getView().finish();
            }
        }
    }

    @Subscribe
    public void onNetworkError(final NetworkErrorEvent networkErrorEvent) {
        handleError(networkErrorEvent);
    }

    public void saveNotificationsData() {
        // Fetches the Firebase instance ID token and uploads fresh notifications data for the user
        // already stored in appState. It runs independently of SaveNotificationsCommand and posts
        // nothing on the bus.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Log.w("TAG", "getInstanceId failed", task.getException());
                return;
            }

            String token = task.getResult().getToken();
            NotificationsData notificationsData = setNotificationsData(token);

            // The request runs on a new thread with callbacks on the main thread. Completion is
            // ignored, and errors are only printed while a view is attached.
            userService.setNotificationsData(appState.getUser().getId(), notificationsData)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Void>() {
                        @Override
                        public void onCompleted() {
                            if (isViewAttached()) {

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (isViewAttached()) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onNext(Void aVoid) {

                        }
                    });
        });
    }

    private void saveNotificationsData_new(Integer id) {
        // Does the same upload as saveNotificationsData, but for the given user id, so it does not
        // depend on a user being stored in appState.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Log.w("TAG", "getInstanceId failed", task.getException());
                return;
            }

            String token = task.getResult().getToken();
            NotificationsData notificationsData = setNotificationsData(token);

            userService.setNotificationsData(id, notificationsData)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Void>() {
                        @Override
                        public void onCompleted() {
                            if (isViewAttached()) {

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (isViewAttached()) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onNext(Void aVoid) {

                        }
                    });
        });
    }

    /**
     * Builds notifications data from the token, a fixed version string and whether the system
     * currently allows this app's notifications, and caches it in appState before returning. After
     * this runs, appState.getNotificationsData() is no longer null, which decides onUserReceived's
     * branch on later calls.
     */
    private NotificationsData setNotificationsData(String token) {
        NotificationsData notificationsData = new NotificationsData();
        notificationsData.setFirebaseId(token);
        notificationsData.setVersionAt("2.5.7");

        if (NotificationManagerCompat.from(getContext()).areNotificationsEnabled())
            notificationsData.setEnabled(true);
        else
            notificationsData.setEnabled(false);

        appState.setNotificationsData(notificationsData);

        return notificationsData;
    }

    private void launchReceiveDeepLinkCommand() {
        // Passing false stops the App Invite API from launching the link itself, so routing stays
        // in onDeepLinkReceived.
        final Command<Boolean> receiveDeepLinkCommand = new ReceiveDeepLinkCommand(activityWeakReference.get(), bus, googleApiClient);
        receiveDeepLinkCommand.setData(false);
        receiveDeepLinkCommand.execute();
    }

    @Override
    protected void handleError(NetworkErrorEvent networkErrorEvent) {
        // HTTP 404 logs the user out, and 423 shows the invalid-OTP toast and then refetches the
        // user. Other HTTP codes do nothing, and non-HTTP failures show the network modal. Nothing
        // happens without an attached view.
        if (isViewAttached()) {
            if (networkErrorEvent.getThrowable() instanceof HttpException) {
                HttpException httpException = (HttpException) networkErrorEvent.getThrowable();
                if (httpException.code() == 404) {
                    logout(activityWeakReference.get());
                } else if (httpException.code() == 423) {
                    getView().showToast(R.string.error_invalid_otp);
                    GetUserCommand getUserCommand = new GetUserCommand(userService, bus);
                    getUserCommand.execute();
                }
            } else {
                getView().showNetworkModal();
            }
        }
    }

    public void logout(final Activity activity) {
        AuthUtils.logout(appState, authService, activity, analyticsEventsLogger);
    }

    public Gandalf getGandalf() {
        return gandalf;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onStart, so bus events stop reaching the presenter once
        // its view is torn down.
        bus.unregister(this);
    }

    public void userNameResult(String givenName, String familyName, String phoneCode, String phone, boolean nriStatus, String otp) {
        // The user is rebuilt from the form values plus appState's user id and the OTP.
        // UpdateUserCommand then posts the server's reply as a User, which returns to
        // onUserReceived for the same name and phone check.
        User user = new User();
        user.setGivenName(givenName);
        user.setFamilyName(familyName);
        user.setPhoneCode(phoneCode);
        user.setPhone(phone);
        user.setNRIStatus(nriStatus);
        user.setId(appState.getUserId());
        user.setOtp(otp);

        final Command<User> updateUserCommand = new UpdateUserCommand(userService, bus);
        updateUserCommand.setData(user);
        updateUserCommand.execute();
    }

    public void readNotification(Notification notification) {
        // The notification is marked read locally before the request is sent; the server's reply
        // and any error are ignored.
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

                    }

                    @Override
                    public void onNext(Notification notification) {

                    }
                });
    }
}
