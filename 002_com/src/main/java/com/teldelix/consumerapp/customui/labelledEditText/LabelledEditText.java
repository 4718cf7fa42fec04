/*
 * Compound input made of a label, an EditText and a divider, inflated from edit_text_labelled and
 * wired by ButterKnife in the constructor. Its public methods forward to the inner views, so
 * callers set the label, hint, value, length limit, input type and text listeners without reaching
 * the EditText. The view fields are filled only by ButterKnife.bind, so every method depends on
 * the constructor having run.
 */
package com.teldelix.consumerapp.customui.labelledEditText;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.customui.divider.Divider;

public class LabelledEditText extends RelativeLayout {

    /**
     * Package-private so the binder in this package can assign it directly; the same holds for the
     * two fields below.
     */
    TextView textLabel;

    EditText editTextInput;

    Divider divider;

    public LabelledEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // With this view as root, inflate attaches the layout here and returns this view, which
        // ButterKnife then searches for the ids.
        View rootView = inflate(context, R.layout.edit_text_labelled, this);
        ButterKnife.bind(this, rootView);
    }

    public void setLabel(String label) {
        textLabel.setText(label);
    }

    public void setEditTextHint(String hint) {
        editTextInput.setHint(hint);
        // The hint colour is set from the userInputHint resource on every call.
        editTextInput.setHintTextColor(ContextCompat.getColor(getContext(), R.color.userInputHint));
    }

    public void setEditTextValue(String text) {
        editTextInput.setText(text);
        // Puts the cursor after the last character of the new text.
        editTextInput.setSelection(editTextInput.getText().length());
    }

    public void setEditTextLength(int length) {
        // Replaces any existing input filters with a single length limit, so earlier filters are
        // dropped.
        editTextInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(length)});
    }

    public void setEditTextInputType(int aType) {
        editTextInput.setInputType(aType);
    }

    public String getUserInput() {
        return String.valueOf(editTextInput.getText());
    }

    /**
     * Unlike setEditTextValue, this does not move the cursor to the end.
     */
    public void setText(String text) {
        editTextInput.setText(text);
    }

    public void setSelection(int position) {
        editTextInput.setSelection(position);
    }

    public void addTextChangedListener(TextWatcher lWatcher) {
        editTextInput.addTextChangedListener(lWatcher);
    }
}
