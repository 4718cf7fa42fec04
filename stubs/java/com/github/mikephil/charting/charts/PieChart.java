// Stand-in for MPAndroidChart v2's com.github.mikephil.charting.charts.PieChart: draws pie/donut slices from its PieData with Canvas.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * Slice i takes colour i and its share of the total; its value (percent when setUsePercentValues) is written
 * through the data set's formatter in the middle of the slice. The hole (percent of the radius) is white, or
 * left see-through with setHoleColorTransparent(true).
 */
public class PieChart extends Chart<PieData> {

    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mHoleRadiusPercent = 50f;
    private boolean mUsePercentValues;
    private boolean mDrawSliceText = true;
    private boolean mRotationEnabled = true;
    private boolean mHoleTransparent;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = Math.max(0f, Math.min(100f, percent));
        invalidate();
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
        invalidate();
    }

    public void setDrawSliceText(boolean enabled) {
        mDrawSliceText = enabled;
        invalidate();
    }

    /**
     * Only stored: no touch handling reads it, so the pie never turns under a drag as
     * MPAndroidChart's does when this is true.
     */
    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public void setHoleColorTransparent(boolean enabled) {
        mHoleTransparent = enabled;
        invalidate();
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        if (set == null) {
            return;
        }
        RectF area = mViewPortHandler.getContentRect();
        float radius = Math.min(area.width(), area.height()) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = area.centerX();
        float cy = area.centerY();
        float inner = radius * mHoleRadiusPercent / 100f;

        List<Entry> entries = set.getEntries();
        float total = 0;
        for (Entry e : entries) {
            total += Math.abs(e.getVal());
        }
        if (total <= 0) {
            return;
        }

        mSlicePaint.setStyle(Paint.Style.STROKE);
        mSlicePaint.setStrokeWidth(radius - inner);
        float mid = (radius + inner) / 2f;
        RectF ring = new RectF(cx - mid, cy - mid, cx + mid, cy + mid);
        float angle = 270f;
        float[] starts = new float[entries.size()];
        float[] sweeps = new float[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            float sweep = 360f * Math.abs(entries.get(i).getVal()) / total;
            starts[i] = angle;
            sweeps[i] = sweep;
            mSlicePaint.setColor(set.getColor(i));
            canvas.drawArc(ring, angle, sweep, false, mSlicePaint);
            angle += sweep;
        }
        // Only the plain hole is painted; the semi-transparent ring MPAndroidChart draws around
        // the hole by default is left out.
        if (inner > 0 && !mHoleTransparent) {
            mSlicePaint.setStyle(Paint.Style.FILL);
            mSlicePaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, inner, mSlicePaint);
        }

        mValuePaint.setColor(set.getValueTextColor());
        mValuePaint.setTextSize(dp(set.getValueTextSize()));
        mValuePaint.setTypeface(set.getValueTypeface());
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        ValueFormatter formatter = set.getValueFormatter();
        List<String> labels = mData.getXVals();
        for (int i = 0; i < entries.size(); i++) {
            Entry entry = entries.get(i);
            float value = mUsePercentValues ? Math.abs(entry.getVal()) / total * 100f : entry.getVal();
            String text = formatter != null
                    ? formatter.getFormattedValue(value, entry, 0, mViewPortHandler)
                    : String.format(java.util.Locale.US, "%.1f", value);
            double rad = Math.toRadians(starts[i] + sweeps[i] / 2f);
            float x = cx + (float) (mid * Math.cos(rad));
            float y = cy + (float) (mid * Math.sin(rad));
            if (text != null && !text.isEmpty()) {
                canvas.drawText(text, x, y + mValuePaint.getTextSize() / 3f, mValuePaint);
            }
            int xIndex = entry.getXIndex();
            if (mDrawSliceText && xIndex >= 0 && xIndex < labels.size() && !labels.get(xIndex).isEmpty()) {
                canvas.drawText(labels.get(xIndex), x, y + mValuePaint.getTextSize() * 1.3f, mValuePaint);
            }
        }
    }
}
