/*
 * Drives sign-in through an Otto bus. A Google token or a passwordless email starts a server-login
 * command, and subscribed handlers then store the auth ids in AppState, fetch the user, collect a
 * missing name or phone, save notification settings, and finally open the deep link or the next
 * activity. Handlers receive events only between onStart, which registers with the bus, and
 * onDestroyView, which unregisters. Network errors arrive as events too and reset the progress
 * flag. The inProgress flag blocks repeated Google submissions until a notifications save or an
 * error clears it.
 */
package com.teldelix.consumerapp.auth.presenters;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.jaredrummler.android.device.DeviceName;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.teldelix.consumerapp.BuildConfig;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.auth.models.AccountKitCredentials;
import com.teldelix.consumerapp.auth.models.Auth;
import com.teldelix.consumerapp.auth.models.GoogleCredentials;
import com.teldelix.consumerapp.auth.services.AuthService;
import com.teldelix.consumerapp.auth.views.BaseLoginView;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.BaseActivity;
import com.teldelix.consumerapp.core.util.UIUtils;
import com.teldelix.consumerapp.splash.helpers.Command;
import com.teldelix.consumerapp.splash.helpers.GetUserCommand;
import com.teldelix.consumerapp.splash.helpers.GoogleLoginToServerCommand;
import com.teldelix.consumerapp.splash.helpers.NetworkErrorEvent;
import com.teldelix.consumerapp.splash.helpers.NotificationsSavedEvent;
import com.teldelix.consumerapp.splash.helpers.PasswordLessEmailLoginToServerCommand;
import com.teldelix.consumerapp.splash.helpers.ProcessDeepLinkEvent;
import com.teldelix.consumerapp.splash.helpers.SaveNotificationsCommand;
import com.teldelix.consumerapp.splash.helpers.SuccessfulLoginEvent;
import com.teldelix.consumerapp.splash.helpers.UpdateUserCommand;
import com.teldelix.consumerapp.user.models.NotificationsData;
import com.teldelix.consumerapp.user.models.User;
import com.teldelix.consumerapp.user.services.UserService;
import com.teldelix.consumerapp.user.utils.UserUtils;

import retrofit2.adapter.rxjava.HttpException;

public class BaseLoginPresenter extends BaseBootstrapPresenter<BaseLoginView> {
    /**
     * Used to log the fetched user into CleverTap in onUserReceived.
     */
    private final CleverTapAPI cleverTapAPI;

    /**
     * Set when a Google token is sent and cleared by onNotificationsSaved or handleError; while it
     * is true, further Google tokens are ignored.
     */
    private boolean inProgress = false;

    public BaseLoginPresenter(AnalyticsEventsLogger analyticsEventsLogger, AppState appState, UserService userService,
                              AuthService authService, Activity activity, Bus bus, CleverTapAPI cleverTapAPI) {
        super(analyticsEventsLogger, appState, userService, authService, activity, bus);
        this.cleverTapAPI = cleverTapAPI;
    }

    @Subscribe
    public void onSuccessFulLogin(SuccessfulLoginEvent successfulLoginEvent) {
        Auth auth = successfulLoginEvent.getAuth();
        // The ids go into AppState before the user fetch, so later steps such as userNameResult
        // can read appState.getUserId().
        appState.login(auth.getId(), auth.getUserId());
        // fetch user details

        new GetUserCommand(userService, bus).execute();
    }

