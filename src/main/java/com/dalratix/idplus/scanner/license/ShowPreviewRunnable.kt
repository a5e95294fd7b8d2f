package com.dalratix.idplus.scanner.license

import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.ImageView
import androidx.activity.result.c_2
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalratix.idplus.SDKAppDataPublic
import com.dalratix.idplus.sdk.release.R
import com.dalratix.idplus.util.Constants
import com.dalratix.idplus.util.setIsVisible

/**
 * Shows the captured picture in the end-image preview with its retake and accept buttons, for the
 * licence back scanner or the licence front scanner.
 */
internal class ShowPreviewRunnable private constructor(
    private val backActivity: LicenseBackScannerActivity?,
    private val frontActivity: LicenseFrontScannerActivity?
) : Runnable {

    constructor(activity: LicenseBackScannerActivity) : this(activity, null)

    constructor(activity: LicenseFrontScannerActivity) : this(null, activity)

    override fun run() {
        backActivity?.let { showBackPreview(it) }
        frontActivity?.let { showFrontPreview(it) }
    }

    private fun showBackPreview(activity: LicenseBackScannerActivity) {
        // The runnable may be posted from a non-UI thread, so all view work is moved to the UI
        // thread.
        activity.runOnUiThread {
            c_2.s(activity.endImagePreview)
            val previewImageView = activity.findViewById<ConstraintLayout>(R.id.view_preview_end_image)
            var previewImage = previewImageView.findViewById<ImageView>(R.id.preview_image)
            previewImage?.visibility = View.GONE
            previewImage?.setImageBitmap(activity.licenseBackBitmap)
            previewImage?.setAnimation(AnimationUtils.loadAnimation(activity.applicationContext, R.anim.popout))

            val mAnimation1 = previewImage?.getAnimation()
            // The listener is attached before the animation is started at the next step, so it
            // receives the start callback as well.
            mAnimation1?.setAnimationListener(PreviewAnimationListener(previewImage))

            previewImage?.getAnimation()?.start()

            val retake = previewImageView.findViewById<ImageButton>(R.id.retakeImage)

            // Retake clears the preview and no-barcode flags before restarting the scan, so the
            // next capture starts from a fresh state.
            retake?.setOnClickListener {
                previewImage?.visibility = View.GONE
                activity.previewShown = false
                activity.presenter.selectedNoBarcode = false

                // Event for the rejection of LicenseBack Picture, Failure by User
                activity.mixpanelTrackAPI.trackEventWithImageInfo(
                    activity,
                    Constants.IMAGE_INFO,
                    Constants.LIC_BACK,
                    activity.isAutoCapture(),
                    activity.eventImageInfoList,
                    Constants.STATUS_FAILURE
                )

                activity.presenter.resetImageScanningProcess(activity)
                // Click handlers already run on the UI thread, so this block runs at once, before
                // onPreview is cleared.
                activity.runOnUiThread {
                    activity.setScanUiVisible(true)
                    activity.binding.previewFrame.setIsVisible(false)
                    val shouldShowHelp =
                        SDKAppDataPublic.config?.config?.document?.enable_help == true
                    // A missing config counts as help disabled.
                    if (shouldShowHelp)
                        activity.binding.helpSheet.showHelp()
                    c_2.s(activity.startImagePreview)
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
        // Posts to the UI thread even if already on it, so view lookups and listeners run there.
        activity.runOnUiThread {
            c_2.s(activity.endImagePreview)
            val end_image: ViewGroup = activity.findViewById<ConstraintLayout>(R.id.view_preview_end_image)
            val preview: ImageView? = end_image?.findViewById(R.id.preview_image)
            // The view is GONE when the bitmap and popout animation are attached.
            preview?.visibility = View.GONE
            preview?.setImageBitmap(activity.croppedBitmap)
            preview?.animation = AnimationUtils.loadAnimation(activity.applicationContext, R.anim.popout)
            preview?.animation?.setAnimationListener(PreviewAnimationListener(preview))
            preview?.animation?.start()
            val retakeImage: ImageButton? = end_image.findViewById(R.id.retakeImage)
            // Listeners are set, not added, so repeated previews replace earlier handlers.
            retakeImage?.setOnClickListener { activity.retakePicture() }
            val acceptImage: ImageButton? = end_image.findViewById(R.id.acceptImage)
            acceptImage?.setOnClickListener { activity.doAccept(preview, acceptImage) }
        }
    }
}
