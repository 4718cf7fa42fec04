/*
 * A step-form page that collects a single date. Label, caption and hint travel in the argument
 * Bundle built by newInstance, are read back in onCreate, and are applied to the views by
 * initializeView once onCreateView has bound them. Tapping the field opens a date picker; the
 * chosen day is stored twice, as dd/MM/yyyy text in the field and as a UTC DateTime in mDateTime,
 * which getDateInput and getInput expose. Validation is opt-in: initializeValidation must run
 * before onCreateView so that initializeView can attach the stored QuickRules to the field.
 * validateField then runs the Validator, which reports to the listener that was passed in.
 */
package com.teldelix.consumerapp.kyc.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.codetroopers.betterpickers.datepicker.DatePickerBuilder;
import com.codetroopers.betterpickers.datepicker.DatePickerDialogFragment;
import com.mobsandgeeks.saripaar.QuickRule;
import com.mobsandgeeks.saripaar.Validator;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.customui.stepform.SingleInputFragment;

import java.util.Calendar;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class DateInputFragment extends SingleInputFragment{

    TextView etTextInput;
    TextView tvLabel;
    TextView tvCaption;

    Calendar mCalendar;

    /**
     * Stays null until the user picks a date or setInput parses one; getInput and getDateInput
     * read it without a check.
     */
    private DateTime mDateTime;
    Validator validator;

    protected static final String ARG_LABEL = "label";
    protected static final String ARG_CAPTION = "caption";
    protected static final String ARG_HINT = "hint";
    /**
     * False by default. Only initializeValidation sets it, so without that call validateField does
     * nothing and no rules are attached.
     */
    boolean hasValidation;
    QuickRule[] quickRules;
    private String label;
    private String caption;
    private String hintText;

    /**
     * Keeping the strings in fragment arguments rather than fields lets the framework restore them
     * when it re-creates the fragment.
     */
    public static DateInputFragment newInstance(String label, String caption, String hint) {
        DateInputFragment fragment = new DateInputFragment();
        Bundle args = new Bundle();
        args.putString(ARG_LABEL, label);
        args.putString(ARG_CAPTION, caption);
        args.putString(ARG_HINT, hint);

        fragment.setArguments(args);
        return fragment;
    }

    public DateInputFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments are null when the fragment is built with the bare constructor, so label,
        // caption and hint stay null and the views show no text.
        if (getArguments() != null) {
            label = getArguments().getString(ARG_LABEL);
            caption = getArguments().getString(ARG_CAPTION);
            hintText = getArguments().getString(ARG_HINT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_date_input, container, false);
        ButterKnife.bind(this, rootView);
        mCalendar = Calendar.getInstance();
        initializeView();
        return rootView;
    }

    protected void initializeView(){
        tvLabel.setText(label);
        tvCaption.setText(caption);
        etTextInput.setHint(hintText);
        // An empty rule array leaves the field unvalidated even though validateField still calls
        // validate.
        if(hasValidation){
            if(quickRules.length > 0){
                for(QuickRule quickRule:quickRules) {
                    validator.put(etTextInput,quickRule);
                }
        }}
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so they are not used after the view hierarchy is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void setHintText(String text) {

    }

    @Override
    public String getInput() {
        // Returns Joda's ISO-8601 text for the stored date, not the dd/MM/yyyy text shown in the
        // field.
        return mDateTime.toString();
    }

    @Override
    public void setInput(String input) {
        // Input must match dd/MM/yyyy, e.g. "05/03/2000"; Joda throws on text it cannot parse, and
        // the field is then left unchanged.
        mDateTime  = DateTimeFormat.forPattern("dd/MM/yyyy").withZoneUTC().parseDateTime(input);
        etTextInput.setText(input);
    }

    @Override
    public void setErrorMessage(String errorMessage) {

    }

    @Override
    public void hideErrorMessage() {

    }

    @Override
    public void setActive() {

    }

    @Override
    public void validateField() {
        if(hasValidation) {
            // The outcome goes to the ValidationListener registered in initializeValidation, not
            // back to this fragment.
            validator.validate();
        }
    }

    void selectDate() {
            // Needs the host activity to expose a support FragmentManager, since the picker is
            // shown as a dialog fragment on it.
            DatePickerBuilder dpb = new DatePickerBuilder()
                    .setFragmentManager(getActivity().getSupportFragmentManager())
                    .setStyleResId(R.style.DatePicker)
                    .addDatePickerDialogHandler(new DatePickerDialogFragment.DatePickerDialogHandler() {
                        @Override
                        public void onDialogDateSet(int reference, int year, int monthOfYear, int dayOfMonth) {
                            // The month is shifted by one before formatting, so a picker value of
                            // 2 for March becomes 3. Numbers are not padded: day 5, month 2, year
                            // 2000 yields "5/3/2000" in the field.
                            String date = dayOfMonth +  "/" + (monthOfYear +1) + "/" + year;
                            // Parsing in UTC gives midnight UTC on the chosen day, so the stored
                            // date does not depend on the device's time zone.
                            mDateTime  = DateTimeFormat.forPattern("dd/MM/yyyy").withZoneUTC().parseDateTime(date);
                            etTextInput.setText(date);
                        }
                    })
                    .setYearOptional(false);
            dpb.show();
    }

    public DateTime getDateInput(){
        return mDateTime;
    }

    /**
     * Creates a Validator bound to this fragment and keeps the rules for initializeView. A second
     * call replaces both the Validator and the rule array.
     */
    public void initializeValidation(Validator.ValidationListener validationListener, QuickRule... quickRules){

        hasValidation =  true;
        validator =  new Validator(this);
        validator.setValidationListener(validationListener);
        this.quickRules = quickRules;
    }

}
