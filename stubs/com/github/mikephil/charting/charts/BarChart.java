// Stands in for MPAndroidChart's BarChart (MPAndroidChart is not served): draws each BarEntry as a bar from zero, 0.85 x-units wide
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.Utils;

/**
 * Bars 0.85 x-units wide grow from zero. Unlike MPAndroidChart, which pads the x range by half a
 * bar only after setFitBars(true), this stub always pads it, and it labels negative bars at their
 * upper edge rather than below them.
 */
public class BarChart extends BarLineChartBase<BarData> {
    private static final float BAR_WIDTH = 0.85f;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Half a bar of room at each end, and zero always in view. */
    @Override
    protected void computeRange() {
        super.computeRange();
        xMin -= BAR_WIDTH / 2f;
        xMax += BAR_WIDTH / 2f;
        yMin = Math.min(0f, yMin);
        yMax = Math.max(0f, yMax);
    }

    @Override
    protected void drawData(Canvas canvas) {
        float zero = toPixelY(0f);
        for (BarDataSet set : mData.getDataSets()) {
            int count = (int) Math.ceil(set.getEntryCount() * phaseX);
            for (int i = 0; i < count; i++) {
                BarEntry entry = set.getEntryForIndex(i);
                float left = toPixelX(entry.getX() - BAR_WIDTH / 2f);
                float right = toPixelX(entry.getX() + BAR_WIDTH / 2f);
                float top = toPixelY(entry.getY() * phaseY);
                barPaint.setColor(set.getColor(i));
                canvas.drawRect(left, Math.min(top, zero), right, Math.max(top, zero), barPaint);
                if (set.isDrawValuesEnabled()) {
                    valuePaint.setColor(set.getValueTextColor());
                    valuePaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
                    valuePaint.setTypeface(set.getValueTypeface());
                    valuePaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(set.getValueFormatter().getFormattedValue(entry.getY()), (left + right) / 2f,
                            Math.min(top, zero) - Utils.convertDpToPixel(4f), valuePaint);
                }
            }
        }
    }
}