    @Subscribe
    public void onUserReceived(User user) {
        appState.setFirstTimeLaunch(false);
        UserUtils.loginIntoCleverTap(user, cleverTapAPI);
        // A user without a given name or phone goes to the basic-info step instead, and the answer
        // comes back through userNameResult. With no view attached, the check falls through and
        // the normal path runs anyway.
        if (UIUtils.isBlank(user.getGivenName()) || UIUtils.isBlank(user.getPhone())) {
            if (isViewAttached()) {
                getView().hideLoader();
                getView().takeBasicUserInfo(user);
                return;
            }
        }
        appState.setUserLogoutStatus(false);
        // A user with a broker name clears the shared app-lock flag on BaseActivity.
        if (user.getBrokerName() != null) {
            BaseActivity.isAppLockShown = false;
        }
        appState.setUser(user, activityWeakReference.get());
        saveAnalyticsProfile(user);
        UserUtils.setThirdPartyUser(user, activityWeakReference.get());
        // Saves the current system notification setting; the flow goes on in onNotificationsSaved.
        Command<NotificationsData> saveNotificationsCommand = new SaveNotificationsCommand(userService, appState, bus, analyticsEventsLogger);
        saveNotificationsCommand.setData(setNotificationsData());
        saveNotificationsCommand.execute();
    }

    @Subscribe
    public void onNotificationsSaved(NotificationsSavedEvent notificationsSavedEvent) {
        inProgress = false;
        // Starts the asynchronous Firebase token fetch, which finishes independently of the
        // navigation that follows.
        cacheNotificationsData(notificationsSavedEvent.getUserId());

        if (isViewAttached()) {
            getView().hideLoader();
        }
        takePinAction();
    }

    @Subscribe
    public void onDeepLinkProcessed(ProcessDeepLinkEvent processDeepLinkEvent) {
        // Without an attached view, the built task stack is dropped and nothing is launched.
        if (isViewAttached()) {
            processDeepLinkEvent.getTaskStackBuilder().startActivities();
            getView().finish();
        }
    }

    @Subscribe
    public void onNetworkError(NetworkErrorEvent networkErrorEvent) {
        handleError(networkErrorEvent);
    }

    public void onStart() {
        // Registration must come before any command whose result arrives on the bus, or those
        // events are missed; onDestroyView undoes it.
        bus.register(this);
        saveDeviceDetails(activityWeakReference.get());
    }

    public void googleLoginResult(GoogleSignInResult result) {
        if (isViewAttached()) {
            // A successful result with no account does nothing and leaves the screen as it was; a
            // failed result shows the timeout message.
            if (result.isSuccess()) {

                GoogleSignInAccount acct = result.getSignInAccount();
                if (acct != null) {
                    final String accessToken = acct.getIdToken();
                    processGoogleToken(accessToken);
                }
            } else {
                getView().showToast(R.string.request_timeout);
            }
        }
    }

    @Override
    protected void handleError(NetworkErrorEvent networkErrorEvent) {
        inProgress = false;

        if (isViewAttached()) {
            getView().hideLoader();
            // Only HTTP status 423 gets its own handling: an invalid-OTP message and a fresh user
            // fetch. Every other error, HTTP or not, shows the timeout message.
            if (networkErrorEvent.getThrowable() instanceof HttpException) {
                if (((HttpException) networkErrorEvent.getThrowable()).code() == 423) {
                    getView().showToast(R.string.error_invalid_otp);
                    new GetUserCommand(userService, bus).execute();
                } else {
                    getView().showToast(R.string.request_timeout);
                }
            } else {
                getView().showToast(R.string.request_timeout);
            }
        }
    }

    public void handleDeepLink(String deepLink) {
        // Null or empty means there is no deep link, so the user goes straight to the activity
        // that AppState chooses; otherwise the link is pruned and the deep-link command runs.
        if (deepLink == null || deepLink.isEmpty()) {
            getView().startLoggedInActivity(appState.getNextActivity());
        } else {
            logDeepLinkEvent(deepLink);
            deepLink = pruneDeepLink(deepLink);
            launchProcessDeepLinkCommand(deepLink);
        }
    }

    public void passwordLessEmailLoginResult(String email) {
        if(isViewAttached()) {
            getView().showLoader();
        }
        // The email is wrapped as AccountKitCredentials and sent to the server by a command that
        // reports back on the bus.
        Command<AccountKitCredentials> passwordLessEmailLoginToServerCommand = new PasswordLessEmailLoginToServerCommand(authService, bus);
        passwordLessEmailLoginToServerCommand.setData(new AccountKitCredentials(email));
        passwordLessEmailLoginToServerCommand.execute();
    }

