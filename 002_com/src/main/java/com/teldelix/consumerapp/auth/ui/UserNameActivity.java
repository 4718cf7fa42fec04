/*
 * Checks a new user's profile form and sends the phone number to OtpInputActivity for
 * verification. When that screen returns OK, it posts any referral code and hands the form back to
 * its caller. onCreate fills the fields from the launching intent, with +91 as the default country
 * code, and wires the next button to onNext. onNext validates the form and opens the OTP screen
 * under OTP_CODE. onActivityResult acts only on that code with RESULT_OK and non-null data, and
 * builds its reply with LoginFragment.createUserNameIntent.
 */
package com.teldelix.consumerapp.auth.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.auth.services.AuthService;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.BaseActivity;
import com.teldelix.consumerapp.invite.models.Referral;

import javax.inject.Inject;

import rx.schedulers.Schedulers;

/**
 * Completes a new user's profile: given and family name, phone (verified by OtpInputActivity) and
 * the NRI flag. Starts from the EXTRA_* values of the caller and returns them, with the accepted
 * code under EXTRA_OTP_VALUE, as RESULT_OK.
 */
public class UserNameActivity extends BaseActivity {

    /**
     * Request code that ties the OTP screen's answer to onActivityResult; other codes are ignored
     * there.
     */
    private static final int OTP_CODE = 1;
    /**
     * Shown when the caller passes no country code or an empty one.
     */
    private static final String DEFAULT_COUNTRY_CODE = "+91";

    /**
     * Used only for the user id sent with a referral code.
     */
    @Inject
    AppState mAppstate;

    @Inject
    AnalyticsEventsLogger analyticsEventsLogger;

    @Inject
    AuthService authService;

    private EditText etFirstName;
    private EditText etLastName;
    private EditText etCountryCode;
    private EditText etPhoneNumber;
    private CheckBox cbNri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MainApplication) getApplication()).getAppComponent().inject(this);
        // The layout must be in place before the lookups below, otherwise they return null.
        setRootView(R.layout.activity_user_name);
        // mToolbar is a BaseActivity field that is set here; the action bar title is hidden.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        etFirstName = (EditText) findViewById(R.id.et_user_first_name);
        etLastName = (EditText) findViewById(R.id.et_user_last_name);
        etCountryCode = (EditText) findViewById(R.id.et_user_country_code);
        etPhoneNumber = (EditText) findViewById(R.id.et_user_phone_number);
        cbNri = (CheckBox) findViewById(R.id.cb_user_nri);

        // A missing extra leaves its field empty and the NRI box unchecked, so the screen also
        // works for a blank form.
        Intent intent = getIntent();
        etFirstName.setText(intent.getStringExtra("EXTRA_FIRST_NAME"));
        etLastName.setText(intent.getStringExtra("EXTRA_LAST_NAME"));
        String countryCode = intent.getStringExtra("EXTRA_COUNTRY_CODE");
        etCountryCode.setText(TextUtils.isEmpty(countryCode) ? DEFAULT_COUNTRY_CODE : countryCode);
        etPhoneNumber.setText(intent.getStringExtra("EXTRA_PHONE_NUMBER"));
        cbNri.setChecked(intent.getBooleanExtra("EXTRA_IS_NRI", false));

        findViewById(R.id.btn_user_name_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNext();
            }
        });
        // Logged on every onCreate, so a rotation that recreates the activity logs the event
        // again.
        analyticsEventsLogger.addEvent("Customer_Details_Initiated", null);
    }

    /**
     * Every field is required; the phone number must be 10 digits (6 to 15 for an NRI, whose number
     * may be foreign). A valid form goes on to the OTP check of the number.
     */
    void onNext() {
        // The non-short-circuit & checks every field, so each empty one gets its error marker in a
        // single tap.
        boolean valid = required(etFirstName) & required(etLastName) & required(etCountryCode);
        String phone = etPhoneNumber.getText().toString().trim();
        // For example, 9876543210 passes either way, and +919876543210 fails because of the plus
        // sign. With NRI checked, 123456 passes, but it fails without. Trim removes only outer
        // spaces, so 98765 43210 fails.
        if (!phone.matches(cbNri.isChecked() ? "[0-9]{6,15}" : "[0-9]{10}")) {
            etPhoneNumber.setError(getString(R.string.user_name_phone_error));
            valid = false;
        }
        if (!valid) {
            return;
        }
        // Only the trimmed country code and phone number go to the OTP screen; the names and the
        // NRI flag stay in this activity's fields.
        Intent intent = new Intent(this, OtpInputActivity.class);
        intent.putExtra("EXTRA_COUNTRY_CODE", etCountryCode.getText().toString().trim());
        intent.putExtra("EXTRA_PHONE_NUMBER", phone);
        startActivityForResult(intent, OTP_CODE);
    }

    /**
     * Whitespace-only text counts as empty. The error is set on the field itself, and the widget
     * clears it when the text is edited.
     */
    private boolean required(EditText editText) {
        if (editText.getText().toString().trim().isEmpty()) {
            editText.setError(getString(R.string.user_name_required_error));
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled OTP check leaves the user here to correct the number and try again.
        if (requestCode == OTP_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // A referral code that came with the sign-in is credited now that the user is complete;
            // the answer changes nothing here.
            String referralCode = getIntent().getStringExtra("EXTRA_REFERRAL_CODE");
            if (!TextUtils.isEmpty(referralCode)) {
                // Runs on a new thread and is not tied to this activity's lifecycle. Errors are
                // only printed, so a failed referral never holds up the result.
                authService.verifyReferralCode(mAppstate.getUserId(), new Referral(referralCode))
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(verifyReferral -> { }, Throwable::printStackTrace);
            }
            // The fields are read again and trimmed here; the only value taken from the OTP screen
            // is its code.
            Intent result = LoginFragment.createUserNameIntent(
                    etFirstName.getText().toString().trim(),
                    etLastName.getText().toString().trim(),
                    etCountryCode.getText().toString().trim(),
                    etPhoneNumber.getText().toString().trim(),
                    cbNri.isChecked(),
                    data.getStringExtra("EXTRA_OTP_VALUE"));
            setResult(Activity.RESULT_OK, result);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up acts like back, so the activity finishes without setResult and the caller receives
        // RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
