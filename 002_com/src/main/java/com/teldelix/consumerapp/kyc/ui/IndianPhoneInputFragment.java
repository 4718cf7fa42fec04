/*
 * A step-form page that collects a phone number in an EditText set to the phone input type. Label
 * and caption travel in the argument Bundle built by newInstance, are read in onCreate with
 * empty-string defaults, and are shown by initializeView after onCreateView binds the views.
 * getInput returns the field's current text. Rules handed to initializeValidation are attached to
 * the field in initializeView, and validateField runs them, reporting through the listener that
 * was given.
 */
package com.teldelix.consumerapp.kyc.ui;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobsandgeeks.saripaar.QuickRule;
import com.mobsandgeeks.saripaar.Validator;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.customui.stepform.SingleInputFragment;

public class IndianPhoneInputFragment extends SingleInputFragment{

    private static final String ARG_LABEL = "label";
    private static final String ARG_CAPTION = "caption";

    TextView tvLabel;
    TextView tvCaption;
    EditText etInput;

    private Validator validator;
    /**
     * Starts true, so initializeView reads quickRules and validator on every view creation.
     * initializeValidation has to run before onCreateView.
     */
    boolean hasValidation = true;
    QuickRule<EditText>[] quickRules;

    private String label;
    private String caption;

    public static IndianPhoneInputFragment newInstance(String label, String caption) {
        IndianPhoneInputFragment fragment = new IndianPhoneInputFragment();
        Bundle args = new Bundle();
        args.putString(ARG_LABEL, label);
        args.putString(ARG_CAPTION, caption);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_indianphone_input, container, false);
        ButterKnife.bind(this, rootView);
        initializeView();
        return rootView;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // The empty-string defaults mean a missing key shows blank text instead of passing
            // null to setText.
            label = getArguments().getString(ARG_LABEL, "");
            caption = getArguments().getString(ARG_CAPTION, "");
        }
    }

    protected void initializeView(){
        tvLabel.setText(label);
        tvCaption.setText(caption);
        // Brings up the phone keypad; it does not restrict what text ends up in the field.
        etInput.setInputType(InputType.TYPE_CLASS_PHONE);
        if(hasValidation){
            if(quickRules.length > 0){
                for(QuickRule<EditText> quickRule:quickRules) {
                    validator.put(etInput,quickRule);
                }
            }}
    }

    @Override
    public void setHintText(String text) {

    }

    public void initializeValidation(Validator.ValidationListener validationListener, QuickRule... quickRules){

        hasValidation =  true;
        validator =  new Validator(this);
        validator.setValidationListener(validationListener);
        this.quickRules = quickRules;
    }

    @Override
    public String getInput() {
        // Returns the text as typed, with no trimming or normalising; rules attached through
        // initializeValidation are the only checks.
        return etInput.getText().toString();
    }

    @Override
    public void setInput(String input) {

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
            validator.validate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views are unbound in onDestroy rather than onDestroyView, so the fields keep their view
        // references between those two callbacks.
        ButterKnife.unbind(this);
    }
}
