/*
 * Login screen that offers Google and email sign-in and passes each outcome to a
 * BaseLoginPresenter. Dagger fills the @Inject fields in onCreate, and createPresenter hands them
 * to the presenter, so injection has to have run before it. onStart refreshes the deep link from
 * the host intent and the referrer from LoginActivity. The Google flow returns through
 * onActivityResult, matched by request code, and the email button opens an EmailLoginPopUp. The
 * BaseLoginView callbacks then start the next screen: a logged-in screen, PIN setup, the user-name
 * form or the lock screen.
 */
package com.teldelix.consumerapp.auth.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.appsflyer.AppsFlyerLib;
import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.squareup.otto.Bus;
import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.auth.presenters.BaseLoginPresenter;
import com.teldelix.consumerapp.auth.services.AuthService;
import com.teldelix.consumerapp.auth.views.BaseLoginView;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.helpers.AppLifecycle;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.BaseActivity;
import com.teldelix.consumerapp.core.ui.BaseMvpFragment;
import com.teldelix.consumerapp.pin.ui.LockUserActivity;
import com.teldelix.consumerapp.pin.ui.PinSetupActivity;
import com.teldelix.consumerapp.user.models.User;
import com.teldelix.consumerapp.user.services.UserService;

import javax.inject.Inject;

