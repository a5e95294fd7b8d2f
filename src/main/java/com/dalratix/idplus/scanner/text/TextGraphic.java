/*
 * Overlay graphic that draws a recognized text element's bounding box and its text onto a canvas,
 * mapping each box edge through translateX and translateY before drawing.
 */
package com.dalratix.idplus.scanner.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.dalratix.idplus.view.GraphicOverlay;

import com.google.mlkit.vision.text.Text;

public class TextGraphic extends GraphicOverlay.Graphic {
    public Paint rectPaint;
    public Paint textPaint;

    public Text.Element text;

    /**
     * Draws a text block (rect + text).
     */
    @Override
    public void draw(Canvas canvas) {
        if (text == null) {
            throw new IllegalStateException("Attempting to draw a null text.");
        }

        RectF rect = new RectF(text.getBoundingBox());
        rect.left = translateX(rect.left);
        rect.top = translateY(rect.top);
        rect.right = translateX(rect.right);
        rect.bottom = translateY(rect.bottom);

        canvas.drawRect(rect, rectPaint);
        // The text is drawn with its baseline on the box's bottom edge, starting at the box's left
        // edge.
        canvas.drawText(text.getText(), rect.left, rect.bottom, textPaint);
    }

    protected TextGraphic() {
        super(null);
    }
}
