/*
 * Builds the end-of-capture preview for one of three licence scanner screens. On the UI thread it
 * switches to the end-image scene, shows the captured bitmap with a popout animation and wires the
 * retake and accept buttons. run() dispatches to the show method for whichever activity was
 * supplied. Accept always calls the activity's doAccept with the image view and button. Retake
 * differs per screen: the back screen resets presenter state, flags and UI itself, while the
 * others delegate to one activity method.
 */
package com.dalratix.idplus.scanner.license

import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.ImageView
import android.view.animation.Animation
import androidx.transition.TransitionManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalratix.idplus.SDKAppDataPublic
import com.dalratix.idplus.sdk.release.R
import com.dalratix.idplus.util.Constants
import com.dalratix.idplus.util.setIsVisible

/**
 * Shows the captured picture in the end-image preview with its retake and accept buttons, for the
 * licence back scanner, the licence front scanner or the one-screen licence scanner.
 */
internal class ShowPreviewRunnable private constructor(
    private val backActivity: LicenseBackScannerActivity?,
    private val frontActivity: LicenseFrontScannerActivity?,
    private val scannerActivity: LicenseScannerActivity? = null
) : Runnable {

    /**
     * Each public constructor fills one activity slot and leaves the others null, so each run()
     * call shows exactly one preview.
     */
    constructor(activity: LicenseBackScannerActivity) : this(activity, null)

    constructor(activity: LicenseFrontScannerActivity) : this(null, activity)

    constructor(activity: LicenseScannerActivity) : this(null, null, activity)

    override fun run() {
        backActivity?.let { showBackPreview(it) }
        frontActivity?.let { showFrontPreview(it) }
        scannerActivity?.let { showScannerPreview(it) }
    }

    private fun showScannerPreview(activity: LicenseScannerActivity) {
        // runOnUiThread runs the block at once when already on the UI thread and otherwise posts
        // it there.
        activity.runOnUiThread(object : Runnable {
            override fun run() {
                TransitionManager.go(
                    activity.endImagePreview
                )
                // The lookups follow the scene change. The !! throws if the end-image layout is
                // missing, while the child views are null-checked.
                val viewPreviewEndImage: ConstraintLayout = activity.findViewById<ConstraintLayout>(
                    R.id.view_preview_end_image
                )!!
                val imageView = viewPreviewEndImage.findViewById<ImageView>(R.id.preview_image)
                // The image starts hidden. The listener keeps it hidden when the animation starts
                // and shows it when the animation ends, so the bitmap appears only after the
                // popout finishes.
                imageView?.setVisibility(View.GONE) // Hide image initially
                imageView?.setImageBitmap(activity.licenseImage)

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
                imageView?.getAnimation()?.start()

                val retakeButton: ImageButton? =
                    viewPreviewEndImage.findViewById<ImageButton>(R.id.retakeImage)
                // Retake here only calls cancelCapture; the back screen performs its own reset
                // instead.
                retakeButton?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        activity.cancelCapture()
                    }
                })

                val acceptButton: ImageButton? =
                    viewPreviewEndImage.findViewById<ImageButton>(R.id.acceptImage)
                acceptButton?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        activity.doAccept(imageView, acceptButton)
                    }
                })
            }
        })
    }

    private fun showBackPreview(activity: LicenseBackScannerActivity) {
        activity.runOnUiThread {
            TransitionManager.go(activity.endImagePreview)
            val previewImageView = activity.findViewById<ConstraintLayout>(R.id.view_preview_end_image)!!
            var previewImage = previewImageView.findViewById<ImageView>(R.id.preview_image)
            previewImage?.visibility = View.GONE
            // The back screen shows licenseBackBitmap, the scanner screen licenseImage and the
            // front screen croppedBitmap.
            previewImage?.setImageBitmap(activity.licenseBackBitmap)
            previewImage?.setAnimation(AnimationUtils.loadAnimation(activity.applicationContext, R.anim.popout))

            val mAnimation1 = previewImage?.getAnimation()
            mAnimation1?.setAnimationListener(PreviewAnimationListener(previewImage))

            previewImage?.getAnimation()?.start()

            val retake = previewImageView.findViewById<ImageButton>(R.id.retakeImage)

            retake?.setOnClickListener {
                // Clearing previewShown and selectedNoBarcode stops the earlier preview state and
                // no-barcode choice from carrying into the next capture.
                previewImage?.visibility = View.GONE
                activity.previewShown = false
                activity.presenter.selectedNoBarcode = false

                // Event for the rejection of LicenseBack Picture, Failure by User
                activity.mixpanelTrackAPI.trackEventWithImageInfo(
                    activity,
                    Constants.IMAGE_INFO,
                    Constants.LIC_BACK,
                    activity.isAutoCapture,
                    activity.eventImageInfoList,
                    Constants.STATUS_FAILURE
                )

                // Fires the cancel event, clears global results and restarts detection, without
                // re-initialising the object detector.
                activity.presenter.resetImageScanningProcess(activity)
                // Click handlers already run on the UI thread, so this block executes immediately,
                // before onPreview is cleared below.
                activity.runOnUiThread {
                    activity.setScanUiVisible(true)
                    activity.binding.previewFrame.setIsVisible(false)
                    val shouldShowHelp =
                        SDKAppDataPublic.config?.config?.document?.enable_help == true
                    // Help appears only when enable_help is exactly true; a missing config leaves
                    // it hidden.
                    if (shouldShowHelp)
                        activity.binding.helpSheet.showHelp()
                    TransitionManager.go(activity.startImagePreview)
                }
                activity.onPreview = false
            }

            // Click on PreviewUI - ACCEPT
            val accept = previewImageView.findViewById<ImageButton>(R.id.acceptImage)

            accept?.setOnClickListener {
                activity.doAccept(previewImage, accept)
            }
        }
    }

    private fun showFrontPreview(activity: LicenseFrontScannerActivity) {
        activity.runOnUiThread {
            TransitionManager.go(activity.endImagePreview)
            val end_image: ViewGroup = activity.findViewById<ConstraintLayout>(R.id.view_preview_end_image)!!
            val preview: ImageView? = end_image?.findViewById(R.id.preview_image)
            preview?.visibility = View.GONE
            preview?.setImageBitmap(activity.croppedBitmap)
            preview?.animation = AnimationUtils.loadAnimation(activity.applicationContext, R.anim.popout)
            preview?.animation?.setAnimationListener(PreviewAnimationListener(preview))
            preview?.animation?.start()
            val retakeImage: ImageButton? = end_image.findViewById(R.id.retakeImage)
            // The front screen hands the whole retake to its activity.
            retakeImage?.setOnClickListener { activity.retakePicture() }
            val acceptImage: ImageButton? = end_image.findViewById(R.id.acceptImage)
            acceptImage?.setOnClickListener { activity.doAccept(preview, acceptImage) }
        }
    }
}