public class LoginFragment extends BaseMvpFragment<BaseLoginView, BaseLoginPresenter> implements BaseLoginView, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request codes that onActivityResult matches; they are distinct, so each result reaches the
     * right branch.
     */
    private static final int GOOGLE_SIGN_IN_CODE = 1001;
    private static final int EMAIL_SIGN_IN_CODE = 1002;
    public static final int USER_NAME_CODE = 1003;
    /**
     * The most recently created fragment, set in onCreate; getInstance returns null before any
     * onCreate.
     */
    private static LoginFragment instance;
    private static final int PIN_UNLOCK_CODE = 14;
    private static final int EMAIL_LOGIN_ACTIVITY = 20;
    Button buttonEmailLogin;
    @Inject
    AuthService authService;
    @Inject
    UserService userService;
    @Inject
    AppState appState;
    @Inject
    GoogleApiClient googleApiClient;
    @Inject
    AnalyticsEventsLogger mAnalyticsEventsLogger;
    @Inject
    Bus bus;
    @Inject
    CleverTapAPI cleverTapAPI;
            /**
             * Filled in onStart from the host's "EXTRA_DEEPLINK" extra, and null when that extra
             * is absent.
             */
            private String deepLinkResource;
            private String mPhone;
            private String mPhoneCode;
            /**
             * Copied in onStart, so a referrer found later by LoginActivity's background lookup
             * appears here only after the next onStart.
             */
            private String referrerUrl;
                    private EmailLoginPopUp emailLoginPopUp;

                            @Override
                            public BaseLoginPresenter createPresenter () {
        // Gets the injected services and the host activity; onStart is called on it before it is
        // returned.
        BaseLoginPresenter baseLoginPresenter = new BaseLoginPresenter(mAnalyticsEventsLogger, appState, userService, authService, this.getActivity(), bus, cleverTapAPI);
        baseLoginPresenter.onStart();
        return baseLoginPresenter;

    }

    public static Intent createUserNameIntent(String firstName, String lastName, String countryCode, String phone, boolean isNri, String otpCode) {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_FIRST_NAME", firstName);
        intent.putExtra("EXTRA_LAST_NAME", lastName);
        intent.putExtra("EXTRA_COUNTRY_CODE", countryCode);
        intent.putExtra("EXTRA_PHONE_NUMBER", phone);
        intent.putExtra("EXTRA_IS_NRI", isNri);
        intent.putExtra("EXTRA_OTP_VALUE", otpCode);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MainApplication) getActivity().getApplication()).getAppComponent().inject(this);
        instance = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // Runs the generated binder, which sets buttonEmailLogin; initializeView uses that field,
        // so it must come after this.
        ButterKnife.bind(this, view);
        bindRootView(view);
        initializeView();
        return view;
    }

    public static LoginFragment getInstance() {
        return instance;
    }

    private void initializeView() {
        vFullLoader.setVisibility(View.GONE);
        Drawable emailDrawable = new IconicsDrawable(getContext()).icon(GoogleMaterial.Icon.gmd_mail_outline).sizeDp(24);
        buttonEmailLogin.setCompoundDrawables(emailDrawable, null, null, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        deepLinkResource = getActivity().getIntent().getStringExtra("EXTRA_DEEPLINK");
        // The cast throws if the fragment is hosted by any activity other than LoginActivity.
        referrerUrl = ((LoginActivity) getActivity()).getReferrerUrl();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is told first, while the views are still bound; ButterKnife.unbind then
        // clears buttonEmailLogin.
        getPresenter().onDestroyView();
        ButterKnife.unbind(this);
        unbindRootView();
    }

    void googleButtonClicked() {
        // "Sign_in_Initiated" is logged to both analytics sinks before the sign-in screen opens.
        mAnalyticsEventsLogger.addEvent("Sign_in_Initiated", null);
        AppsFlyerLib.getInstance().logEvent(FacebookSdk.getApplicationContext(), "Sign_in_Initiated", null);
        Intent intent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        // The outcome comes back to onActivityResult under GOOGLE_SIGN_IN_CODE.
        startActivityForResult(intent, GOOGLE_SIGN_IN_CODE);
    }

    void onEmailLoginClicked() {
        // A new popup is made on each tap, holding the referrer as it was at the last onStart.
        emailLoginPopUp = new EmailLoginPopUp(getActivity(), this, cleverTapAPI, mAnalyticsEventsLogger, referrerUrl);
        emailLoginPopUp.show();
    }

    @Override
    public void startLoggedInActivity(Class activityClass){
        startActivity(new Intent(getContext(), activityClass));
        finishActivity();
    }

    @Override
    public void showToast ( int message){
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
        finishActivity();
    }

    @Override
    public void startPinSetupProcess () {
        // Both flags are set before PinSetupActivity starts.
        AppLifecycle.getInstance(getActivity()).setIsBagroundActivityCancelled(false);
        BaseActivity.isAppLockShown = true;
        startActivity(new Intent(getContext(), PinSetupActivity.class));
    }

    @Override
    public String getDeepLinkResource () {
        return deepLinkResource;
    }

    @Override
    public String getReferrerUrl() {
        return referrerUrl;
    }

    @Override
    public void showPinScreen() {

    }


    @Override
    public void takeBasicUserInfo(User user) {
        // Results return under USER_NAME_CODE; the deep link travels as "EXTRA_REFERRAL_CODE" next
        // to the referrer URL.
        Intent intent = new Intent(getContext(), UserNameActivity.class);
        intent.putExtra("EXTRA_FIRST_NAME", user.getGivenName());
        intent.putExtra("EXTRA_LAST_NAME", user.getFamilyName());
        intent.putExtra("EXTRA_COUNTRY_CODE", user.getPhoneCode());
        intent.putExtra("EXTRA_PHONE_NUMBER", user.getPhone());
        intent.putExtra("EXTRA_REFERRAL_CODE", deepLinkResource);
        intent.putExtra("REFERRERURL", referrerUrl);
        intent.putExtra("EXTRA_IS_NRI", user.getNRIStatus());
        intent.putExtra("user_id", user.getId());
        startActivityForResult(intent, USER_NAME_CODE);
    }

    @Override
    public void finish() {
        finishActivity();
    }

    @Override
    public void takeLockUserAction() {
        Intent mIntent = new Intent(getActivity(), LockUserActivity.class);
        startActivity(mIntent);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Any Google API connection failure is shown to the user as a timeout toast.
        showTimeoutToast();
    }


    /**
     * Logs "Sign_in_Completed" to both analytics sinks, then hands the access token to the
     * presenter.
     */
    public void callAccessTokenAPI(String accessToken) {
        mAnalyticsEventsLogger.addEvent("Sign_in_Completed", null);
        AppsFlyerLib.getInstance().logEvent(FacebookSdk.getApplicationContext(), "Sign_in_Completed", null);
        getPresenter().passwordLessEmailLoginResult(accessToken);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled sign-in, are ignored by every branch.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case GOOGLE_SIGN_IN_CODE:
                    GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                    getPresenter().googleLoginResult(result);
                    // Completion is logged after the result is handed over, only when the
                    // sign-in succeeded.
                    if (result != null && result.isSuccess()) {
                        mAnalyticsEventsLogger.addEvent("Sign_in_Completed", null);
                        AppsFlyerLib.getInstance().logEvent(FacebookSdk.getApplicationContext(), "Sign_in_Completed", null);
                    }
                    break;
                case USER_NAME_CODE:
                    // On RESULT_OK, data is read with the same keys that createUserNameIntent
                    // writes; a missing "EXTRA_IS_NRI" becomes false.
                    String firstName = data.getStringExtra("EXTRA_FIRST_NAME");
                    String lastName = data.getStringExtra("EXTRA_LAST_NAME");
                    String countryCode = data.getStringExtra("EXTRA_COUNTRY_CODE");
                    String mobileNumber = data.getStringExtra("EXTRA_PHONE_NUMBER");
                    boolean isNri = data.getBooleanExtra("EXTRA_IS_NRI", false);
                    String otpCode = data.getStringExtra("EXTRA_OTP_VALUE");
                    getPresenter().userNameResult(firstName, lastName, countryCode, mobileNumber, isNri, otpCode);
                    break;
                case PIN_UNLOCK_CODE:
                    // After a PIN unlock, the saved deep link is handed back to the presenter.
                    getPresenter().handleDeepLink(deepLinkResource);
                    break;
            }
        }
    }
}
