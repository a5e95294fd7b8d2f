// Stands in for MPAndroidChart's Chart (MPAndroidChart is not served): a plain View that draws its data on a Canvas, with highlights, markers, touch hand-off and enter animations
package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.utils.Utils;

/**
 * Draws the no-data text until the data has entries. After that it draws the subclass's chart,
 * then markers at highlighted entries, then the description. Animations move phaseX or phaseY from
 * 0 to 1. Unlike MPAndroidChart, the legend is kept but never drawn, and touches reach a listener
 * only if a subclass sets mChartTouchListener.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    private static final String NO_DATA_TEXT = "No chart data available.";

    protected T mData;
    /** Gets the chart's touches while touch is enabled; none until a chart sets one. */
    @SuppressWarnings("rawtypes")
    protected ChartTouchListener mChartTouchListener;
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    /** Extra room around the plot, in pixels. */
    protected float extraLeft;
    protected float extraTop;
    protected float extraRight;
    protected float extraBottom;

    private boolean touchEnabled = true;
    private boolean drawMarkers = true;
    private IMarker marker;
    private Highlight[] highlights;
    private final Legend legend = new Legend();
    private Description description = new Description();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public T getData() {
        return mData;
    }

    /** Shows new data; earlier highlights are dropped. */
    public void setData(T data) {
        mData = data;
        highlights = null;
        if (data != null) {
            data.notifyDataChanged();
        }
        notifyDataSetChanged();
    }

    /** Removes the data and highlights. */
    public void clear() {
        mData = null;
        highlights = null;
        invalidate();
    }

    /** Takes in changed data on the next draw. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setDrawMarkers(boolean enabled) {
        this.drawMarkers = enabled;
    }

    public boolean isDrawMarkersEnabled() {
        return drawMarkers;
    }

    public IMarker getMarker() {
        return marker;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    /** Highlights these values (null clears). */
    public void highlightValues(Highlight[] highs) {
        this.highlights = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return highlights;
    }

    /** Extra room around the plot, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = Utils.convertDpToPixel(left);
        extraTop = Utils.convertDpToPixel(top);
        extraRight = Utils.convertDpToPixel(right);
        extraBottom = Utils.convertDpToPixel(bottom);
        invalidate();
    }

    /** Draws the values in from left to right. */
    public void animateX(int durationMillis) {
        animatePhase(durationMillis, new LinearInterpolator(), true);
    }

    /** Grows the values from the bottom. */
    public void animateY(int durationMillis) {
        animatePhase(durationMillis, new LinearInterpolator(), false);
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        animatePhase(durationMillis, easing, false);
    }

    private void animatePhase(int durationMillis, TimeInterpolator interpolator, boolean alongX) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(animation -> {
            float phase = (float) animation.getAnimatedValue();
            if (alongX) {
                phaseX = phase;
            } else {
                phaseY = phase;
            }
            invalidate();
        });
        if (alongX) {
            phaseX = 0f;
        } else {
            phaseY = 0f;
        }
        animator.start();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onTouchEvent(MotionEvent event) {
        if (mChartTouchListener == null || mData == null || !touchEnabled) {
            return super.onTouchEvent(event);
        }
        return mChartTouchListener.onTouch(this, event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextSize(Utils.convertDpToPixel(12f));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(NO_DATA_TEXT, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        drawChart(canvas);
        drawMarkers(canvas);
        drawDescription(canvas);
    }

    /** Draws the data (and any axes). */
    protected abstract void drawChart(Canvas canvas);

    /** The entry a highlight points at, or null. */
    protected abstract Entry findEntry(Highlight highlight);

    /** Where the entry is drawn, as {x, y} in pixels. */
    protected abstract float[] pixelsFor(Entry entry, int dataSetIndex);

    private void drawMarkers(Canvas canvas) {
        if (!drawMarkers || marker == null || highlights == null) {
            return;
        }
        for (Highlight highlight : highlights) {
            Entry entry = findEntry(highlight);
            if (entry == null) {
                continue;
            }
            float[] pixels = pixelsFor(entry, highlight.getDataSetIndex());
            highlight.setDraw(pixels[0], pixels[1]);
            marker.refreshContent(entry, highlight);
            marker.draw(canvas, pixels[0], pixels[1]);
        }
    }

    private void drawDescription(Canvas canvas) {
        if (!description.isEnabled() || description.getText().isEmpty()) {
            return;
        }
        textPaint.setColor(description.getTextColor());
        textPaint.setTextSize(Utils.convertDpToPixel(description.getTextSize()));
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description.getText(), getWidth() - Utils.convertDpToPixel(4f),
                getHeight() - Utils.convertDpToPixel(4f), textPaint);
    }
}
