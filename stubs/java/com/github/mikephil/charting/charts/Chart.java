// Stand-in for MPAndroidChart v2's com.github.mikephil.charting.charts.Chart: a View holding chart data, description and legend switch.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws nothing but "No chart data available." until {@link #setData} is given data; touch is ignored. */
public abstract class Chart<T> extends View {

    protected T mData;
    protected final Legend mLegend = new Legend();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mDescription = "Description";
    private boolean mTouchEnabled = true;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(dp(10));
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public void setDescription(String description) {
        mDescription = description == null ? "" : description;
        invalidate();
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The content area is the view less padding and a fixed 4 dp inset, with no room set aside
        // for legend or axis labels as MPAndroidChart's computed offsets give.
        mViewPortHandler.getContentRect().set(getPaddingLeft() + dp(4), getPaddingTop() + dp(4),
                getWidth() - getPaddingRight() - dp(4), getHeight() - getPaddingBottom() - dp(4));
        if (mData == null) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        drawData(canvas);
        if (!mDescription.isEmpty()) {
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, getWidth() - getPaddingRight() - dp(4),
                    getHeight() - getPaddingBottom() - dp(4), mTextPaint);
        }
    }

    protected abstract void drawData(Canvas canvas);
}
