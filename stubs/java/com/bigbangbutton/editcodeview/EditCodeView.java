// Stand-in for the EditCodeView library's com.bigbangbutton.editcodeview.EditCodeView: a numeric EditText holding the typed code.
package com.bigbangbutton.editcodeview;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Takes up to {@code codeLength} digits (layout attribute {@code codeLength}, default 6, the app's OTP length).
 */
public class EditCodeView extends AppCompatEditText {

    private static final int DEFAULT_CODE_LENGTH = 6;

    public EditCodeView(Context context) {
        super(context);
        initCode(null);
    }

    public EditCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCode(attrs);
    }

    public EditCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCode(attrs);
    }

    private void initCode(AttributeSet attrs) {
        int codeLength = DEFAULT_CODE_LENGTH;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("codeLength".equals(attrs.getAttributeName(i))) {
                    codeLength = Math.max(1, attrs.getAttributeIntValue(i, DEFAULT_CODE_LENGTH));
                }
            }
        }
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
    }

    public String getCode() {
        return getText() == null ? "" : getText().toString();
    }

    public void clearCode() {
        setText("");
    }
}
