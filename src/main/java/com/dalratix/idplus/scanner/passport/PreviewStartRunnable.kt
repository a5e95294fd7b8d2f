/*
 * Runs 500 ms after showPreview. It switches the preview frame to the end-image scene, shows
 * currentPreview there and wires the retake and accept buttons to their listeners. The end-image
 * layout must exist after the transition, or the !! throws.
 */
package com.dalratix.idplus.scanner.passport

import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalratix.idplus.sdk.release.R

class PreviewStartRunnable(private val activity: PassportScannerActivity) : Runnable {
    override fun run() {
        androidx.transition.TransitionManager.go(activity.endImagePreview)
        val endImage = activity.findViewById<ConstraintLayout>(R.id.view_preview_end_image)!!
        endImage.findViewById<ImageView?>(R.id.preview_image)
            ?.setImageBitmap(activity.currentPreview)
        endImage.findViewById<ImageButton?>(R.id.retakeImage)
            ?.setOnClickListener(RetakeClickListener(activity))
        endImage.findViewById<ImageButton?>(R.id.acceptImage)
            ?.setOnClickListener(AcceptClickListener(activity))
    }
}