    /**
     * Builds a partial user from the basic-info form, using the id stored in AppState at login,
     * and sends it with the OTP for update.
     */
    public void userNameResult(String firstName, String lastName, String code, String phone, boolean nriStatus, String otp) {
        User user = new User();
        user.setGivenName(firstName);
        user.setFamilyName(lastName);
        user.setPhoneCode(code);
        user.setPhone(phone);
        user.setNRIStatus(nriStatus);
        user.setId(appState.getUserId());
        user.setOtp(otp);

        if(isViewAttached()) {
            getView().showLoader();
        }
        UpdateUserCommand updateUserCommand = new UpdateUserCommand(userService, bus);
        updateUserCommand.setData(user);
        updateUserCommand.execute();
    }

    @Override
    public void onDestroyView() {
        bus.unregister(this);
    }

    /**
     * The dashboard starts the PIN setup of an offline-KYC user without a PIN, so every user goes
     * on to the deep link (or the dashboard) once.
     */
    private void takePinAction() {
        // No deep-link source exists without a view, so the flow stops here.
        if (isViewAttached()) {
            handleDeepLink(getView().getDeepLinkResource());
        }
    }

    private void processGoogleToken(String accessToken) {
        String referrerUrl = getView().getReferrerUrl();
        // Drops a token that arrives while a previous Google login is still in flight.
        if (inProgress) {
            return;
        }
        inProgress = true;

        GoogleCredentials googleCredentials = new GoogleCredentials();
        googleCredentials.setAccessToken(accessToken);
        if (isViewAttached()) {
            getView().showLoader();
        }
        final Command<GoogleCredentials> googleCredentialsCommand = new GoogleLoginToServerCommand(
                authService,
                bus, referrerUrl);
        googleCredentialsCommand.setData(googleCredentials);
        googleCredentialsCommand.execute();
    }

    private void saveDeviceDetails(Context context) {

        // The device-name lookup is asynchronous; its callback gathers the device model, the
        // Android SDK level and release, the network operator and the app version code into one
        // deviceInfo analytics event.
        DeviceName.with(context).request(new DeviceName.Callback() {
            @Override
            public void onFinished(DeviceName.DeviceInfo info, Exception error) {
                final Bundle deviceBundle = new Bundle();
                deviceBundle.putString("screen", "login");
                deviceBundle.putString("manufacturer", info.manufacturer);  // "Samsung"
                deviceBundle.putString("name", info.marketName);            // Galaxy S8+
                deviceBundle.putString("model", info.model);                // SC-03J
                deviceBundle.putString("codename", info.codename);          // dream2qltecan
                deviceBundle.putString("deviceName", info.getName());
                // deviceOS holds the numeric SDK level, and deviceOSVersion holds the release
                // string.
                int sdkVersion = android.os.Build.VERSION.SDK_INT;
                deviceBundle.putString("deviceOS", String.valueOf(sdkVersion));
                String appVersion = android.os.Build.VERSION.RELEASE;
                deviceBundle.putString("deviceOSVersion", appVersion);
                TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
                String networkOperator = telephonyManager.getNetworkOperatorName();
                deviceBundle.putString("networkOperator", networkOperator);
                int versionCode = BuildConfig.VERSION_CODE;
                deviceBundle.putString("appVersionCode", String.valueOf(versionCode));
                analyticsEventsLogger.addTeldelixAnalyticsEvent("deviceInfo", deviceBundle);

            }
        });

    }


    private void saveAnalyticsProfile(User user) {
        Bundle userDetailsBundle = new Bundle();
        userDetailsBundle.putString("givenName", user.getGivenName());
        userDetailsBundle.putString("familyName", user.getFamilyName());
        userDetailsBundle.putString("phone", user.getPhone());
        userDetailsBundle.putString("email", user.getEmail());
        userDetailsBundle.putString("picture", user.getPicture());
    }
}
