// Stand-in for MPAndroidChart (not served by any registry here): only what the score screens call.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import java.util.List;

/**
 * A plain bar chart: one solid bar per entry, heights scaled to the largest value, each value
 * written above its bar and each x label (from the x axis formatter) under it.
 */
public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;

    public BarChart(Context context) { super(context); }

    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    public Legend getLegend() { return legend; }

    public Description getDescription() { return description; }

    public BarData getData() { return data; }

    public BarData getBarData() { return data; }

    public void setData(BarData data) { this.data = data; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        List<BarEntry> entries = data.getDataSet().getEntries();
        if (entries.isEmpty()) return;
        float max = 0f;
        for (BarEntry e : entries) max = Math.max(max, e.getY());
        float text = 12f * getResources().getDisplayMetrics().density;
        paint.setTextSize(text);
        paint.setTextAlign(Paint.Align.CENTER);
        float top = text * 1.5f;
        float bottom = getHeight() - text * 1.5f;
        float slot = (float) getWidth() / entries.size();
        for (int i = 0; i < entries.size(); i++) {
            BarEntry e = entries.get(i);
            float height = max > 0 ? (bottom - top) * e.getY() / max : 0f;
            float center = slot * i + slot / 2;
            paint.setColor(data.getDataSet().getColor());
            canvas.drawRect(center - slot / 3, bottom - height, center + slot / 3, bottom, paint);
            paint.setColor(data.getValueTextColor());
            canvas.drawText(data.getValueFormatter().getFormattedValue(e.getY()), center, bottom - height - text / 3, paint);
            if (xAxis.isEnabled()) {
                paint.setColor(xAxis.getTextColor());
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(e.getX()), center, getHeight() - text / 3, paint);
            }
        }
    }
}
