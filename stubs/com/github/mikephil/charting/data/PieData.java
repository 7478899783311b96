// Stand-in for MPAndroidChart's PieData (not served here): the one data set of a pie chart; value style goes to it.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class PieData {
    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        dataSet.valueFormatter = formatter;
    }

    public void setDrawValues(boolean enabled) {
        dataSet.drawValues = enabled;
    }

    public void setValueTextSize(float size) {
        dataSet.valueTextSize = size;
    }

    public void setValueTextColor(int color) {
        dataSet.valueTextColor = color;
    }
}
