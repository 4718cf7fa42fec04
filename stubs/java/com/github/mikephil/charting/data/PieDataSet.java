// Stand-in for MPAndroidChart v2's com.github.mikephil.charting.data.PieDataSet: the slices; colour i paints slice i.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<Entry> {

    private float selectionShift = 18f;

    public PieDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setSelectionShift(float shift) {
        selectionShift = shift;
    }
}
