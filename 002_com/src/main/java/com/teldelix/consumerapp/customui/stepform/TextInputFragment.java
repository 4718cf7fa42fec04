/*
 * One text-entry step of a step form, set up through arguments from newInstance and checked with a
 * Saripaar Validator. onCreate injects dependencies and reads the arguments. onCreateView inflates
 * fragmentLayout, binds the views, runs initializeView and applies the length limit.
 * initializeValidation must be called before the view is created, because initializeView is where
 * its quick rules get attached. The keyboard's Done action runs validateField, and the step form
 * drives getInput, setInput, setHintText and setActive through the SingleInputFragment overrides.
 */
package com.teldelix.consumerapp.customui.stepform;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.mobsandgeeks.saripaar.QuickRule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;

import javax.inject.Inject;

public class TextInputFragment extends SingleInputFragment {
    // the fragment initialization parameters
    protected static final String ARG_LABEL = "label";
    protected static final String ARG_CAPTION = "caption";
    protected static final String ARG_LENGTH = "length";
    protected static final String ARG_INPUTTYPE = "inputType";
    protected static final String ARG_CURRENCY = "currency";

    /**
     * This field is static and not final, so a change here applies to every instance that inflates
     * afterwards, not to a single fragment.
     */
    protected static int fragmentLayout = R.layout.fragment_text_input;

    TextView tvLabel;
    TextView tvCaption;
    /**
     * The Validator built over this fragment reads this annotation, so validate() reports a
     * failure when the field is empty.
     */
    @NotEmpty EditText etInput;

    protected Validator validator;
    /**
     * Set by initializeValidation and attached to etInput in initializeView.
     */
    QuickRule<EditText>[] quickRules;

    TextView tvTextInputError;

    private String label;
    private String caption;
    protected int length;
    private int inputType;
    private boolean currency;

    @Inject
    AnalyticsEventsLogger mAnalyticsEventsLogger;

    boolean hasValidation = true;
    /**
     * Applied only in initializeView, so a hint passed to setHintText after the view exists does
     * not appear until the view is built again.
     */
    private String hintText = "";

    public TextInputFragment() {
    }

    /**
     * The parameters go into the arguments bundle so they are still there when the fragment is
     * re-created; onCreate reads them back.
     */
    public static TextInputFragment newInstance(String label, String caption, int length, int inputType, boolean currency) {
        TextInputFragment fragment = new TextInputFragment();
        Bundle args = new Bundle();
        args.putString(ARG_LABEL, label);
        args.putString(ARG_CAPTION, caption);
        args.putInt(ARG_LENGTH, length);
        args.putInt(ARG_INPUTTYPE, inputType);
        args.putBoolean(ARG_CURRENCY, currency);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((MainApplication) getActivity().getApplication()).getAppComponent().inject(this);

        // Without arguments (plain constructor) the fields keep Java defaults: length 0 means no
        // limit and inputType 0. With arguments but a missing key, length falls back to 500 and
        // the input type to TYPE_CLASS_TEXT.
        if (getArguments() != null) {
            label = getArguments().getString(ARG_LABEL, "");
            caption = getArguments().getString(ARG_CAPTION, "");
            length = getArguments().getInt(ARG_LENGTH,500);
            inputType = getArguments().getInt(ARG_INPUTTYPE, InputType.TYPE_CLASS_TEXT);
            currency = getArguments().getBoolean(ARG_CURRENCY, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The static layout is read here, at inflate time.
        View view = inflater.inflate(fragmentLayout, container, false);


        ButterKnife.bind(this, view);
        initializeView();

        // Zero or a negative length skips the filter, leaving input unlimited.
        if(length > 0) {
            InputFilter[] filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.LengthFilter(length);
            etInput.setFilters(filterArray);
        }

        return view;
    }

    /**
     * Protected so subclasses can change setup; this runs inside onCreateView after binding.
     */
    protected void initializeView(){
        tvLabel.setText(this.label);
        tvCaption.setText(caption);
        etInput.setInputType(inputType);
        etInput.setHint(hintText);

        if(hasValidation) {
            // quickRules is only set by initializeValidation, which also creates the validator, so
            // validator is not null when put() runs here.
            if (quickRules != null && quickRules.length > 0) {
                for (QuickRule<EditText> quickRule : quickRules)
                    validator.put(etInput, quickRule);
            }
        }

        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only Done is consumed; other actions return false so the keyboard's default
                // handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    validateField();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The Validator scans this fragment's annotated fields and reports to the given listener.
     * Rules passed after onCreateView are stored but not attached until initializeView runs again.
     */
    public void initializeValidation(Validator.ValidationListener validationListener, QuickRule... quickRules)
    {
        hasValidation = true;
        validator = new Validator(this);
        validator.setValidationListener(validationListener);
        this.quickRules = quickRules;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound views, including etInput, which setActive checks for null.
        ButterKnife.unbind(this);
    }

    @Override
    public String getInput() {
        String input = etInput.getText().toString();

        // In currency mode the first four characters are dropped, so "ABCD125" returns "125". Text
        // of four characters or fewer, such as "1234", is returned unchanged.
        if(currency && input.length() > 4)
            input = input.substring(4);

        return input;
    }

    @Override
    public void setInput(String input) {
        etInput.setText(input);
        // Moves the cursor to the end of the new text.
        etInput.setSelection(etInput.getText().toString().length());
    }

    @Override
    public void validateField(){

        // The validator runs only while hasValidation is true; its listener receives the result.
        if(hasValidation) {
            validator.validate();
        }
    }

    @Override
    public void setErrorMessage(String message)
    {
        tvTextInputError.setText(message);
        tvTextInputError.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorMessage()
    {
        tvTextInputError.setText("");
        // GONE also frees the space the error text took up in the layout.
        tvTextInputError.setVisibility(View.GONE);
    }

    @Override
    public void setHintText(String hint){

        hintText = hint;
    }

    @Override
    public void setActive()
    {
        // Once the views are bound this focuses the field and opens the keyboard. Otherwise it
        // logs a non-fatal event and tries again after 300 ms, with no limit on retries.
        if(etInput != null) {
            etInput.requestFocus();
            // ADJUST_RESIZE shrinks the window for the keyboard, so the focused field can stay
            // visible above it.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etInput, 0);
        }
        else
        {
            // Views not bound yet; retry shortly
            Crashlytics.logException(new Throwable("TextInputFragmentDelayed"));

            // A no-argument Handler uses the calling thread's Looper, so this path must run on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setActive();
                }
            }, 300);
        }
    }
}
