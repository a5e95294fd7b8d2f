package views

import android.view.View

/**
 * Enabled/disabled/shown/hidden states of the screens' buttons and views (from their
 * callers). A disabled view stays visible at half opacity; "animated" changes fade the opacity.
 */
private const val ENABLED_ALPHA = 1f
private const val DISABLED_ALPHA = 0.5f
private const val ANIMATION_DURATION = 300L

fun View.applyEnabledStyle() {
    alpha = ENABLED_ALPHA
}

fun View.applyDisabledStyle() {
    alpha = DISABLED_ALPHA
}

fun View.enable() {
    isEnabled = true
    applyEnabledStyle()
}

fun View.disable() {
    isEnabled = false
    applyDisabledStyle()
}

fun View.hide() {
    visibility = View.GONE
}

fun View.showView() {
    visibility = View.VISIBLE
}

/** Makes the views transparent, so a later alpha animation can bring them back. */
fun hideAll(views: List<View>) {
    views.forEach { it.alpha = 0f }
}

/** Enables the view at once. */
fun toggleEnabled(view: View) {
    view.setEnabledAnimated(true, false)
}

/** Disables (disabled = true) or enables the view, fading its opacity when animated. */
fun toggleAnimated(view: View, disabled: Boolean, animated: Boolean) {
    view.setEnabledAnimated(!disabled, animated)
}

fun View.setEnabledState(enabled: Boolean) {
    if (enabled) enable() else disable()
}

/** Enables (disabled = false) or disables the view without animation. */
fun View.setEnabledImmediately(disabled: Boolean) {
    setEnabledAnimated(!disabled, false)
}

fun View.setEnabledAnimated(enabled: Boolean, animated: Boolean) {
    isEnabled = enabled
    val target = if (enabled) ENABLED_ALPHA else DISABLED_ALPHA
    if (animated) {
        animate().alpha(target).setDuration(ANIMATION_DURATION).start()
    } else {
        alpha = target
    }
}

/** The views a constraint group (or other helper) references, looked up in its parent layout. */
fun androidx.constraintlayout.widget.ConstraintHelper.getReferencedViews(): List<View> {
    val layout = parent as? android.view.ViewGroup ?: return emptyList()
    return referencedIds.toList().mapNotNull { layout.findViewById<View>(it) }
}
