// Stands in for MPAndroidChart's LineChart (MPAndroidChart is not served): draws each LineDataSet as a line through its entries, optionally smoothed, filled, dotted and labelled
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;

/**
 * Draws each data set's visible entries as a path, with optional fill, dots and value labels.
 * Unlike MPAndroidChart, CUBIC_BEZIER is drawn with the same midpoint control points as
 * HORIZONTAL_BEZIER, where the library uses the set's cubic intensity. Dots are fixed 4 dp circles
 * in the set's colours with no hole, not the set's circle radius and circle colours.
 */
public class LineChart extends BarLineChartBase<LineData> {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (LineDataSet set : mData.getDataSets()) {
            int count = (int) Math.ceil(set.getEntryCount() * phaseX);
            if (count == 0) {
                continue;
            }
            float[] xs = new float[count];
            float[] ys = new float[count];
            for (int i = 0; i < count; i++) {
                Entry entry = set.getEntryForIndex(i);
                xs[i] = toPixelX(entry.getX());
                ys[i] = toPixelY(yMin + (entry.getY() - yMin) * phaseY);
            }
            Path line = linePath(set.getMode(), xs, ys);
            if (set.isDrawFilledEnabled()) {
                drawFill(canvas, set, line, xs[0], xs[count - 1]);
            }
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            canvas.drawPath(line, linePaint);
            if (set.isDrawCirclesEnabled()) {
                linePaint.setStyle(Paint.Style.FILL);
                float radius = Utils.convertDpToPixel(4f);
                for (int i = 0; i < count; i++) {
                    linePaint.setColor(set.getColor(i));
                    canvas.drawCircle(xs[i], ys[i], radius, linePaint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                valuePaint.setColor(set.getValueTextColor());
                valuePaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
                valuePaint.setTypeface(set.getValueTypeface());
                valuePaint.setTextAlign(Paint.Align.CENTER);
                for (int i = 0; i < count; i++) {
                    String text = set.getValueFormatter().getFormattedValue(set.getEntryForIndex(i).getY());
                    canvas.drawText(text, xs[i], ys[i] - Utils.convertDpToPixel(6f), valuePaint);
                }
            }
        }
    }

    private Path linePath(LineDataSet.Mode mode, float[] xs, float[] ys) {
        Path path = new Path();
        path.moveTo(xs[0], ys[0]);
        for (int i = 1; i < xs.length; i++) {
            switch (mode) {
                case STEPPED:
                    path.lineTo(xs[i], ys[i - 1]);
                    path.lineTo(xs[i], ys[i]);
                    break;
                case CUBIC_BEZIER:
                case HORIZONTAL_BEZIER:
                    float middle = (xs[i - 1] + xs[i]) / 2f;
                    path.cubicTo(middle, ys[i - 1], middle, ys[i], xs[i], ys[i]);
                    break;
                default:
                    path.lineTo(xs[i], ys[i]);
                    break;
            }
        }
        return path;
    }

    /** Fills under the line down to the plot's bottom: with the fill drawable, or the line colour at the fill alpha. */
    private void drawFill(Canvas canvas, LineDataSet set, Path line, float firstX, float lastX) {
        Path fill = new Path(line);
        fill.lineTo(lastX, content.bottom);
        fill.lineTo(firstX, content.bottom);
        fill.close();
        Drawable drawable = set.getFillDrawable();
        if (drawable != null) {
            int save = canvas.save();
            canvas.clipPath(fill);
            drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
            drawable.draw(canvas);
            canvas.restoreToCount(save);
        } else {
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(set.getColor());
            fillPaint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, fillPaint);
        }
    }
}
