// Stands in for MPAndroidChart's PieChart (MPAndroidChart is not served): draws the slices of its PieDataSet as arcs, with an optional hole and value texts inside or outside the slices
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

/**
 * Draws its slices, hole and value texts itself from its one PieDataSet; unlike MPAndroidChart, it
 * has no centre text and no see-through ring round the hole.
 */
public class PieChart extends Chart<PieData> {
    private boolean drawEntryLabels = true;
    private float rotationAngle = 270f;
    private boolean drawHole = true;
    private boolean usePercentValues;
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circle = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Draws each slice's label next to its value. */
    public void setDrawEntryLabels(boolean enabled) {
        this.drawEntryLabels = enabled;
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(float angle) {
        this.rotationAngle = angle;
    }

    public boolean isDrawHoleEnabled() {
        return drawHole;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHole = enabled;
    }

    /** Slice values are shown as their percent of the total. */
    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    private boolean outsideValues(PieDataSet set) {
        // Only the y value position is read, and it places labels too; MPAndroidChart places entry
        // labels by the x value position and values by the y one.
        return set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
    }

    private float layoutCircle(PieDataSet set) {
        float width = getWidth() - extraLeft - extraRight;
        float height = getHeight() - extraTop - extraBottom;
        float radius = Math.min(width, height) / 2f * (outsideValues(set) ? 0.7f : 0.95f);
        float centerX = extraLeft + width / 2f;
        float centerY = extraTop + height / 2f;
        circle.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        return radius;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        float total = mData.getYValueSum();
        if (total <= 0f) {
            return;
        }
        float radius = layoutCircle(set);
        float gapDegrees = (float) Math.toDegrees(Utils.convertDpToPixel(set.getSliceSpace()) / radius);
        float angle = rotationAngle;
        slicePaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = set.getEntryForIndex(i).getValue() / total * 360f * phaseY;
            slicePaint.setColor(set.getColor(i));
            canvas.drawArc(circle, angle + gapDegrees / 2f, Math.max(0f, sweep - gapDegrees), true, slicePaint);
            angle += sweep;
        }
        if (drawHole) {
            slicePaint.setColor(Color.WHITE);
            canvas.drawCircle(circle.centerX(), circle.centerY(), radius / 2f, slicePaint);
        }
        if (set.isDrawValuesEnabled() || drawEntryLabels) {
            drawValueTexts(canvas, set, total, radius);
        }
    }

    private void drawValueTexts(Canvas canvas, PieDataSet set, float total, float radius) {
        // Entry labels take the value text colour and size here; MPAndroidChart draws entry labels
        // with a paint of their own, white by default.
        textPaint.setColor(set.getValueTextColor());
        textPaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
        textPaint.setTypeface(set.getValueTypeface());
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(set.getValueLineColor());
        linePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        boolean outside = outsideValues(set);
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = entry.getValue() / total * 360f * phaseY;
            double middle = Math.toRadians(angle + sweep / 2f);
            angle += sweep;
            float shown = usePercentValues ? entry.getValue() / total * 100f : entry.getValue();
            String text = set.isDrawValuesEnabled() ? set.getValueFormatter().getPieLabel(shown, entry) : "";
            if (drawEntryLabels && entry.getLabel() != null) {
                // Label and value share one line, joined by a space; MPAndroidChart puts the label
                // on a second line below the value when both sit in the same place.
                text = text.isEmpty() ? entry.getLabel() : text + " " + entry.getLabel();
            }
            float cos = (float) Math.cos(middle);
            float sin = (float) Math.sin(middle);
            float x;
            float y;
            if (outside) {
                float startX = circle.centerX() + radius * cos;
                float startY = circle.centerY() + radius * sin;
                float bendX = circle.centerX() + radius * (1f + set.getValueLinePart1Length() * 0.5f) * cos;
                float bendY = circle.centerY() + radius * (1f + set.getValueLinePart1Length() * 0.5f) * sin;
                float endX = bendX + Math.signum(cos) * radius * set.getValueLinePart2Length() * 0.5f;
                canvas.drawLine(startX, startY, bendX, bendY, linePaint);
                canvas.drawLine(bendX, bendY, endX, bendY, linePaint);
                textPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                x = endX + Math.signum(cos) * Utils.convertDpToPixel(2f);
                y = bendY;
            } else {
                float distance = drawHole ? radius * 0.75f : radius * 0.6f;
                textPaint.setTextAlign(Paint.Align.CENTER);
                x = circle.centerX() + distance * cos;
                y = circle.centerY() + distance * sin;
            }
            canvas.drawText(text, x, y - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
        }
    }

    @Override
    protected Entry findEntry(Highlight highlight) {
        int index = (int) highlight.getX();
        PieDataSet set = mData.getDataSet();
        return index >= 0 && index < set.getEntryCount() ? set.getEntryForIndex(index) : null;
    }

    /** The middle of the slice, three quarters out from the centre. */
    @Override
    protected float[] pixelsFor(Entry entry, int dataSetIndex) {
        PieDataSet set = mData.getDataSet();
        float total = mData.getYValueSum();
        float radius = layoutCircle(set);
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = set.getEntryForIndex(i).getValue() / total * 360f;
            if (set.getEntryForIndex(i) == entry) {
                double middle = Math.toRadians(angle + sweep / 2f);
                return new float[] {circle.centerX() + radius * 0.75f * (float) Math.cos(middle),
                        circle.centerY() + radius * 0.75f * (float) Math.sin(middle)};
            }
            angle += sweep;
        }
        return new float[] {circle.centerX(), circle.centerY()};
    }
}
