package com.ralrotec.ui.dashboard.ui.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.AnimatorEndListener
import app.ui.listeners.ChainedAnimatorListener
import com.ralrotec.R
import com.ralrotec.ui.dashboard.ui.viewmodel.SelectState
import com.ralrotec.utils.applyCompoundDrawables
import com.ralrotec.utils.DensityUtils
import com.ralrotec.utils.resolveColor
import dashboard2.ArrowedTextViewModel
import java.util.LinkedHashMap

/**
 * Component for displaying arrow and text. The arrow is optional and appears upon
 * the text is selected.
 */
class ArrowedTextWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {
    /**
     * Only successful lookups are stored. A miss is searched again on the next call.
     */
    private val viewCache: MutableMap<Int, View?> = LinkedHashMap()
    private val paddingPx = DensityUtils.dpToPx(20f, context)
    /**
     * A quarter of the 20dp padding is used when the question button is shown. For example, at
     * density 3, 60px gives 15px.
     */
    private val horizontalPadding = paddingPx / 4

    @ColorRes
    private var arrowColor = R.color.colorAccent

    /**
     * The last bound model. A new model that differs from it is shown with a flip animation.
     */
    var previousModel: ArrowedTextViewModel? = null
        private set
    private var isUpEnabled = false
    private var isDownEnabled = false

    /**
     * Sets the arrow drawable at the start or end of the text and highlights the text.
     * @param iconRes the drawable resource id.
     */
    private fun setArrowDrawable(@DrawableRes iconRes: Int) {
        val arrowedTextView = findCachedView(R.id.arrowedTextView) as TextView
        arrowedTextView.applyCompoundDrawables(
            arrowColor,
            start = iconRes.takeIf { isUpEnabled } ?: 0,
            end = iconRes.takeIf { isDownEnabled } ?: 0
        )
        // Selected columns use the accent colour. The NONE branch in bindModel resets it to
        // colorOnSurfaceAlt.
        arrowedTextView.setTextColor(arrowedTextView.context.resolveColor(R.color.colorAccent))
    }

    /**
     * Shows the question button when the model has a description and adjusts the padding.
     * @param arrowedTextViewModel the model.
     */
    private fun updateQuestionButton(arrowedTextViewModel: ArrowedTextViewModel?) {
        // Full 20dp horizontal padding applies without a description. Both sides shrink to a
        // quarter when the button is visible.
        var horizontalPadding = paddingPx
        val isVisible = arrowedTextViewModel?.descriptionResId != null
        if (isVisible) {
            horizontalPadding = this@ArrowedTextWidget.horizontalPadding
        }

        val imageView = findCachedView(R.id.arrowedTextViewQuestionBtn) as ImageView
        imageView.visibility = if (isVisible) View.VISIBLE else View.GONE
        setPadding(horizontalPadding, paddingPx, horizontalPadding, paddingPx)
    }

    /**
     * Updates the view model. A model that differs from the previous one is shown with a
     * flip animation unless [shouldNotify] is set.
     */
    fun update(model: ArrowedTextViewModel, shouldNotify: Boolean) {
        // Animation happens only when a model was bound before, the new one is unequal, and
        // shouldNotify is false. The first bind never animates.
        val shouldLetNotification =
            previousModel != null && previousModel != model && !shouldNotify
        // This is stored before the flip starts, so the question button reads the new description
        // even mid-animation.
        previousModel = model

        clearAnimation()

        when {
            !shouldLetNotification -> bindModel(
                this@ArrowedTextWidget,
                model
            )
            else -> {
                // Binding is deferred to the listener of the first half. The view rotates from 0
                // to 90, then continues from 270 to 360. Both 90 and 270 are edge-on, so the
                // content swap is hidden. The total is 440 ms.
                val second = {
                    if (previousModel === model) bindModel(this@ArrowedTextWidget, model)
                }
                val animatorSecond = ObjectAnimator.ofFloat(this, "rotationX", 270f, 360f)
                animatorSecond.duration = 220
                animatorSecond.interpolator = DecelerateInterpolator()
                animatorSecond.addListener(AnimatorEndListener(null))

                val animatorFirst = ObjectAnimator.ofFloat(this, "rotationX", 0f, 90f)
                animatorFirst.duration = 220
                animatorFirst.interpolator = AccelerateInterpolator()
                animatorFirst.addListener(
                    ChainedAnimatorListener(
                        second,
                        animatorSecond
                    )
                )

                animatorFirst.start()
            }
        }
    }

