/*
 * Shows or hides the branding logo container once, after the first layout pass, based on the
 * document config held in SDKAppDataPublic; the layout is inflated directly into this FrameLayout.
 */
package com.dalratix.idplus.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.dalratix.idplus.SDKAppDataPublic
import com.dalratix.idplus.sdk.release.databinding.PowerByLogoBinding

internal class PowerByLogoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = PowerByLogoBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {

                // The logo stays visible unless the config explicitly turns it off
                binding.powerByDalratixContainer.visibility = if (SDKAppDataPublic.config?.config?.document?.show_dalratix_logo == false) View.INVISIBLE else View.VISIBLE

                // Removing the listener makes this a one-shot check; if it stayed attached, it
                // would run again on every later layout pass.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

}
