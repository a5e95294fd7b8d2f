package com.dalratix.idplus.scanner.selfie

import android.view.View

/**
 * The retake button of the selfie's end-image preview: drops the picture and starts over.
 */
class RetakeClickListener(private val runnable: PreviewButtonsRunnable) : View.OnClickListener {
    override fun onClick(v: View?) {
        runnable.activity.rejectSelfie()
    }
}
