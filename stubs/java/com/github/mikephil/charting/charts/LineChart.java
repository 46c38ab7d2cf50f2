// Stand-in for MPAndroidChart's LineChart, which no registry serves: a View that draws the
// entries of the data it is handed as a polyline, x left to right and y from 0 at the bottom to the largest y.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Entry> entries = new ArrayList<>();

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.parseColor("#1565C0"));
    }

    public void setData(LineData data) {
        // Only the first data set is kept and drawn, as a bare polyline with no axes, legend or
        // labels; MPAndroidChart's LineChart draws every data set of the LineData along with axes
        // and a legend.
        this.entries = data.getDataSetByIndex(0).getValues();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (entries.isEmpty()) {
            return;
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = 0;
        for (Entry e : entries) {
            minX = Math.min(minX, e.getX());
            maxX = Math.max(maxX, e.getX());
            maxY = Math.max(maxY, e.getY());
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float[] points = new float[entries.size() * 2];
        for (int i = 0; i < entries.size(); i++) {
            points[2 * i] = getPaddingLeft() + width * (entries.get(i).getX() - minX) / Math.max(1, maxX - minX);
            points[2 * i + 1] = getPaddingTop() + height * (1 - entries.get(i).getY() / Math.max(1, maxY));
        }
        canvas.drawPoints(points, paint);
        float[] lines = new float[Math.max(0, points.length - 2) * 2];
        for (int i = 0; i + 2 < points.length; i += 2) {
            System.arraycopy(points, i, lines, 2 * i, 4);
        }
        canvas.drawLines(lines, paint);
    }
}
