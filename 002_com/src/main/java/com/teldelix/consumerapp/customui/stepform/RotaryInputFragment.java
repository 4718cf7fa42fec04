/*
 * Step-form field that reads a number from a RotarySeekBar, shown with a label, a caption, a
 * primary display text and an optional second value and label. Arguments built by newInstance are
 * read in onCreate and applied to the bound views in initializeView, and the current value is
 * reported as the bar's angle. A rotate listener and Saripaar quick rules may be supplied before
 * or after the view exists: each is kept in a field and attached once the bar is bound, so callers
 * need not order these calls around onCreateView.
 */
package com.teldelix.consumerapp.customui.stepform;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobsandgeeks.saripaar.QuickRule;
import com.mobsandgeeks.saripaar.Validator;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.customui.rotaryseekbar.RotarySeekBar;

public class RotaryInputFragment extends SingleInputFragment {

    protected static final String ARG_LABEL = "label";
    protected static final String ARG_LABEL_SECONDARY = "secondaryLabel";
    protected static final String ARG_CAPTION = "caption";
    protected static final String ARG_MIN = "min";
    protected static final String ARG_MAX = "max";
    protected static final String ARG_INIT = "initialDisplay";
    protected static final String ARG_INIT2 = "initialDisplay2";

    protected TextView textViewSecondaryRotaryValue;
    protected TextView textViewSecondaryRotaryLabel;
    TextView tvLabel;
    TextView textViewRotaryValue;
    TextView tvCaption;
    TextView tvTextInputError;
    RotarySeekBar rsbRotaryInput;

    private String label;
    private String caption;
    private int minValue;
    private int maxValue;
    private String initialDisplay;
    private String initialDisplay2;
    private String secondaryLabel;

    protected Validator validator;
    @SuppressWarnings("unused")
    QuickRule[] quickRules;
    boolean hasValidation = false;

    RotarySeekBar.OnRotateListener mOnRotateListener;

    public RotaryInputFragment() {
    }

    /**
     * The seven-argument form adds the secondary display text and label; in both forms the bar's
     * range comes from min and max.
     */
    public static RotaryInputFragment newInstance(String label, String caption, int min, int max, String initialDisplay, String initialDisplay2, String lblSecondary) {
        RotaryInputFragment fragment = new RotaryInputFragment();
        Bundle args = getBundle(label, caption, min, max, initialDisplay);
        args.putString(ARG_INIT2, initialDisplay2);
        args.putString(ARG_LABEL_SECONDARY, lblSecondary);
        fragment.setArguments(args);
        return fragment;
    }

    public static RotaryInputFragment newInstance(String label, String caption, int min, int max, String initialDisplay) {
        RotaryInputFragment fragment = new RotaryInputFragment();
        fragment.setArguments(getBundle(label, caption, min, max, initialDisplay));
        return fragment;
    }

    private static Bundle getBundle(String label, String caption, int min, int max, String initialDisplay) {
        Bundle args = new Bundle();
        args.putString(ARG_LABEL, label);
        args.putString(ARG_CAPTION, caption);
        args.putInt(ARG_MIN, min);
        args.putInt(ARG_MAX, max);
        args.putString(ARG_INIT, initialDisplay);
        return args;
    }

    @Override
    public void setInput(String input) {
        //do nothing
    }

