// Stand-in for the OtpView library's com.mukesh.OtpView: an EditText holding the typed code, one underline per item, completion callback.
package com.mukesh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Holds up to {@code itemCount} characters (layout attribute {@code itemCount}, default 6, the length the
 * app's promo codes have) and calls the {@link OnOtpCompletionListener} when the text reaches that length.
 */
public class OtpView extends AppCompatEditText {

    private static final int DEFAULT_ITEM_COUNT = 6;

    private int itemCount = DEFAULT_ITEM_COUNT;
    private int lineColor = Color.BLACK;
    private boolean hideLineWhenFilled;
    private OnOtpCompletionListener otpCompletionListener;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public OtpView(Context context) {
        super(context);
        initOtp(null);
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initOtp(attrs);
    }

    public OtpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initOtp(attrs);
    }

    private void initOtp(AttributeSet attrs) {
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("itemCount".equals(attrs.getAttributeName(i))) {
                    // Only itemCount is read, matched by its name in any namespace; the library's
                    // other layout attributes, such as lineColor or viewType, have no effect here.
                    itemCount = Math.max(1, attrs.getAttributeIntValue(i, DEFAULT_ITEM_COUNT));
                }
            }
        }
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics()));
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(itemCount)});
        setBackground(null);
        setCursorVisible(false);
    }

    public void setLineColor(int color) {
        lineColor = color;
        invalidate();
    }

    public void setHideLineWhenFilled(boolean hideLineWhenFilled) {
        this.hideLineWhenFilled = hideLineWhenFilled;
        invalidate();
    }

    public void setOtpCompletionListener(OnOtpCompletionListener listener) {
        otpCompletionListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Called by the TextView constructor too, before the listener can exist.
        if (otpCompletionListener != null && text != null && text.length() == itemCount) {
            otpCompletionListener.onOtpCompleted(text.toString());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean filled = getText() != null && getText().length() >= itemCount;
        if (hideLineWhenFilled && filled) {
            return;
        }
        linePaint.setColor(lineColor);
        float left = getPaddingLeft() + getScrollX();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The slots split the view's width evenly, and the text is drawn as a plain EditText draws
        // it, so a character need not sit over its underline; the library sizes items by itemWidth
        // and itemSpacing and draws each character inside its item.
        float slot = width / itemCount;
        float gap = slot * 0.15f;
        float y = getHeight() - getPaddingBottom() - linePaint.getStrokeWidth();
        for (int i = 0; i < itemCount; i++) {
            float x = left + i * slot;
            canvas.drawLine(x + gap, y, x + slot - gap, y, linePaint);
        }
    }
}
