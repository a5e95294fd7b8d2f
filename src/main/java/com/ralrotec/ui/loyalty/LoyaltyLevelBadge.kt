/*
 * Displays a loyalty tier as an icon and an uppercased label inside a ConstraintLayout. At
 * inflation, the XML attributes supply the name and icon, and the view is drawn once with the
 * placeholder badge. Later, bind replaces the name, icon and size with the given badge's values.
 * It redraws through the same setUpView path, which also takes the label colour from the badge.
 */
package com.ralrotec.ui.loyalty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralrotec.R
import app.databinding.IconLabelBinding
import app.settings.LoyaltyBadge
import app.ui.util.ImageUtils

class LoyaltyLevelBadge(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    /**
     * Attaches the inflated layout directly to this view, so the icon and label are children of
     * the badge itself.
     */
    private val binding: IconLabelBinding = IconLabelBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    val iconView: View
        get() = binding.icon

    private var levelName: String = ""

    @DrawableRes
    private var iconResId: Int = 0

    private var size = Size.SMALL

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.LoyaltyLevelBadge, 0, 0
        ).apply {
            try {
                levelName = this.getString(R.styleable.LoyaltyLevelBadge_tierName) ?: ""
                // Falls back to the placeholder drawable when the XML sets no tierIconRes.
                iconResId = this.getResourceId(
                    R.styleable.LoyaltyLevelBadge_tierIconRes,
                    R.drawable.vlp_badge_placeholder
                )
            } finally {
                // Typed arrays must be recycled, and the finally block runs this even if reading
                // an attribute throws.
                recycle()
            }
        }
        setUpView(LoyaltyBadge.PlaceholderBadge.INSTANCE)
    }

    fun bind(loyaltyLevel: LoyaltyBadge, size: Size) {
        this.size = size
        iconResId = loyaltyLevel.iconRes
        // A null badge name becomes an empty label.
        levelName = loyaltyLevel.name ?: ""
        setUpView(loyaltyLevel)
    }

    private fun setUpView(
        loyaltyLevel: LoyaltyBadge,
    ) {
        // Size is read from the field, so bind must store the new size before calling setUpView;
        // the draw from init always uses SMALL.
        when (size) {
            Size.SMALL ->
                binding.icon.layoutParams.apply {
                    height = ImageUtils.dpToPx(ICON_SIZE_SMALL)
                    width = ImageUtils.dpToPx(ICON_SIZE_SMALL)
                }.also {
                    binding.label.setTextSize(TEXT_SIZE_SMALL)
                }
            Size.LARGE -> {
                binding.icon.layoutParams.apply {
                    height = ImageUtils.dpToPx(ICON_SIZE_LARGE)
                    width = ImageUtils.dpToPx(ICON_SIZE_LARGE)
                }.also {
                    binding.label.setTextSize(TEXT_SIZE_LARGE)
                }
            }
        }
        binding.icon.setImageDrawable(
            getResources().getDrawable(
                iconResId,
                null
            )
        )
        binding.label.text = levelName.uppercase()
        // Badges without their own text colour fall back to colorOnBackground.
        val textColorRes: Int =
            loyaltyLevel.textColorRes ?: R.color.colorOnBackground

        binding.label.setTextColor(getResources().getColor(textColorRes, null))
    }

    enum class Size {
        SMALL,
        LARGE
    }

    private companion object {
        const val ICON_SIZE_SMALL = 40
        const val ICON_SIZE_LARGE = 60

        const val TEXT_SIZE_SMALL = 10F
        const val TEXT_SIZE_LARGE = 24F
    }
}