    @Override
    public void setHintText(String hint) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults apply per missing key: a range of 100 to 1000 and empty strings. With no
        // arguments at all the fields keep Java defaults, 0 and null.
        if (getArguments() != null) {
            label = getArguments().getString(ARG_LABEL, "");
            caption = getArguments().getString(ARG_CAPTION, "");
            minValue = getArguments().getInt(ARG_MIN, 100);
            maxValue = getArguments().getInt(ARG_MAX, 1000);
            initialDisplay = getArguments().getString(ARG_INIT, "");
            initialDisplay2 = getArguments().getString(ARG_INIT2, "");
            secondaryLabel = getArguments().getString(ARG_LABEL_SECONDARY, "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View v = inflater.inflate(R.layout.fragment_rotary_input, container, false);
        ButterKnife.bind(this, v);

        initializeView();

        return v;
    }

    protected void initializeView() {

        tvLabel.setText(label);
        tvCaption.setText(caption);
        textViewRotaryValue.setText(initialDisplay);

        // Register the listener.
        rsbRotaryInput.setMinValue(minValue);
        rsbRotaryInput.setMaxValue(maxValue);
        // Attaches a listener given through setOnRotateListener before the view was bound; one
        // given later goes straight to the bar.
        if (mOnRotateListener != null) {
            rsbRotaryInput.setOnRotateListener(mOnRotateListener);
        }
        // Rules given before the view existed are registered once the bar is bound.
        if (hasValidation) {
            registerQuickRules();
        }

        // Only a non-empty second value shows the secondary pair; otherwise their visibility is
        // left as the layout declares it.
        if (!initialDisplay2.isEmpty()) {
            textViewSecondaryRotaryLabel.setVisibility(View.VISIBLE);
            textViewSecondaryRotaryValue.setVisibility(View.VISIBLE);
            textViewSecondaryRotaryValue.setText(initialDisplay2);
            textViewSecondaryRotaryLabel.setText(secondaryLabel);
        }

    }

    /**
     * Creates a fresh Validator on each call, so a second call replaces the listener and rules.
     * Rules are put on the bar now if it is bound, and otherwise by initializeView; hasValidation
     * is set together with validator, which registerQuickRules relies on.
     */
    public void initializeValidation(
            Validator.ValidationListener listener,
            QuickRule... rules) {
        hasValidation = true;
        validator = new Validator(this);
        validator.setValidationListener(listener);
        this.quickRules = rules;
        registerQuickRules();
    }

    @SuppressWarnings("unchecked")
    private void registerQuickRules() {
        // Skips when the bar is not bound yet or no rules were given; an empty rules array
        // registers nothing.
        if (rsbRotaryInput != null && quickRules != null && quickRules.length > 0) {
            validator.put(rsbRotaryInput, quickRules);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this the bound view fields are null, so the display and error setters must not be
        // called.
        ButterKnife.unbind(this);
    }

    public int getIntegerInput() {
        // The value is the bar's angle as the bar reports it, not scaled by minValue or maxValue
        // here.
        int progress = rsbRotaryInput.getAngle();
        return progress;
    }

    @Override
    public String getInput() {
        return "" + getIntegerInput();
    }

    @Override
    public void validateField() {
        // Does nothing until initializeValidation has run; results then go to the listener given
        // there.
        if (hasValidation) {
            validator.validate();
        }
    }

    @Override
    public void setErrorMessage(String errorMsg) {
        tvTextInputError.setText(errorMsg);
        tvTextInputError.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorMessage() {
        // GONE, not INVISIBLE, so the error line takes no space while hidden.
        tvTextInputError.setText("");
        tvTextInputError.setVisibility(View.GONE);
    }

    @Override
    public void setActive() {
        //hide keyboard
        View view = getActivity().getCurrentFocus();
        //Nothing to hide if no view currently has focus
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void setOnRotateListener(RotarySeekBar.OnRotateListener onRotateListener) {
        // Also stored so initializeView can attach it if the bar is not bound yet.
        this.mOnRotateListener = onRotateListener;
        if (rsbRotaryInput != null) {
            rsbRotaryInput.setOnRotateListener(mOnRotateListener);
        }
    }

    public void setDisplayValue(String displayText) {
        // Requires the view to be bound.
        this.textViewRotaryValue.setText(displayText);
    }

    public void setDisplayValue2(String displayText) {
        // Sets the secondary value text but does not change its visibility, which initializeView
        // turns on only for a non-empty initial second value.
        this.textViewSecondaryRotaryValue.setText(displayText);

    }

}
