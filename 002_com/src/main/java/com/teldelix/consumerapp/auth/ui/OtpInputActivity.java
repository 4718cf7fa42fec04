/*
 * Runs the phone OTP step. It reads a country code and number from the launching intent, asks
 * AuthService to send a code for the current user, and lets the user type the code into an
 * EditCodeView. Submitting exactly six characters sends them for verification. A valid code
 * returns RESULT_OK with the code under "EXTRA_OTP_VALUE" and closes the screen; an invalid one
 * clears the input for another try. Both requests run on a new thread and report on the main
 * thread, where they hide the loader shown before the call and reopen the keyboard. A one-minute
 * CountDownTimer keeps the resend button disabled while it counts.
 */
package com.teldelix.consumerapp.auth.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.appsflyer.AppsFlyerLib;
import com.bigbangbutton.editcodeview.EditCodeView;
import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.auth.models.PhoneOTPToken;
import com.teldelix.consumerapp.auth.models.SMSSendResponse;
import com.teldelix.consumerapp.auth.services.AuthService;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.BaseActivity;
import com.teldelix.consumerapp.core.util.UIUtils;
import com.teldelix.consumerapp.kyc.models.PhoneInput;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OtpInputActivity extends BaseActivity {

    /**
     * Both values are sent unchanged with the send and verify requests and shown in sentToMobText.
     * Each stays "" if the intent extras lack its key.
     */
    private String mPhoneCode = "";
    private String mPhone = "";
    /**
     * Captured once at the end of onCreate; hideKeyboard acts only when this is non-null.
     */
    private View focusedView;
    private InputMethodManager mInputManager;

    @Inject
    AppState appState;

    @Inject
    AuthService authService;

    @Inject
    AnalyticsEventsLogger mAnalyticsEventsLogger;

    // Views are bound by OtpInputActivity$$ViewBinder
    TextView sentToMobText;

    TextView timerTime;

    EditCodeView otpEditCodeView;

    TextView resendButton;

    Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must come before the analytics call below uses mAnalyticsEventsLogger.
        // ButterKnife.bind must follow setContentView so the views exist for initializeView and
        // the request callbacks.
        super.onCreate(savedInstanceState);
        ((MainApplication)getApplication()).getAppComponent().inject(OtpInputActivity.this);
        setContentView(R.layout.otp_input);
        ButterKnife.bind(this);
        showLoader();
        mAnalyticsEventsLogger.addEvent("Customer_Details_Initiated_Mobileverified", null);
        mInputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "Customer_Details_Initiated_Mobileverified", null);

        Bundle bundleExtras = getIntent().getExtras();
        // Each key is read only if present, so a missing code or number leaves the empty default
        // in place.
        if (!bundleExtras.isEmpty()) {
            if (bundleExtras.containsKey("EXTRA_COUNTRY_CODE"))
                mPhoneCode = bundleExtras.getString("EXTRA_COUNTRY_CODE");
            if (bundleExtras.containsKey("EXTRA_PHONE_NUMBER"))
                mPhone = bundleExtras.getString("EXTRA_PHONE_NUMBER");
        }
        // The send request only starts here; its result arrives later on the main thread, after
        // the view text below has been set.
        sendOTP();
        initializeView();
        focusedView = getCurrentFocus();
    }

    // Counts down one minute, keeping the resend button disabled until it finishes
    private void startTimer() {
        // Fires onTick every 1000 ms over 60000 ms, then onFinish.
        new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into whole minutes and leftover seconds. For example,
                // 59000 ms gives toMinutes 0 and toSeconds 59 minus 0, shown as "(0 : 59)".
                timerTime.setText(String.format("(%d : %d)",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                ));
                // Disabling on every tick keeps the button off for the whole countdown.
                resendButton.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // Clears the countdown text and re-enables resend once the minute is over.
                timerTime.setText(null);
                resendButton.setEnabled(true);
            }
        }.start();
    }

    private void initializeView() {
        sentToMobText.setText("OTP sent to " + mPhoneCode + " " + mPhone);
    }

    public void onClickSubmit() {
        // Any length other than six shows the format error and sends nothing.
        String otpValue = otpEditCodeView.getCode();
        if (otpValue.length() != 6) {
            UIUtils.showToast(this, getString(R.string.otp_format_error));
            return;
        }
        verifyOtp(otpValue);
    }

    /**
     * The timer starts here right away without waiting for the send result, and the loader stays
     * up until the callback hides it.
     */
    public void onClickResend() {
        hideKeyboard();
        showLoader();
        sendOTP();
        startTimer();
    }

    /**
     * The request is keyed by the user id from appState plus the stored code and number.
     */
    private void sendOTP() {
        PhoneInput phone = new PhoneInput();
        phone.setPhone(mPhone);
        phone.setPhoneCode(mPhoneCode);
        authService.sendOtpForPhone(appState.getUserId(), phone)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<SMSSendResponse>() {
                    @Override
                    public void onSuccess(SMSSendResponse smsSendResponse) {
                        hideLoader();
                        showKeyboard();
                        // A null error code counts as success and starts the countdown. Any
                        // non-null code shows the server's message, or the generic sending error
                        // when that message is null, and then closes the screen.
                        if (smsSendResponse.getErrorCode() == null) {
                            UIUtils.showToast(OtpInputActivity.this, getString(R.string.otp_sent_text));
                            startTimer();
                        } else {
                            if (smsSendResponse.getErrorMessage() != null) {
                                UIUtils.showToast(OtpInputActivity.this, smsSendResponse.getErrorMessage());
                            } else {
                                UIUtils.showToast(OtpInputActivity.this, getString(R.string.otp_sending_error));
                            }
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        hideLoader();
                        showKeyboard();
                        UIUtils.showToast(OtpInputActivity.this, getString(R.string.otp_sending_error));
                    }
                });
    }

    /**
     * The keyboard is hidden and the loader shown before the request, and the callbacks restore
     * both on every path except success, which finishes instead.
     */
    private void verifyOtp(String otpValue) {
        hideKeyboard();
        showLoader();

        PhoneOTPToken token = new PhoneOTPToken();
        token.setOtp(otpValue);
        token.setPhone(mPhone);
        token.setPhoneCode(mPhoneCode);
        authService.verifyOtpForPhone(appState.getUserId(), token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isValid) {
                        if (isValid) {

                            // Analytics for the completed details step and the start of the risk
                            // questionnaire are logged before the result is set.
                            mAnalyticsEventsLogger.addEvent("Customer_Details_Completed", null);
                            AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "Customer_Details_Completed", null);
                            mAnalyticsEventsLogger.addEvent("Questionnaire_Risk_Initiated", null);

                            // Returns the verified code to the caller under "EXTRA_OTP_VALUE" with
                            // RESULT_OK.
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("EXTRA_OTP_VALUE", otpValue);
                            setResult(Activity.RESULT_OK, resultIntent);
                            finish();
                        } else {
                            hideLoader();
                            showKeyboard();
                            // Clears the wrong code so the user can enter a new one without
                            // deleting it first.
                            otpEditCodeView.clearCode();
                            UIUtils.showToast(OtpInputActivity.this, getString(R.string.invalid_otp_error));
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // A request failure leaves the typed code in place, unlike a rejected
                        // code, so submit can be retried as is.
                        hideLoader();
                        showKeyboard();
                        UIUtils.showToast(OtpInputActivity.this, getString(R.string.otp_verification_error));
                    }
                });
    }

    private void showKeyboard() {
        // SHOW_IMPLICIT asks for the soft keyboard on otpEditCodeView as a non-explicit request.
        mInputManager.showSoftInput(otpEditCodeView, InputMethodManager.SHOW_IMPLICIT);
    }

    private void hideKeyboard() {
        // The window token comes from the focus at the time of the call, not from the view
        // captured in onCreate.
        if (focusedView != null) {
            mInputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
