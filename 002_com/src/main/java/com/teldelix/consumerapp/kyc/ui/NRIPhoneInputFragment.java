/*
 * Single-page phone number input used in the NRI KYC pager. newInstance puts the label and caption
 * in the argument bundle, onCreate reads them back, and initializeView shows them once the view is
 * built. The field takes phone characters up to fifteen long. isValid strips every non-digit and
 * needs at least ten digits. getPhoneInput returns those digits with a plus sign in front, or null
 * when the check fails.
 */
package com.teldelix.consumerapp.kyc.ui;

import android.os.Bundle;
import android.text.InputFilter;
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
import com.teldelix.consumerapp.kyc.models.PhoneInput;

public class NRIPhoneInputFragment extends SingleInputFragment {

    protected static final String ARG_LABEL = "label";
    protected static final String ARG_CAPTION = "caption";

    TextView tvLabel;
    TextView tvCaption;
    EditText etInput;

    private String label;
    private String caption;

    protected Validator validator;
    QuickRule<EditText>[] quickRules;

    boolean hasValidation = false;

    /**
     * Passing label and caption as arguments lets the system rebuild the fragment with them after
     * recreation, since onCreate reads them from there.
     */
    public static NRIPhoneInputFragment newInstance(String label, String caption) {
        NRIPhoneInputFragment fragment = new NRIPhoneInputFragment();
        Bundle args = new Bundle();
        args.putString(ARG_LABEL, label);
        args.putString(ARG_CAPTION, caption);
        fragment.setArguments(args);
        return fragment;
    }

    public NRIPhoneInputFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_nriphone_input, container, false);

        ButterKnife.bind(this, rootView);
        initializeView();
        return rootView;
    }

    protected void initializeView() {
        tvLabel.setText(label);
        tvCaption.setText(caption);

        etInput.setInputType(InputType.TYPE_CLASS_PHONE);
        // The cap counts every typed character, separators included, so spaces and dashes reduce
        // the digits that fit.
        etInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(15)});

        // Rules are only registered when hasValidation is true, and then validator and quickRules
        // must both be non-null.
        if (hasValidation) {
            if (quickRules.length > 0) {
                for (QuickRule<EditText> quickRule : quickRules) {
                    validator.put(etInput, quickRule);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Missing keys become empty strings. With no arguments at all, label and caption stay
            // null.
            label = getArguments().getString(ARG_LABEL, "");
            caption = getArguments().getString(ARG_CAPTION, "");
        }
    }

    @Override
    public String getInput() {
        return null;
    }

    @Override
    public void setInput(String text) {

    }

    @Override
    public void setHintText(String text) {

    }

    @Override
    public void validateField() {

    }

    @Override
    public void setActive() {

    }

    @Override
    public void setErrorMessage(String text) {

    }

    @Override
    public void hideErrorMessage() {

    }

    public boolean isValid(){

        String phone = etInput.getText().toString();
        // Example: "(123) 456-7890" becomes "1234567890", which has ten digits and passes.
        // "12-345" becomes "12345", which has five digits and fails.
        phone = phone.replaceAll("\\D+","");

        return phone.length()>=10;
    }

    public PhoneInput getPhoneInput(){

        // Stays null when the entry is invalid, and the caller in the host fragment returns that
        // null unchanged.
        PhoneInput phoneInput=null;

        if(isValid()) {
            String phone = etInput.getText().toString();
            phone = phone.replaceAll("\\D+","");

            // Example: typed "91 98765 43210" gives digits "919876543210", stored as
            // "+919876543210". Leading zeros are kept as typed.
            phone = "+"+phone;

            phoneInput = new PhoneInput();
            phoneInput.setPhone(phone);
        }

        return phoneInput;
    }

}
