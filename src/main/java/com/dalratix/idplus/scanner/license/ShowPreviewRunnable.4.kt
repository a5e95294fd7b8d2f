/*
 * Shows the end-of-scan preview. On the UI thread it reveals endImagePreview, loads the activity's
 * previewBitmap into the preview image with a popout animation, and wires the retake and accept
 * buttons back to methods on the activity.
 */
package com.dalratix.idplus.scanner.license

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalratix.idplus.sdk.release.R
import com.dalratix.idplus.util.showView

class ShowPreviewRunnable(private val activity: LicenseScannerActivity) : Runnable {
    override fun run() {
        activity.runOnUiThread(object : Runnable {
            override fun run() {
                showView(
                    activity.endImagePreview
                )
                val viewPreviewEndImage: ConstraintLayout = activity.findViewById<ConstraintLayout>(
                    R.id.view_preview_end_image
                )
                val imageView = viewPreviewEndImage.findViewById<ImageView>(R.id.preview_image)
                // The image stays hidden while the animation plays; the listener below makes it
                // visible only in onAnimationEnd.
                imageView?.setVisibility(View.GONE) // Hide image initially
                imageView?.setImageBitmap(activity.previewBitmap)

                val animation =
                    AnimationUtils.loadAnimation(activity.applicationContext, R.anim.popout)
                imageView?.setAnimation(animation)

                imageView?.getAnimation()?.setAnimationListener(object :
                    Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        imageView?.visibility = View.GONE
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        imageView?.visibility = View.VISIBLE
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                    }
                })
                // The listener is attached before start(), so both its start and end callbacks
                // apply to this run.
                imageView?.getAnimation()?.start()

                val retakeButton: ImageButton? =
                    viewPreviewEndImage.findViewById<ImageButton>(R.id.retakeImage)
                // setOnClickListener replaces any earlier listener, so running this again does not
                // stack up handlers on the buttons.
                retakeButton?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        activity.retakePicture()
                    }
                })

                val acceptButton: ImageButton? =
                    viewPreviewEndImage.findViewById<ImageButton>(R.id.acceptImage)
                acceptButton?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // The image view and button go to doAccept as found; either may be null if
                        // the layout lacks those ids.
                        activity.doAccept(imageView, acceptButton)
                    }
                })
            }
        })
    }
}
