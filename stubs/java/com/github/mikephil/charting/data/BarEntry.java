// Stand-in for MPAndroidChart v2's com.github.mikephil.charting.data.BarEntry: a stacked bar (its value is the sum of the stack).
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    private final float[] vals;

    public BarEntry(float[] vals, int xIndex) {
        super(sum(vals), xIndex);
        this.vals = vals == null ? new float[0] : vals.clone();
    }

    public float[] getVals() {
        return vals.clone();
    }

    private static float sum(float[] vals) {
        float total = 0;
        if (vals != null) {
            for (float v : vals) {
                total += v;
            }
        }
        return total;
    }
}
