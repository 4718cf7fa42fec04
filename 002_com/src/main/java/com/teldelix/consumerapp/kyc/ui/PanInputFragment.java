/*
 * Single text input page that forces capital letters and can run Saripaar validation. A caller
 * turns validation on with initializeValidation, which creates a Validator with a listener and
 * stores the rules. initializeView then registers those rules on the field, so
 * initializeValidation must run before the view is created. validateField runs the validator only
 * when validation is on, and setActive focuses the field and shows the keyboard. onDestroy unbinds
 * the views.
 */
package com.teldelix.consumerapp.kyc.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobsandgeeks.saripaar.QuickRule;
import com.mobsandgeeks.saripaar.Validator;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.customui.stepform.SingleInputFragment;

public class PanInputFragment extends SingleInputFragment {

    protected static final String ARG_LABEL = "label";
    protected static final String ARG_CAPTION = "caption";
    protected static final String ARG_INPUTTYPE = "inputType";
    protected static final String ARG_LENGTH = "length";

    TextView tvLabel;
    TextView tvCaption;
    EditText etInput;

    /**
     * A value of zero or less leaves the input length unlimited, as checked in onCreateView.
     */
    protected int length;
    private String hintText = "";
    private String label;
    private String caption;
    private int inputType;

    protected Validator validator;
    QuickRule<EditText>[] quickRules;

    boolean hasValidation = false;

    public PanInputFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pan_input, container, false);

        ButterKnife.bind(this, rootView);
        initializeView();

        // Runs after initializeView. setFilters replaces any filters already on the field.
        // Example: length 10 caps entry at ten characters.
        if(length>0) {
            etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        }

        return rootView;
    }

    protected void initializeView() {
        // The caps flag asks the keyboard for capital letters.
        etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);

        if (hasValidation) {
            // Calling initializeValidation with no rules yields an empty array, so this loop is
            // skipped.
            if (quickRules.length > 0) {
                for (QuickRule<EditText> quickRule : quickRules) {
                    validator.put(etInput, quickRule);
                }
            }
        }
    }

    /**
     * Only has an effect if called before onCreateView, because rules are attached in
     * initializeView.
     */
    public void initializeValidation(Validator.ValidationListener validationListener, QuickRule... quickRules) {
        hasValidation = true;
        validator = new Validator(this);
        validator.setValidationListener(validationListener);
        this.quickRules = quickRules;
    }

    @Override
    public void setHintText(String text) {
    }

    @Override
    public void setErrorMessage(String message) {
    }

    @Override
    public void hideErrorMessage() {
    }

    @Override
    public String getInput() {
        return etInput.getText().toString();
    }

    @Override
    public void setInput(String input) {
        etInput.setText(input);
    }

    @Override
    public void validateField() {
        if (hasValidation) {
            // validate returns nothing here, and the outcome reaches the listener given to
            // initializeValidation.
            validator.validate();
        }
    }

    @Override
    public void setActive() {
        etInput.requestFocus();
        // Resize mode shrinks the window for the keyboard so the focused field stays visible.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The field must hold focus, which the line above requests, before showSoftInput can open
        // the keyboard for it.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etInput, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the three view fields that the view binder set.
        ButterKnife.unbind(this);
    }
}
