/*
 * Draws a translucent full-view mask with a clear oval cut-out and a coloured ring just inside its
 * edge, laid over the child views. The mask is rendered once into an offscreen bitmap on the first
 * draw after layout, then copied onto the canvas on each frame. Paints, stroke width and colour
 * are resolved once at construction from resources and the SelfieMask style.
 */
package com.dalratix.idplus.scanner.selfie

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout

import com.dalratix.idplus.sdk.release.R
import com.dalratix.idplus.util.Dlog

class SelfieOvalOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val clearPaint: Paint

    /**
     * Filled, anti-aliased paint in the translucent scanner colour; it covers the whole bitmap
     * before the oval is cut.
     */
    val backgroundMask: Paint
    /**
     * Null means the mask must be rebuilt; onLayout resets it and dispatchDraw fills it.
     */
    private var maskBitmap: Bitmap? = null
    val stroke: Paint
    private val strokeColorAttr: IntArray

    /**
     * Inset of the ring from the cut-out edge, equal to the stroke width minus 4.
     */
    private val strokeOffset: Float

    private val strokeWidth: Float

    /**
     * Reads a dimension resource as a raw float rather than a scaled pixel size, so the values act
     * as multipliers of the view's width or height.
     */
    private fun getFloatResource(resId: Int): Float {
        val outValue = TypedValue()
        context.resources.getValue(resId, outValue, true)
        return outValue.float
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Children are drawn first, so the mask drawn below covers them everywhere except inside
        // the oval.
        super.dispatchDraw(canvas)
        // The mask is built once per layout and then reused for every frame.
        if (this.maskBitmap == null) {
            this.maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val maskCanvas = Canvas(this.maskBitmap!!)
            // Oval bounds are view-relative fractions, narrowed by a fixed 120px horizontal margin.
            val ovalLeft = (width.toFloat() * getFloatResource(R.dimen.selfie_oval_margin_left)) + 120.0f
            val ovalTop = height.toFloat() * getFloatResource(R.dimen.selfie_oval_margin_top)
            val ovalRight = (width.toFloat() * getFloatResource(R.dimen.selfie_oval_margin_right)) - 120.0f
            val ovalBottom = height.toFloat() * getFloatResource(R.dimen.selfie_oval_margin_bottom)
            maskCanvas.drawRect(0.0f, 0.0f, width.toFloat(), height.toFloat(), this.backgroundMask)
            // With SRC_OUT and a fully transparent colour, the result is transparent wherever this
            // oval is drawn, which cuts the hole in the mask.
            maskCanvas.drawOval(ovalLeft, ovalTop, ovalRight, ovalBottom, this.clearPaint)
            val offset = this.strokeOffset
            // SRC_OUT keeps the stroke at full strength inside the transparent hole and fades it
            // where it overlaps the mask. With a width of 10 the inset is 6, so the ring spans 1
            // to 11 px inside the hole edge.
            maskCanvas.drawOval(ovalLeft + offset, ovalTop + offset, ovalRight - offset, ovalBottom - offset, this.stroke)
            Dlog.d("SDLT_SELFIE_VIEW", "w: " + width + ", h: " + height + " | ovalMarginLeft: " + ovalLeft + ", ovalMarginRight: " + ovalRight + " " + "| ovalMarginTop: " + ovalTop + ", ovalMarginBottom: " + ovalBottom + " | hMargin: " + 120.0f + " | strokeOffset: " + this.strokeOffset)
        }
        if (canvas != null) {
            canvas.drawBitmap(this.maskBitmap!!, 0.0f, 0.0f, null as Paint?)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Forces the next dispatchDraw to rebuild the bitmap at the new width and height instead
        // of reusing one sized for the old bounds.
        this.maskBitmap = null
    }

    public override fun isInEditMode(): Boolean {
        return true
    }

    init {
        val resources = this.resources
        val strokeWidthValue = resources.getInteger(R.integer.selfie_stroke_width).toFloat()
        this.strokeWidth = strokeWidthValue
        this.strokeOffset = strokeWidthValue - 4.0f
        this.strokeColorAttr = intArrayOf(android.R.attr.strokeColor)
        resources.getInteger(R.integer.selfie_h_top_size)
        resources.getInteger(R.integer.selfie_h_bottom_size)
        resources.getInteger(R.integer.selfie_w_size)
        val paint = Paint(1)
        paint.style = Paint.Style.FILL
        paint.color = resources.getColor(R.color.transparent_scanner2)
        this.backgroundMask = paint
        val paint2 = Paint(1)
        paint2.style = Paint.Style.STROKE
        var typedArray: TypedArray? = null
        try {
            // Takes the ring colour from the SelfieMask style's strokeColor and falls back to the
            // orange colour resource; the typed array is recycled even if reading fails.
            typedArray = context.obtainStyledAttributes(R.style.SelfieMask, this.strokeColorAttr)
            paint2.color = typedArray.getColor(0, resources.getColor(R.color.orange))
        } finally {
            typedArray?.recycle()
        }
        // 182 of 255 gives the ring about 71% opacity.
        paint2.alpha = 182
        paint2.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
        paint2.strokeWidth = this.strokeWidth
        this.stroke = paint2
        val paint3 = Paint(1)
        paint3.style = Paint.Style.FILL
        paint3.color = resources.getColor(android.R.color.transparent)
        paint3.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
        this.clearPaint = paint3
    }
}
