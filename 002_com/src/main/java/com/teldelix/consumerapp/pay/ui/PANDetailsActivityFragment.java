/*
 * Collects a PAN and a date of birth and passes them to the presenter's KYC call. onCreate injects
 * the services and registers the fragment as the activity's back-press listener. onCreateView
 * binds the views, logs analytics events, sets up the toolbar and installs a Saripaar validator
 * with one rule per field. The date field opens a picker limited to ages 18 to 120, and each pick
 * fills both the visible text and mDateTime. The submit button runs the validator: success sends
 * the PAN text and mDateTime to PANPresenter, and each failure is shown as a toast.
 */
package com.teldelix.consumerapp.pay.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.google.android.material.appbar.AppBarLayout;
import com.mobsandgeeks.saripaar.QuickRule;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.squareup.otto.Bus;
import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.BackPressedListener;
import com.teldelix.consumerapp.core.ui.BaseActivity;
import com.teldelix.consumerapp.core.ui.BaseMvpFragment;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;
import com.teldelix.consumerapp.customui.labelledEditText.LabelledEditText;
import com.teldelix.consumerapp.customui.popupDialog.CustomDialog;
import com.teldelix.consumerapp.dashboard.ui.DashboardActivityFragment;
import com.teldelix.consumerapp.pay.presenter.PANPresenter;
import com.teldelix.consumerapp.pay.views.PANView;
import com.teldelix.consumerapp.user.services.UserService;

