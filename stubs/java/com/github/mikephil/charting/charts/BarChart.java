// Stand-in for MPAndroidChart v2's com.github.mikephil.charting.charts.BarChart: draws (stacked) bars from its BarData with Canvas.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/** Bars start at zero and scale to the highest stack; x labels, grid and axis lines follow the axis switches. */
public class BarChart extends Chart<BarData> {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mDrawGridBackground = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
        invalidate();
    }

    @Override
    protected void drawData(Canvas canvas) {
        RectF area = new RectF(mViewPortHandler.getContentRect());
        float labelHeight = mXAxis.isDrawLabelsEnabled() ? mTextPaint.getTextSize() + dp(4) : 0;
        // Only TOP puts the x labels above the bars; BOTH_SIDED, TOP_INSIDE and BOTTOM_INSIDE all
        // land at the bottom here, whereas MPAndroidChart draws them on both sides or inside the
        // content area.
        if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) {
            area.top += labelHeight;
        } else {
            area.bottom -= labelHeight;
        }
        if (area.width() <= 0 || area.height() <= 0) {
            return;
        }
        if (mDrawGridBackground) {
            mBarPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(area, mBarPaint);
        }

        List<String> xVals = mData.getXVals();
        int count = xVals.size();
        // The tallest stack reaches the full height, and all sets share one maximum whatever their
        // axis dependency, unlike MPAndroidChart, which leaves a default margin above the top
        // value and scales right-axis sets against the right axis.
        float max = 0;
        for (IBarDataSet set : mData.getDataSets()) {
            for (BarEntry entry : set.getEntries()) {
                count = Math.max(count, entry.getXIndex() + 1);
                max = Math.max(max, entry.getVal());
            }
        }
        if (count == 0) {
            return;
        }
        if (max <= 0) {
            max = 1;
        }

        mLinePaint.setStrokeWidth(dp(1));
        mLinePaint.setColor(Color.LTGRAY);
        if (mAxisLeft.isDrawGridLinesEnabled() || mAxisRight.isDrawGridLinesEnabled()) {
            // The grid is four fixed divisions, and no y-axis values are ever written, unlike
            // MPAndroidChart, which puts grid lines and labels at the axis's computed values.
            for (int i = 1; i <= 4; i++) {
                float y = area.bottom - area.height() * i / 4f;
                canvas.drawLine(area.left, y, area.right, y, mLinePaint);
            }
        }
        mLinePaint.setColor(Color.GRAY);
        if (mAxisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(area.left, area.top, area.left, area.bottom, mLinePaint);
        }
        if (mAxisRight.isDrawAxisLineEnabled()) {
            canvas.drawLine(area.right, area.top, area.right, area.bottom, mLinePaint);
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.TOP ? area.top : area.bottom;
            canvas.drawLine(area.left, y, area.right, y, mLinePaint);
        }

        float slot = area.width() / count;
        int sets = Math.max(1, mData.getDataSets().size());
        float barWidth = slot * 0.8f / sets;
        for (int s = 0; s < mData.getDataSets().size(); s++) {
            IBarDataSet set = mData.getDataSets().get(s);
            for (BarEntry entry : set.getEntries()) {
                float left = area.left + entry.getXIndex() * slot + slot * 0.1f + s * barWidth;
                float[] vals = entry.getVals();
                if (vals.length == 0) {
                    vals = new float[]{entry.getVal()};
                }
                float base = 0;
                for (int k = 0; k < vals.length; k++) {
                    // Negative stack parts are clamped to zero, so nothing is drawn below the
                    // baseline, unlike MPAndroidChart, which draws negative bars downward.
                    float top = base + Math.max(0, vals[k]);
                    mBarPaint.setColor(set.getColor(k));
                    canvas.drawRect(left, area.bottom - area.height() * top / max, left + barWidth,
                            area.bottom - area.height() * base / max, mBarPaint);
                    base = top;
                }
                if (mData.isDrawValuesEnabled()) {
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(String.valueOf(Math.round(entry.getVal())), left + barWidth / 2,
                            area.bottom - area.height() * base / max - dp(2), mTextPaint);
                }
            }
        }

        if (mXAxis.isDrawLabelsEnabled()) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.TOP
                    ? area.top - dp(4) : area.bottom + mTextPaint.getTextSize() + dp(2);
            int step = (int) Math.ceil(xVals.size() * mTextPaint.measureText("0000") / Math.max(1f, area.width()));
            for (int i = 0; i < xVals.size(); i += Math.max(1, step)) {
                canvas.drawText(xVals.get(i), area.left + i * slot + slot / 2, y, mTextPaint);
            }
        }
    }
}
