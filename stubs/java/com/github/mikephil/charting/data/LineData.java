// Stand-in for MPAndroidChart's LineData, which no registry serves: the data a LineChart draws, one data set.
package com.github.mikephil.charting.data;

public class LineData {

    private final LineDataSet dataSet;

    public LineData(LineDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public LineDataSet getDataSetByIndex(int index) {
        return dataSet;
    }
}
