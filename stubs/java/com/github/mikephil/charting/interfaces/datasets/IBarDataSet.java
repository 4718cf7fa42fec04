// Stand-in for MPAndroidChart v2's com.github.mikephil.charting.interfaces.datasets.IBarDataSet: what a bar chart draws.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public interface IBarDataSet {

    List<BarEntry> getEntries();

    int getColor(int index);
}
