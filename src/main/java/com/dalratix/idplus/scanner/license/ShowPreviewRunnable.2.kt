/*
 * Shows the end-of-scan preview on the UI thread by filling the preview image with the activity's
 * cropped bitmap and starting the popout animation on it. It also wires the retake and accept
 * buttons back to the activity.
 */
package com.dalratix.idplus.scanner.license

import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.ImageView
import androidx.activity.result.c_2
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalratix.idplus.sdk.release.R

class ShowPreviewRunnable(
    private val activity: LicenseFrontScannerActivity
) : Runnable {
    override fun run() {
        activity.runOnUiThread {
            c_2.s(activity.endImagePreview)
            val end_image: ViewGroup = activity.findViewById<ConstraintLayout>(R.id.view_preview_end_image)
            val preview: ImageView? = end_image?.findViewById(R.id.preview_image)
            // The image is hidden before its bitmap and animation are set, and the animation
            // listener is given the same image view.
            preview?.visibility = View.GONE
            preview?.setImageBitmap(activity.croppedBitmap)
            preview?.animation = AnimationUtils.loadAnimation(activity.applicationContext, R.anim.popout)
            preview?.animation?.setAnimationListener(PreviewAnimationListener(preview))
            preview?.animation?.start()
            val retakeImage: ImageButton? = end_image.findViewById(R.id.retakeImage)
            retakeImage?.setOnClickListener { activity.retakePicture() }
            val acceptImage: ImageButton? = end_image.findViewById(R.id.acceptImage)
            // Accept passes both the preview and the button to the activity. Any view that is not
            // found is skipped by the null-safe calls, leaving that button without a listener.
            acceptImage?.setOnClickListener { activity.doAccept(preview, acceptImage) }
        }
    }
}