import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class PANDetailsActivityFragment extends BaseMvpFragment<PANView, PANPresenter>
        implements PANView, BackPressedListener,Validator.ValidationListener{

    @Inject
    UserService userService;
    @Inject
    AppState mAppState;
    @Inject
    AnalyticsEventsLogger analyticsEventsLogger;
    @Inject
    FragmentLifecycleListener fragmentLifecycleListener;

    @Inject
    Bus bus;

    // views are bound by PANDetailsActivityFragment$$ViewBinder
    LabelledEditText mEdtPanNumber;
    EditText mEdtDateOfBirth;

    Button buttonCta;
    Toolbar toolbar;

    private DatePickerDialog datePickerDialog;
    private Validator validator;

    /**
     * Holds midnight UTC of the picked birth date. It stays null until the picker reports a date
     * and is passed unchanged to the presenter when validation succeeds.
     */
    private DateTime mDateTime;

    /**
     * Sets the date the picker opens on; month is zero-based, as in Calendar.
     * initializeDateOfBirth seeds these with today, and each pick overwrites them, so reopening
     * the picker starts at the last chosen date.
     */
    private int year, month, day;

    /**
     * Builds a fresh dialog on every call. Both bounds are computed from the current time when the
     * dialog opens, so the selectable window always spans the 102 years between 120 and 18 years
     * ago.
     */
    public void showDatePickerDialog() {
        datePickerDialog = new DatePickerDialog(getContext(), datePickerListener, year, month, day);

        Calendar maxCal = Calendar.getInstance();
        maxCal.add(Calendar.YEAR, -18); // must be at least 18 years old

        datePickerDialog.getDatePicker().setMaxDate(maxCal.getTimeInMillis());

        Calendar minCal = Calendar.getInstance();
        minCal.add(Calendar.YEAR, -120);

        datePickerDialog.getDatePicker().setMinDate(minCal.getTimeInMillis());

        datePickerDialog.show();
    }

    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;

            // DatePicker months are zero-based, so March arrives as 2 and is written as 3. Day and
            // month are not padded, as in 5/3/1990, and the dd/MM/yyyy pattern still parses that
            // form. withZoneUTC makes the result midnight UTC, so the stored day does not depend
            // on the device zone.
            String date = day + "/" + (month + 1) + "/" + year;

            mDateTime = DateTimeFormat.forPattern("dd/MM/yyyy").withZoneUTC().parseDateTime(date);
            mEdtDateOfBirth.setText(date);
        }
    };

    @Override
    public PANPresenter createPresenter() {
        // Hands the injected services to the presenter. It must therefore run only after the
        // injection performed in onCreate.
        return new PANPresenter(getContext(),userService,mAppState, analyticsEventsLogger, fragmentLifecycleListener);
    }

    /**
     * Runs every registered rule. Saripaar then calls either onValidationSucceeded or
     * onValidationFailed on this fragment.
     */
    public void onClick(){
        validator.validate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes first because createPresenter and the setup in onCreateView read the
        // injected fields.
        MainApplication application = (MainApplication) getActivity().getApplication();
        application.getAppComponent().inject(this);
        ((BaseActivity) getActivity()).setBackPressedListener(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.fragment_pan_create, container, false);
        // Binding must come before the setup calls below, because each of them reads the bound
        // view fields.
        ButterKnife.bind(this, rootView);

        String eventName = "KYC_Initiated";
        // Each event name is recorded twice: once in the app's analytics logger and once in
        // AppsFlyer.
        analyticsEventsLogger.addEvent(eventName, null);
        AppsFlyerLib.getInstance().logEvent(FacebookSdk.getApplicationContext(), eventName, null);
        String eventNameKYc = "KYC_Completed";
        analyticsEventsLogger.addEvent(eventNameKYc, null);
        AppsFlyerLib.getInstance().logEvent(FacebookSdk.getApplicationContext(), eventNameKYc, null);
        String eventNameOpenDemat = "Open_Link_Investment_Account_Initiated";
        analyticsEventsLogger.addEvent(eventNameOpenDemat, null);
        AppsFlyerLib.getInstance().logEvent(FacebookSdk.getApplicationContext(), eventNameOpenDemat, null);
        nextActivity();
        bindRootView(rootView);

        setupActionBar();
        // The validator must exist before the two field initializers run, because both register
        // their rules with validator.put.
        initializeInputValidator();
        initializPANEditText();
        initializeDateOfBirth();
        vFullLoader.setVisibility(View.GONE);
        return rootView;
    }

    /**
     * Shows a payment-success dialog with the given description and footer. Its single button only
     * dismisses the dialog.
     */
    private void showPaymentSuccDialog(String description, String footer){
        final CustomDialog dialog = new CustomDialog(getActivity());

        dialog.setImage("true");
        dialog.setTitle(getResources().getString(R.string.payment_succesfull), 0, "true");
        dialog.setDescription(description, "true", footer);
        dialog.setButton("true", 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    //toolbar setup
    private void setupActionBar() {
        AppBarLayout.LayoutParams mToolbarParams = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        // The snap, enter-always and scroll flags make the toolbar scroll away with the content
        // and reappear on any upward scroll. It always settles either fully shown or fully hidden.
        mToolbarParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the binder's unbind, so those fields are null until
        // the next onCreateView.
        ButterKnife.unbind(this);
        unbindRootView();
    }

    /**
     * Besides adding the date rule, this sets the submit button's label. The rule checks only that
     * the date text is non-empty; the exact date comes from mDateTime.
     */
    private void initializeDateOfBirth(){
        buttonCta.setText(getString(R.string.username_cta_text));

        final Calendar c = Calendar.getInstance();
        year  = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day   = c.get(Calendar.DAY_OF_MONTH);

        validator.put(mEdtDateOfBirth, new QuickRule<EditText>() {
            @Override
            public boolean isValid(EditText editText) {
                return editText.getText().length() > 0;
            }

            @Override
            public String getMessage(Context context) {
                return context.getString(R.string.pan_invalid_date_of_birth_err);
            }
        });
    }

    private void initializPANEditText(){
        mEdtPanNumber.setLabel(getString(R.string.pan_number));
        mEdtPanNumber.setEditTextHint("Enter your PAN number");
        mEdtPanNumber.setEditTextInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        // The limit of ten matches the exact length required by the PAN rule below.
        mEdtPanNumber.setEditTextLength(10);

        mEdtPanNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText fires this watcher again. The equality check ends the loop, because the
                // second pass already sees upper-case text. Moving the cursor to the end keeps
                // typing continuous after the text is replaced.
                String mString = s.toString();
                if (!mString.equals(mString.toUpperCase())) {
                    mString = mString.toUpperCase();
                    mEdtPanNumber.setText(mString);
                    mEdtPanNumber.setSelection(mString.length());
                }
            }
        });

        validator.put(mEdtPanNumber, new QuickRule<LabelledEditText>() {
            @Override
            public boolean isValid(LabelledEditText labelledEditText) {
                // The pattern requires five upper-case letters, four digits and one upper-case
                // letter. "ABCDE1234F" matches; "abcde1234f" and any nine-character value do not.
                // The pattern is compiled again on every validation.
                Pattern pcreditCardPattern = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}");

                return pcreditCardPattern.matcher(labelledEditText.getUserInput()).matches() && labelledEditText.getUserInput().length() > 0;

            }

            @Override
            public String getMessage(Context context) {
                return context.getString(R.string.pan_invalid_pan_number_err);
            }
        });
    }


    private void initializeInputValidator(){
        validator = new Validator(this);
        validator.setValidationListener(this);
    }

    @Override
    public void onValidationSucceeded() {
        // Reached only when both rules pass, so the PAN matches the pattern and the date text is
        // non-empty.
        getPresenter().callKYcApi(mEdtPanNumber.getUserInput(), mDateTime);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {

        // Shows one toast per failed field, in the order Saripaar reports the failures.
        for (ValidationError error : errors) {
            showToast(error.getCollatedErrorMessage(getActivity()));
        }

    }

    @Override
    public boolean onBackPressed() {
        finishActivity();
        return true;
    }

    @Override
    public void nextActivity() {
        // Resets the lifecycle timeout that is keyed by the dashboard fragment's class name, then
        // closes the hosting activity.
        fragmentLifecycleListener.resetTimeout(DashboardActivityFragment.class.getName());
        getActivity().finish();
    }
}