    /**
     * Tries to find the view in cache or inside the hierarchy.
     * Attempts to find a view in the cache. If the view is not found in the cache, it searches for
     * the view in the hierarchy based on the given view ID.
     *
     * @param viewId The ID of the view.
     * @return The View object associated with the ID, or null if not found.
     */
    private fun findCachedView(@IdRes viewId: Int): View? {
        var view = viewCache[viewId]

        if (view == null) {
            view = findViewById(viewId)
            if (view != null) viewCache[viewId] = view
        }

        return view
    }

    /**
     * When initialized from XML, the options can be configured.
     * View can be aligned to the start, end or center.
     * Arrow can be shown at the start or end of the text.
     */
    init {
        inflate(context, R.layout.view_arrowed_text, this)
        // previousModel is still null here, so the button starts hidden with full padding.
        updateQuestionButton(previousModel)

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ArrowedTextWidget,
            0,
            0
        ).apply {
            try {
                // Attributes are read by index into R.styleable.ArrowedTextWidget. Index 0 is the
                // arrow colour, 1 is the arrow side (0 start, 1 end, other values none) and 2 is
                // alignment.
                val showArrowPosition = getInteger(1, DEFAULT_POSITION)
                // Values other than 0 or 1 centre the text horizontally.
                val gravity = when (getInteger(2, DEFAULT_POSITION)) {
                    0 -> Gravity.START
                    1 -> Gravity.END
                    else -> Gravity.CENTER_HORIZONTAL
                }

                (findCachedView(R.id.arrowedTextView) as TextView).apply {
                    this.gravity = gravity or Gravity.CENTER_VERTICAL
                }

                isUpEnabled = showArrowPosition == 0
                isDownEnabled = showArrowPosition == 1
                arrowColor = getResourceId(
                    0, R.color.colorAccent
                )
            } finally {
                // This sits in finally so the TypedArray is recycled even if reading an attribute
                // throws.
                recycle()
            }
        }

        (findCachedView(R.id.arrowedTextViewQuestionBtn) as ImageView).setOnClickListener {
            val descriptionResId = previousModel?.descriptionResId ?: return@setOnClickListener
            (parent as? RecyclerView)?.let { recyclerView ->
                // Suppresses the layout of a parent RecyclerView while the description is shown
                recyclerView.suppressLayout(true)
            }

            // The content description serves as both the dialog target and the fragment tag.
            val target = it.contentDescription.toString()

            val infoDialog = InfoDialog()
            // The dialog is shown only when the last set model has a descriptionResId.
            infoDialog.arguments = InfoDialogBundle(
                message = it.context.getString(
                    descriptionResId
                ),
                target = target
            ).toBundle()

            // The widget's context must be a FragmentActivity, otherwise the cast throws
            // ClassCastException.
            infoDialog.show(
                (it.context as FragmentActivity).supportFragmentManager,
                target
            )
        }
    }

    companion object {
        /**
         * Binds the view model to the widget.
         *
         * @param arrowedTextViewModel the model.
         */
        fun bindModel(
            arrowedTextWidget: ArrowedTextWidget,
            arrowedTextViewModel: ArrowedTextViewModel
        ) {
            // A companion function may reach the widget's private members because it belongs to
            // the same class.
            val arrowedTextView =
                (arrowedTextWidget.findCachedView(R.id.arrowedTextView)) as TextView

            arrowedTextView.text = arrowedTextViewModel.text
            arrowedTextWidget.updateQuestionButton(arrowedTextViewModel)

            when (arrowedTextViewModel.selectState) {
                SelectState.NONE -> {
                    // NONE clears every compound drawable, including one set by an earlier UP or
                    // DOWN bind.
                    arrowedTextView.setCompoundDrawables(null, null, null, null)
                    arrowedTextView.setTextColor(
                        arrowedTextView.context.resolveColor(R.color.colorOnSurfaceAlt)
                    )
                }
                SelectState.UP -> {
                    arrowedTextWidget.setArrowDrawable(R.drawable.ic_arrow_up_24dp)
                }
                SelectState.DOWN -> {
                    arrowedTextWidget.setArrowDrawable(R.drawable.ic_arrow_down_24dp)
                }
            }
        }

        private const val DEFAULT_POSITION = 0
    }
}
