/*
 * Base dialog fragment for warning screens. onCreateView inflates the warning layout, sets the
 * icon and title, and then runs initialViewCallback. Subclasses then wire up buttons through the
 * setUp helpers. The binding exists only between onCreateView and onDestroyView, so the binding
 * property and every setUp helper may be used only inside that window.
 */
package com.ralrotec.ui.dialogs.warning

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import base.BaseDialogFragment
import com.ralrotec.R
import com.ralrotec.utils.setThrottledClick
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding.ScrollBaseBinding as FragmentWarningBinding
import extensions.navigateBack

abstract class WarningDialogFragment : BaseDialogFragment() {
    /**
     * Null before onCreateView and after onDestroyView.
     */
    private var _binding: FragmentWarningBinding? = null
    /**
     * The non-null assertion throws NullPointerException if this is read outside the view's
     * lifetime.
     */
    val binding: FragmentWarningBinding
        get() = _binding!!

    /**
     * Default icon. onCreateView compares against this exact value to decide whether to replace
     * the layout's image.
     */
    @DrawableRes
    open val iconResId: Int = R.drawable.ic_warning_interstitial

    /**
     * Runs last in onCreateView, after the title is set, so it can already use binding. The
     * default does nothing.
     */
    open val initialViewCallback: () -> Unit = {}

    @StringRes
    abstract fun getTitleResId(): Int

    /**
     * Labels, shows and enables the primary button. The click goes through setThrottledClick and
     * only runs onClick, so this button does not navigate back by itself.
     */
    fun setUpPrimaryButton(@StringRes textResId: Int, onClick: () -> Unit) {
        binding.primaryButton.apply {
            setText(textResId)
            visibility = View.VISIBLE
            isEnabled = true
            // The step that onClick starts runs in the dialog's view model: the dialog stays until that step leaves it.
            setThrottledClick {
                onClick()
            }
        }
    }

    /**
     * Works the same way as setUpPrimaryButton, but for the secondary button.
     */
    fun setUpSecondaryButton(@StringRes textResId: Int, onClick: () -> Unit) {
        binding.secondaryButton.apply {
            setText(textResId)
            visibility = View.VISIBLE
            isEnabled = true
            setThrottledClick {
                onClick()
            }
        }
    }

    /**
     * Unlike the other two buttons, this one is left at its layout enabled state.
     */
    fun setUpTertiaryButton(@StringRes textResId: Int, onClick: () -> Unit) {
        // The third button is not one of the binding's views; it is read from the layout by id.
        val tertiaryButton = binding.root.requireViewById<TextView>(R.id.tertiaryButton)
        tertiaryButton.setText(getText(textResId))
        tertiaryButton.setThrottledClick {
            // navigateBack runs before onClick, so the handler executes after the back navigation
            // has been requested.
            navigateBack()
            onClick()
        }
        tertiaryButton.visibility = View.VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the returned root is handed back to the fragment
        // framework, which attaches it.
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_warning, container, false)
        // Only replace the layout's default icon when a subclass supplies another one.
        if (iconResId != R.drawable.ic_warning_interstitial) {
            binding.imageView.setImageResource(iconResId)
        }
        // getTitleResId is abstract, so every subclass has to supply a title.
        binding.titleText.setText(getText(getTitleResId()))
        initialViewCallback()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the destroyed view hierarchy from being held by the
        // fragment.
        _binding = null
    }
}
