/*
 * Shows a dialog that asks for an email address and, on OK, starts EmailLoginActivity for a result
 * through the parent fragment. The constructor inflates the layout, binds its views, builds the
 * dialog and adds a watcher that clears the field's error whenever the text changes. submitEmail
 * trims the input and checks it against a pattern. A match dismisses the dialog, logs the user
 * into CleverTap by email, and records Sign_in_Initiated with the analytics logger and with
 * AppsFlyer. It then passes the email and referrer string as extras. A mismatch shows an inline
 * error and a toast.
 */
package com.teldelix.consumerapp.auth.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appsflyer.AppsFlyerLib;
import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.FacebookSdk;
import com.google.android.material.textfield.TextInputLayout;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.user.models.User;
import com.teldelix.consumerapp.user.utils.UserUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmailLoginPopUp {
    public static Context CONTEXT;
    private static final String TAG = "FragmentManager_Falied";
    /**
     * This is the request code passed to startActivityForResult, and the result arrives with it.
     */
    private static final int EMAIL_LOGIN_ACTIVITY = 20;
    private AnalyticsEventsLogger AnalyticsEventsLogger;
    private Fragment fragmentParent;
    private CleverTapAPI mCleverTapAPI;
    private Context context;
    private String referrerUrl;

    private AlertDialog alertDialog;

    @Bind(R.id.txtInpLayEnterEmail)
    TextInputLayout txtInputLayoutEmailPopUp;

    @Bind(R.id.edtEnterEmail)
    EditText edtEmailPopUp;

    @Bind(R.id.btnOK)
    Button btnSubmitEmailId;

    public EmailLoginPopUp(Context context, Fragment fragmentParent, CleverTapAPI mCleverTapAPI, AnalyticsEventsLogger AnalyticsEventsLogger,String referrerUrl) {
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.email_login_popup, null);
        ButterKnife.bind(this, dialogLayout);
        this.fragmentParent = fragmentParent;
        this.mCleverTapAPI = mCleverTapAPI;
        this.AnalyticsEventsLogger = AnalyticsEventsLogger;
        alertDialog = new AlertDialog.Builder(context, R.style.Dialog).setView(dialogLayout).create();
        // This runs before context and referrerUrl are set. It touches only the bound views, so
        // that order is harmless.
        detectEmailChange();
        this.context=context;
        this.referrerUrl=referrerUrl;
    }


    public void detectEmailChange() {

        edtEmailPopUp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
                txtInputLayoutEmailPopUp.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                txtInputLayoutEmailPopUp.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                txtInputLayoutEmailPopUp.setErrorEnabled(false);
            }
        });
    }

    public boolean isEmailValid(String email) {
        boolean isValid = false;

        String expression = "^([A-Za-z0-9_\\-\\.])+\\@([A-Za-z0-9_\\-\\.])+\\.([A-Za-z]{2,4})$";
        CharSequence inputStr = email;
        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);

        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }


    public void show() {
        // Clearing these flags lets the field take focus and the soft keyboard appear.
        // ALWAYS_VISIBLE with ADJUST_RESIZE opens the keyboard at once and shrinks the window to
        // fit.
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        alertDialog.show();
        // Focus is requested after show, so the keyboard goes to the email field.
        edtEmailPopUp.requestFocus();
    }

    public void hide() {
        // hide keeps the dialog attached, so show can display it again. dismiss removes it.
        alertDialog.hide();
    }

    public void dismiss() {
        alertDialog.dismiss();
    }

    @OnClick(R.id.btnOK)
    void submitEmail() {
        // Trimming before the check means leading or trailing spaces never cause a rejection.
        String userInputEmail = edtEmailPopUp.getText().toString().trim();

        if (isEmailValid(userInputEmail)) {
            alertDialog.dismiss();
            userInputEmail=userInputEmail.trim();
            User user = new User();
            user.setEmail(userInputEmail);
            UserUtils.loginIntoCleverTap(user, mCleverTapAPI);
            AnalyticsEventsLogger.addEvent("Sign_in_Initiated", null);

            // AppsFlyer gets the Facebook SDK's application context, so that SDK must be
            // initialized before this runs.
            AppsFlyerLib.getInstance().logEvent(FacebookSdk.getApplicationContext(), "Sign_in_Initiated", null);

            Intent emailLoginIntent = new Intent(context, EmailLoginActivity.class);
            emailLoginIntent.putExtra("userEmail", userInputEmail);
            emailLoginIntent.putExtra("referrerUrl",referrerUrl);
            // Starting through the fragment sends the result to the fragment's onActivityResult
            // with request code 20.
            fragmentParent.startActivityForResult(emailLoginIntent, EMAIL_LOGIN_ACTIVITY);

        } else {
            // The error stays until the next text change, when the watcher clears it.
            txtInputLayoutEmailPopUp.setError("Enter valid email Id");
            Toast.makeText(context, "Please enter valid EmailId!", Toast.LENGTH_LONG).show();
        }
    }
}
