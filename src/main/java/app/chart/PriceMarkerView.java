/*
 * Chart marker that shows the highlighted price in one of two labels. The chart calls
 * refreshContent with the highlighted point, which writes "$" plus the y value formatted to
 * pricingScale into both labels and then sets offset; draw then places the marker with that offset
 * and shows only the label on the side facing the chart's centre.
 */
package app.chart;

import android.view.View;
import android.content.Context;
import android.graphics.Canvas;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.ralrotec.R;

import java.math.BigDecimal;
import java.util.LinkedHashMap;

import util.Preconditions;

import kotlin.jvm.internal.Intrinsics;

public final class PriceMarkerView extends MarkerView {
    public final TextView leftLabel;
    public final TextView rightLabel;
    public MPPointF offset;
    public int pricingScale;

    public PriceMarkerView(Context context) {
        super(context, R.layout.chart_marker);
        new LinkedHashMap<>();

        this.leftLabel = findViewById(R.id.chart_marker_left);
        Intrinsics.checkNotNullExpressionValue(this.leftLabel, "findViewById(R.id.chart_marker_left)");

        this.rightLabel = findViewById(R.id.chart_marker_right);
        Intrinsics.checkNotNullExpressionValue(this.rightLabel, "findViewById(R.id.chart_marker_right)");

        this.offset = new MPPointF();
        this.pricingScale = 4;
    }

    @Override
    public void draw(Canvas canvas, float towardsLeft, float towardsRight) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Nothing is drawn when the y position is exactly 0.
        if (towardsRight != 0.0f) {
            // Chart width is halved with integer division; for a 300 px chart, x = 160 shows the
            // left label and x = 150 the right one.
            if (towardsLeft > getChartView().getWidth() / 2) {
                this.rightLabel.setVisibility(View.INVISIBLE);
                this.leftLabel.setVisibility(View.VISIBLE);
            } else {
                this.rightLabel.setVisibility(View.VISIBLE);
                this.leftLabel.setVisibility(View.INVISIBLE);
            }
            // Restoring to the saved count keeps the translation from leaking into later chart
            // drawing.
            int save = canvas.save();
            canvas.translate(towardsLeft + this.offset.x, towardsRight + this.offset.y);
            draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    public final int getPricingScale() {
        return this.pricingScale;
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        Intrinsics.checkNotNullParameter(entry, "entry");
        Intrinsics.checkNotNullParameter(highlight, "highlight");
        String price = Intrinsics.stringPlus("$", Preconditions.formatWithScale(
            BigDecimal.valueOf(highlight.getY()), this.pricingScale));
        this.leftLabel.setText(price);
        this.rightLabel.setText(price);
        super.refreshContent(entry, highlight);
        // Offsets are set after super.refreshContent, which measures and lays out the marker with
        // the new text, so they use its current size; a 120 by 40 marker gets (-60, -20) and is
        // centred on the point.
        this.offset.x = (-getWidth()) / 2.0f;
        this.offset.y = (-getHeight()) / 2.0f;
    }

    public final void setPricingScale(int scale) {
        this.pricingScale = scale;
    }
}
