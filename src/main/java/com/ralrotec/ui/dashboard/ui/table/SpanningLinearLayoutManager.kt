package com.ralrotec.ui.dashboard.ui.table

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils

/**
 * Linear layout manager that stretches each item over the full width or height
 * of the layout, depending on the orientation.
 */
class SpanningLinearLayoutManager(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int,
    defStyleRes: Int
) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * @return false, predictive item animations are not supported.
     */
    public override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }

    /**
     * @return true, auto measure is enabled.
     */
    public override fun isAutoMeasureEnabled(): Boolean {
        return true
    }

    /**
     * Stretches the params over the layout's width or height, depending on the orientation.
     * @param layoutParams the params.
     * @return the layout params.
     */
    private fun applySpanSize(layoutParams: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        // Only the dimension along the orientation is overwritten. The other one keeps what the
        // caller set, such as WRAP_CONTENT for default params.
        when {
            orientation == RecyclerView.HORIZONTAL -> {
                // Dividing by 1.0 turns the pixel count into a Double for roundToInt. The result
                // is the inner size, e.g. a width of 1080 with padding 16 and 16 gives 1048.
                val width = (getWidth() - paddingLeft - paddingRight) / 1.0
                // This reads the layout manager's current width, so the span follows the size at
                // the moment the params are generated.
                layoutParams.width = AppUtils.roundToInt(width)
            }
            orientation == RecyclerView.VERTICAL -> {
                val height = (getHeight() - paddingTop - paddingBottom) / 1.0
                layoutParams.height = AppUtils.roundToInt(height)
            }
        }
        return layoutParams
    }

    /**
     * @return default params.
     */
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        val layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        return applySpanSize(layoutParams)
    }

    /**
     * @param c the context.
     * @param attrs the attributes.
     * @return the layout params.
     */
    override fun generateLayoutParams(c: Context, attrs: AttributeSet): RecyclerView.LayoutParams {
        val layoutParams = RecyclerView.LayoutParams(c, attrs)
        return applySpanSize(layoutParams)
    }

    /**
     * @param lp the layout params.
     * @return the params.
     */
    override fun generateLayoutParams(lp: android.view.ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        // The superclass converts the given params before one dimension is stretched.
        val layoutParams = super.generateLayoutParams(lp)
        return applySpanSize(layoutParams)
    }
}
