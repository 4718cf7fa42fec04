/*
 * Step-form field that picks a number from a SeekBar split into a fixed count of steps spread
 * evenly between a minimum and a maximum. Arguments are read in onCreate; onCreateView binds the
 * layout and initializeView sets the bar's max and a listener that shows each new value in
 * currency format. Validation is optional: initializeValidation makes Saripaar read the bar
 * through getInput, so the @NotEmpty rule on sbInput checks that string.
 */
package com.teldelix.consumerapp.customui.stepform;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobsandgeeks.saripaar.QuickRule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.adapter.ViewDataAdapter;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.util.UIUtils;

import java.lang.annotation.Annotation;

public class SliderInputFragment extends SingleInputFragment {

    /**
     * Static and read in onCreateView, so whatever value it holds when the view is inflated picks
     * the layout.
     */
    protected static int fragmentLayout = R.layout.fragment_slider_input;

    protected static final String ARG_LABEL = "label";
    protected static final String ARG_CAPTION = "caption";
    protected static final String ARG_STEPS = "steps";
    protected static final String ARG_MIN = "min";
    protected static final String ARG_MAX = "max";

    TextView tvLabel;
    TextView tvSliderValue;
    TextView tvCaption;
    @NotEmpty
    SeekBar sbInput;
    TextView tvTextInputError;

    private String label;
    private String caption;
    protected int steps;
    private int minValue;
    private int maxValue;

    protected Validator validator;
    @SuppressWarnings("unused")
    QuickRule<EditText>[] quickRules;
    boolean hasValidation = false;

    public SliderInputFragment() {
        // Required empty public constructor
    }

    public static SliderInputFragment newInstance(String label, String caption, int steps, int min, int max) {
        SliderInputFragment fragment = new SliderInputFragment();
        Bundle args = new Bundle();
        args.putString(ARG_LABEL, label);
        args.putString(ARG_CAPTION, caption);
        args.putInt(ARG_STEPS, steps);
        args.putInt(ARG_MIN, min);
        args.putInt(ARG_MAX, max);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setInput(String input) {
    }

    @Override
    public void setHintText(String hint) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            label = getArguments().getString(ARG_LABEL, "");
            caption = getArguments().getString(ARG_CAPTION, "");
            // Defaults when a key is missing: 10 steps over 100 to 1000.
            steps = getArguments().getInt(ARG_STEPS, 10);
            minValue = getArguments().getInt(ARG_MIN, 100);
            maxValue = getArguments().getInt(ARG_MAX, 1000);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View v = inflater.inflate(fragmentLayout, container, false);
        ButterKnife.bind(this, v);

        initializeView();

        return v;
    }

    protected void initializeView() {

        tvLabel.setText(label);
        tvCaption.setText(caption);
        // Progress runs from 0 to steps - 1, giving exactly steps positions; with 10 steps the bar
        // has positions 0 through 9.
        sbInput.setMax(steps - 1);
        sbInput.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs on every progress change, from the user or from code, and maps progress
                // through getIntegerInput before formatting.
                tvSliderValue.setText(UIUtils.getCurrencyFormat(getIntegerInput()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

    }

    public void initializeValidation(
            Validator.ValidationListener listener,
            QuickRule... rules) {
        hasValidation = true;
        validator = new Validator(this);
        // The adapter lets the validator read a SeekBar as the string from getInput, such as
        // "400", rather than its raw progress.
        validator.registerAdapter(SeekBar.class, new ViewDataAdapter<SeekBar, String>() {
            @Override
            public String getData(SeekBar view) {
                return getInput();
            }

            // Returning false means the rules never treat the bar's value as an optional empty
            // value.
            public <T extends Annotation> boolean containsOptionalValue(SeekBar view, T ruleAnnotation) {
                return false;
            }
        });
        validator.setValidationListener(listener);
        this.quickRules = rules;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    public int getIntegerInput() {
        int progress = sbInput.getProgress();
        // Multiplies before dividing so integer division loses as little as possible: steps 10,
        // min 100, max 1000 and progress 3 give 3 * 900 / 9 + 100 = 400, and progress 9 gives
        // 1000. Uneven splits round toward min: steps 4, min 0, max 10 and progress 1 give 3.
        // Steps must be at least 2, since steps - 1 is the divisor.
        int value = progress * (maxValue - minValue) / (steps-1) + minValue;
        return value;
    }

    @Override
    public String getInput() {
        return "" + getIntegerInput();
    }

    @Override
    public void validateField() {
        if (hasValidation) {
            // Does nothing until initializeValidation has run; results are delivered to its
            // listener.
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

}
