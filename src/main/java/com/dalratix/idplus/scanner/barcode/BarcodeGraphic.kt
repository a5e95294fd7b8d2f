package com.dalratix.idplus.scanner.barcode

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.google.mlkit.vision.barcode.common.Barcode
import com.dalratix.idplus.view.GraphicOverlay

/**
 * BarcodeGraphic is a graphic element for rendering the result of barcode detection.
 * It draws a bounding box around the detected barcode and displays the barcode's raw value.
 *
 */
class BarcodeGraphic(overlay: GraphicOverlay, private val barcode: Barcode) :
    GraphicOverlay.Graphic(overlay) {
    private val boxPaint: Paint
    private val textPaint: Paint

    /**
     * Draws the barcode graphic onto the given canvas.
     *
     * @param canvas The canvas to draw the graphic on.
     */
    override fun draw(canvas: Canvas?) {
        // Calculate the bounding box of the detected barcode.
        val rect = RectF(barcode.boundingBox)

        // Translate the bounding box coordinates to the corresponding coordinates on the canvas.
        rect.left = translateX(rect.left)
        // Each edge is translated separately from image to overlay coordinates, so the box follows
        // whatever scaling or offset translateX and translateY apply.
        rect.top = translateY(rect.top)
        rect.right = translateX(rect.right)
        rect.bottom = translateY(rect.bottom)
        // Draw the bounding box.
        canvas?.drawRect(rect, boxPaint)

        // Display the barcode's raw value.
        barcode.rawValue?.let {
            // drawText uses y as the text baseline, so the value sits on the box's bottom edge and
            // extends upward.
            canvas?.drawText(
                it, rect.left, rect.bottom, textPaint
            )
        }
    }

    /**
     * This runs at construction, before any draw call, so both paints are always set.
     */
    init {
        // Initialize paint objects for drawing the bounding box and text.
        boxPaint = Paint().apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            // Stroke width and text size are in canvas pixels, not dp.
            strokeWidth = 4.0f
        }

        textPaint = Paint().apply {
            color = Color.WHITE
            textSize = 54.0f
        }
    }
}
