/*
 * Shows the selfie end-preview scene and wires its retake and accept buttons to the activity that
 * posted it. Accept first checks that the activity holds captured image bytes, then asks
 * FaceContourDetectorProcessor.countFaces to count faces in them. The result drives the activity
 * into one of two paths: acceptSelfie when at least one face is found, or rejectSelfie, with a
 * toast, for a missing image, zero faces, a failure callback or a false return. All state is read
 * from the activity, so it must run after showPreview has built the scenes.
 */
package com.dalratix.idplus.scanner.selfie

import android.view.View
import android.widget.ImageButton
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager
import com.dalratix.idplus.scanner.face.FaceContourDetectorProcessor
import com.dalratix.idplus.sdk.release.R

/**
 * Posted with a delay by SelfieActivity.showPreview, after endImagePreview has been assigned. The
 * lateinit scene would throw if it ran earlier.
 */
class PreviewButtonsRunnable(val activity: SelfieActivity) : Runnable {
    override fun run() {
        // Going to the end scene inflates its layout into the preview frame, which is what lets
        // the lookup below find it. The !! throws if that layout is absent.
        TransitionManager.go(activity.endImagePreview)
        val view =
            activity.findViewById<ConstraintLayout>(R.id.view_preview_selfie_end_image)!!
        // The retake listener gets this runnable, not the activity directly.
        view.findViewById<ImageButton>(R.id.retakeImage)?.setOnClickListener(
            RetakeClickListener(runnable = this)
        )
        view.findViewById<ImageButton>(R.id.acceptImage)?.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View) {

                    // No bytes means nothing was captured, so the user is told and rejectSelfie
                    // restarts the scan.
                    if (activity.currentImageData == null) {
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.image_face_error),
                            Toast.LENGTH_LONG
                        ).show()
                        //retake picture
                        activity.rejectSelfie()
                    } else {
                        // The elvis is needed because a var property of another object cannot be
                        // smart-cast after the null check above. The result is reported three
                        // ways: the count callback, the failure callback and the returned boolean.
                        val isCount = FaceContourDetectorProcessor.countFaces(
                            activity.currentImageData
                                ?: throw NullPointerException(),
                            { numFaces ->
                                if (numFaces == 0) {
                                    //retake picture
                                    Toast.makeText(
                                        activity,
                                        activity.getString(R.string.image_no_face_detected),
                                        Toast.LENGTH_LONG
                                    ).show()
                                    activity.rejectSelfie()
                                } else {
                                    // Any positive count accepts; for example, 2 faces still takes
                                    // this branch, while 0 takes the branch above.
                                    activity.acceptSelfie()
                                    Toast.makeText(
                                        activity,
                                        activity.getString(R.string.image_accepted),
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            },
                            {
                                Toast.makeText(
                                    activity,
                                    activity.getString(R.string.image_face_error),
                                    Toast.LENGTH_LONG
                                ).show()
                                activity.rejectSelfie()
                            }
                        )
                        // A false return is treated like a failure and also rejects, separately
                        // from the callbacks.
                        if (!isCount) {
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.image_face_error),
                                Toast.LENGTH_LONG
                            ).show()
                            activity.rejectSelfie()
                        }
                    }
                }
            }
        )
    }
}
