// Stand-in for MPAndroidChart's LineChart, which no registry serves: for now only a View
// the dashboard dialog can find; it draws nothing yet.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LineChart extends View {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
