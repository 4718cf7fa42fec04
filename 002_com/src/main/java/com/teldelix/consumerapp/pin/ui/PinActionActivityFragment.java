/*
 * Collects an identifier in a fixed ten-character pattern, checks it with a Saripaar validator,
 * and on success asks the presenter to look up the user's KYC record for the action code the
 * hosting activity put in its intent. onContinue disables the next button before validating, and a
 * failed validation re-enables it. takePinAction starts PinActivity to change or recover the PIN,
 * while takeLockUserAction removes the PIN and opens LockUserActivity. An OK result from
 * PinActivity for either request shows a toast and finishes the host activity.
 */
package com.teldelix.consumerapp.pin.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.omadahealth.lollipin.lib.managers.LockManager;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Pattern;
import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.BaseMvpFragment;
import com.teldelix.consumerapp.core.util.UIUtils;
import com.teldelix.consumerapp.pin.presenters.PinActionPresenter;
import com.teldelix.consumerapp.pin.utils.PinUtils;
import com.teldelix.consumerapp.pin.views.PinActionView;
import com.teldelix.consumerapp.user.services.UserService;

import java.util.List;

import javax.inject.Inject;

public class PinActionActivityFragment extends BaseMvpFragment<PinActionView, PinActionPresenter> implements PinActionView, Validator.ValidationListener {

    private static final String TAG = "PinActionActivityFragme";
    /**
     * Intent extra key for the action code, equal to PinActionActivity's class name; takePinAction
     * and onValidationSucceeded both read it.
     */
    public static final String PAN_INPUT_ACTION_TAG = PinActionActivity.class.getName();
    /**
     * These codes serve both as action values in the host intent and as request codes for
     * startActivityForResult, so onActivityResult can switch on the same constants.
     */
    public static final int PIN_CHANGE_CODE = 16;
    public static final int PIN_RECOVER_CODE = 17;
    /**
     * Used when the extra is missing; takePinAction has no case for it, so with 18 no activity is
     * started.
     */
    public static final int PIN_DEFAULT_ACTION_CODE = 18;

    @Inject
    UserService userService;

    @Inject
    AppState appState;

    /**
     * Matches three letters, P or p, one letter, four digits and a final letter, e.g. ABCPD1234E;
     * the check runs only when validate() is called, and a mismatch yields the kyc_pan_err
     * message.
     */
    @Pattern(regex = "^[A-Za-z]{3}[Pp][A-Za-z][0-9]{4}[A-Za-z]$", messageResId = R.string.kyc_pan_err)
    EditText editText;

    TextView panLabelTextView;

    TextView panCaptionTextView;

    Button btnNext;

    private Validator validator;

    @Override
    public PinActionPresenter createPresenter() {
        // The presenter is built from the injected fields, so injection must already have happened
        // when this is called.
        return new PinActionPresenter(userService, appState, getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MainApplication) getActivity().getApplication()).getAppComponent().inject(this);
        // Initiate the Validator
        validator = new Validator(this);
        // The fragment is its own listener, so validate() ends in onValidationSucceeded or
        // onValidationFailed.
        validator.setValidationListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pin_action, container, false);
        ButterKnife.bind(this, rootView);

        // The label is hidden, leaving the caption as the only text describing the field.
        panLabelTextView.setVisibility(View.GONE);

        panCaptionTextView.setText(getString(R.string.pan_input_caption));
        initEditText();

        return rootView;
    }

    private void initEditText() {
        editText.setInputType(4096);
        editText.requestFocus();
        // ADJUST_RESIZE shrinks the window above the soft keyboard so the input and next button
        // stay visible once the keyboard is shown.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        InputMethodManager inputMethodManager =
                (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, 0);

    }

    void onContinue() {
        // Disabling first stops repeated taps from starting more than one lookup;
        // onValidationFailed turns the button back on.
        enableDisabeView(false);
        validator.validate();
    }

    @Override
    public String getPanInput() {
        String panInput = editText.getText().toString();
        return panInput;
    }

    @Override
    public void takePinAction() {
        int action = getActivity().getIntent().getIntExtra(PAN_INPUT_ACTION_TAG, PIN_DEFAULT_ACTION_CODE);
        Intent intent = new Intent(getActivity(), PinActivity.class);
        switch (action) {
            case PIN_CHANGE_CODE:
                intent.putExtra("type", 2);
                startActivityForResult(intent, PIN_CHANGE_CODE);
                break;
            case PIN_RECOVER_CODE:
                // Recovery clears the existing app lock configuration and enables the PIN again
                // for the current user's email before PinActivity is started.
                LockManager lockManager = LockManager.getInstance();
                lockManager.getAppLock().disableAndRemoveConfiguration();
                PinUtils.enablePin(getActivity(), appState.getUser().getEmail());
                intent.putExtra("type", 0);
                startActivityForResult(intent, PIN_RECOVER_CODE);
                break;

        }
    }

    @Override
    public void takeLockUserAction() {
        // Removes the PIN, opens the lock screen and finishes the host so back navigation cannot
        // return here.
        PinUtils.disablePinAndRemoveConfiguration();
        Intent intent = new Intent(getActivity(), LockUserActivity.class);
        startActivity(intent);
        finishActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than OK fall through, leaving this screen open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PIN_CHANGE_CODE:
                    UIUtils.showToast(getActivity(), getString(R.string.pin_change_success_toast));
                    finishActivity();
                    break;
                case PIN_RECOVER_CODE:
                    UIUtils.showToast(getActivity(), getString(R.string.pin_recover_success_toast));
                    finishActivity();
                    break;
            }
        }
    }

    @Override
    public void showError(String error) {
        UIUtils.showToast(getActivity(), error);
    }

    @Override
    public void enableDisabeView(Boolean enable) {
        btnNext.setEnabled(enable);
    }

    @Override
    public void onValidationSucceeded() {
        // Read afresh from the host's intent; when the extra is absent, 18 is passed to the
        // presenter.
        int action = getActivity().getIntent().getIntExtra(PAN_INPUT_ACTION_TAG, PIN_DEFAULT_ACTION_CODE);
        getPresenter().getUserKYC(action);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        enableDisabeView(true);
        // Only errors on EditText views are shown, one toast each; editText is the only annotated
        // field here.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getContext());

            if (view instanceof EditText) {
                showError(message);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so none of them may be used after the view is destroyed.
        ButterKnife.unbind(this);
    }
}
