// Stands in for MPAndroidChart's BarLineChartBase (MPAndroidChart is not served): a chart drawn against x and y axes, with the plot area, axis labels and grid
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.utils.Utils;

/**
 * Maps one x range and one y range onto the plot rectangle, then draws the grid, the axis lines
 * and the labels around the subclass's data. Unlike MPAndroidChart, both y axes share the data's
 * whole y range, with no 10% space at the top and bottom. Labels sit at evenly spaced values, as
 * if setLabelCount(n, true) were used, rather than at rounded steps. No chart here sets a touch
 * listener, so dragging, zooming and tap highlighting do nothing.
 */
public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>>
        extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean customViewPortOffsets;
    private float offsetLeft;
    private float offsetTop;
    private float offsetRight;
    private float offsetBottom;
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF content = new RectF();
    protected float xMin;
    protected float xMax;
    protected float yMin;
    protected float yMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Fixes the plot area's distance from each edge, in pixels. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        customViewPortOffsets = true;
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
        invalidate();
    }

    /** The drawn value nearest to the touch point, or null without data. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        prepare();
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        for (int set = 0; set < mData.getDataSetCount(); set++) {
            IBarLineScatterCandleBubbleDataSet<? extends Entry> dataSet = mData.getDataSetByIndex(set);
            for (int i = 0; i < dataSet.getEntryCount(); i++) {
                Entry entry = dataSet.getEntryForIndex(i);
                float px = toPixelX(entry.getX());
                float py = toPixelY(entry.getY());
                float dx = Math.abs(px - x);
                float dy = Math.abs(py - y);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(entry.getX(), entry.getY(), set);
                    best.setDraw(px, py);
                }
            }
        }
        return best;
    }

    /** The value range drawn; bar charts widen it. */
    protected void computeRange() {
        xMin = mData.getXMin() - xAxis.getSpaceMin();
        xMax = mData.getXMax();
        yMin = mData.getYMin();
        yMax = mData.getYMax();
    }

    private void prepare() {
        computeRange();
        if (xMax <= xMin) {
            xMax = xMin + 1f;
        }
        if (yMax <= yMin) {
            yMin -= 1f;
            yMax += 1f;
        }
        if (customViewPortOffsets) {
            content.set(offsetLeft, offsetTop, getWidth() - offsetRight, getHeight() - offsetBottom);
        } else {
            float margin = Utils.convertDpToPixel(10f);
            content.set(margin + extraLeft, margin + extraTop,
                    getWidth() - margin - extraRight, getHeight() - margin - extraBottom);
        }
    }

    protected float toPixelX(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    protected float toPixelY(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        prepare();
        drawGrid(canvas);
        int save = canvas.save();
        canvas.clipRect(content.left - Utils.convertDpToPixel(4f), content.top - Utils.convertDpToPixel(4f),
                content.right + Utils.convertDpToPixel(4f), content.bottom + Utils.convertDpToPixel(4f));
        drawData(canvas);
        canvas.restoreToCount(save);
        drawAxisLabels(canvas);
    }

    /** Draws the data sets inside the plot area. */
    protected abstract void drawData(Canvas canvas);

    @Override
    protected Entry findEntry(Highlight highlight) {
        if (mData == null) {
            return null;
        }
        IBarLineScatterCandleBubbleDataSet<? extends Entry> dataSet = mData.getDataSetByIndex(highlight.getDataSetIndex());
        if (dataSet == null) {
            return null;
        }
        Entry best = null;
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            Entry entry = dataSet.getEntryForIndex(i);
            if (best == null || Math.abs(entry.getX() - highlight.getX()) < Math.abs(best.getX() - highlight.getX())
                    || (entry.getX() == best.getX()
                    && Math.abs(entry.getY() - highlight.getY()) < Math.abs(best.getY() - highlight.getY()))) {
                best = entry;
            }
        }
        return best;
    }

    @Override
    protected float[] pixelsFor(Entry entry, int dataSetIndex) {
        prepare();
        return new float[] {toPixelX(entry.getX()), toPixelY(entry.getY())};
    }

    private float[] steps(AxisBase axis, float min, float max) {
        int count = axis.getLabelCount();
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            values[i] = min + (max - min) * i / (count - 1);
        }
        return values;
    }

    private void drawGrid(Canvas canvas) {
        axisPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        if (xAxis.isEnabled()) {
            if (xAxis.isDrawGridLinesEnabled()) {
                axisPaint.setColor(xAxis.getGridColor());
                for (float value : steps(xAxis, xMin, xMax)) {
                    float x = toPixelX(value);
                    canvas.drawLine(x, content.top, x, content.bottom, axisPaint);
                }
            }
            axisPaint.setColor(xAxis.getAxisLineColor());
            float y = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? content.top : content.bottom;
            canvas.drawLine(content.left, y, content.right, y, axisPaint);
        }
        for (YAxis axis : new YAxis[] {axisLeft, axisRight}) {
            if (!axis.isEnabled()) {
                continue;
            }
            if (axis.isDrawGridLinesEnabled()) {
                axisPaint.setColor(axis.getGridColor());
                for (float value : steps(axis, yMin, yMax)) {
                    float y = toPixelY(value);
                    canvas.drawLine(content.left, y, content.right, y, axisPaint);
                }
            }
            axisPaint.setColor(axis.getAxisLineColor());
            float x = axis == axisLeft ? content.left : content.right;
            canvas.drawLine(x, content.top, x, content.bottom, axisPaint);
        }
    }

    private void drawAxisLabels(Canvas canvas) {
        float gap = Utils.convertDpToPixel(4f);
        if (xAxis.isEnabled()) {
            labelPaint.setColor(xAxis.getTextColor());
            labelPaint.setTextSize(Utils.convertDpToPixel(xAxis.getTextSize()));
            labelPaint.setTextAlign(Paint.Align.CENTER);
            boolean top = xAxis.getPosition() == XAxis.XAxisPosition.TOP
                    || xAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE;
            float y = top ? content.top - gap : content.bottom + gap - labelPaint.ascent();
            for (float value : steps(xAxis, xMin, xMax)) {
                String label = xAxis.getValueFormatter().getAxisLabel(value, xAxis);
                float width = labelPaint.measureText(label);
                xAxis.mLabelWidth = Math.max(xAxis.mLabelWidth, (int) width);
                float x = toPixelX(value);
                if (xAxis.isAvoidFirstLastClippingEnabled()) {
                    x = Math.max(width / 2f, Math.min(getWidth() - width / 2f, x));
                }
                canvas.drawText(label, x, y, labelPaint);
            }
        }
        for (YAxis axis : new YAxis[] {axisLeft, axisRight}) {
            if (!axis.isEnabled()) {
                continue;
            }
            labelPaint.setColor(axis.getTextColor());
            labelPaint.setTextSize(Utils.convertDpToPixel(axis.getTextSize()));
            boolean left = axis == axisLeft;
            labelPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = left ? content.left - gap : content.right + gap;
            for (float value : steps(axis, yMin, yMax)) {
                String label = axis.getValueFormatter().getAxisLabel(value, axis);
                canvas.drawText(label, x, toPixelY(value) - (labelPaint.ascent() + labelPaint.descent()) / 2f, labelPaint);
            }
        }
        labelPaint.setColor(Color.BLACK);
    }
}
