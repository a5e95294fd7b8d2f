/*
 * Collapsible help panel that sits in a CoordinatorLayout as a bottom sheet with a header, an
 * arrow toggle and swappable content. The bottom sheet behavior is created only on the first
 * global layout. Until then sheetBehavior is null, so showCollapsed, showExpanded and the arrow
 * click do nothing. State changes rotate the arrow and are passed to the single registered
 * HelpSheetStateObserver. updateContent swaps the content and reports its container back after the
 * next layout, and visibility follows the SDK config and the hideHelp/showHelp pair.
 */
package com.dalratix.idplus.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dalratix.idplus.SDKAppDataPublic
import com.dalratix.idplus.sdk.release.R
import com.dalratix.idplus.sdk.release.databinding.HelpBottomSheetContainerBinding

internal class HelpBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = HelpBottomSheetContainerBinding.inflate(LayoutInflater.from(context), this, true)

    private var sheetBehavior: BottomSheetBehavior<FrameLayout>? = null
    private var sheetStateListener: HelpSheetStateObserver? = null
    private var initialContent = 0
    private var headerTitle = ""
    /**
     * Must be set before the first layout pass, which is when the help config is checked.
     */
    var isSelfieHelp = false

    private val emptyObserver = object : HelpSheetViewObserver {
        override fun onRootView(root: ViewGroup) {}
    }

    init {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Runs once. The parent must be a CoordinatorLayout, both for this cast and for
                // the behavior to take effect.
                val params = this@HelpBottomSheet.layoutParams as CoordinatorLayout.LayoutParams
                sheetBehavior = BottomSheetBehavior<FrameLayout>(context, null).apply {
                    peekHeight = resources.getDimensionPixelSize(R.dimen.help_info_bottom_sheet_peek)
                    addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            binding.headerContainer.ivArrowIcon.rotation =
                                if (newState == BottomSheetBehavior.STATE_EXPANDED) 180f else 0f
                            sheetStateListener?.onStateChanged(newState == BottomSheetBehavior.STATE_EXPANDED)
                        }

                        override fun onSlide(p0: View, p1: Float) {}

                    })
                }
                params.behavior = sheetBehavior
                // The sheet is 80% of screen height, for example 1600 px on a 2000 px tall
                // display.
                params.height = (resources.displayMetrics.heightPixels * 0.8).toInt()
                layoutParams = params

                val config  = SDKAppDataPublic.config
                // Help stays shown unless document help is disabled. For selfie help the selfie
                // flag must also be false, so a selfie sheet with document help on is shown
                // whatever its own flag says. A missing config leaves it shown.
                if (config?.config?.document?.enable_help == false) {
                    if(isSelfieHelp) {
                        if (SDKAppDataPublic.config?.config?.selfie?.selfie_enable_help == false) {
                            binding.helpContentContainer.visibility = View.GONE
                            this@HelpBottomSheet.visibility = View.GONE
                        }
                    } else {
                        binding.helpContentContainer.visibility = View.GONE
                        this@HelpBottomSheet.visibility = View.GONE
                    }
                }
                this@HelpBottomSheet.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // From XML, initial_content must name a layout and header_title a string, because both ids
        // are used without a check on 0.
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(
                attrs,
                R.styleable.HelpBottomSheet,
                defStyleAttr,
                0
            )
            initialContent = ta.getResourceId(R.styleable.HelpBottomSheet_initial_content, 0)
            val titleId = ta.getResourceId(R.styleable.HelpBottomSheet_header_title, 0)
            headerTitle = resources.getString(titleId)
            ta.recycle()
        }

        binding.headerContainer.ivArrowIcon.setOnClickListener {
            sheetBehavior?.let {
                // Toggles between expanded and collapsed; any other state, such as dragging, goes
                // to expanded.
                it.state = if (sheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                    BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
        updateContent(headerTitle, initialContent)
    }

    fun addStateChangeListener(listener: HelpSheetStateObserver) {
        sheetStateListener = listener
    }

    fun hideHelp(){
        this@HelpBottomSheet.visibility = View.GONE
        // A peek height of 0 keeps a collapsed sheet from showing a strip; showHelp restores the
        // dimension.
        sheetBehavior?.peekHeight = 0
    }

    fun showCollapsed() {
        sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    fun showExpanded() {
        sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun showHelp(){
        this@HelpBottomSheet.visibility = View.VISIBLE
        sheetBehavior?.apply {
            peekHeight = resources.getDimensionPixelSize(R.dimen.help_info_bottom_sheet_peek)
        }
    }

    /**
     * Exposes the content container so callers can reach the inflated help views.
     */
    val sheetContentContainer: ViewGroup get() = binding.helpContentContainer

    fun updateContent(
        headerText: String,
        contentLayoutId: Int,
        onViewObserver: HelpSheetViewObserver = emptyObserver
    ) {
        // Replaces any previous content, so only one layout is held at a time.
        binding.helpContentContainer.removeAllViews()
        binding.headerContainer.tvHeader.text = headerText
        // Inflated with attachToRoot false and then added, so it gets layout params generated by
        // the container.
        binding.helpContentContainer.addView(
            LayoutInflater.from(context).inflate(
                contentLayoutId,
                binding.helpContentContainer,
                false
            )
        )
        // The observer is called once, after the next layout when the new views are measured, and
        // is then removed. The default observer does nothing.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                onViewObserver.onRootView(binding.helpContentContainer)
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        invalidate()
    }

    interface HelpSheetViewObserver {
        fun onRootView(root: ViewGroup)
    }

    interface HelpSheetStateObserver {
        fun onStateChanged(expanded: Boolean)
    }
}
