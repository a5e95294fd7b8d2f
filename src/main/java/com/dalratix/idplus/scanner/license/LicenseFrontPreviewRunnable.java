/*
 * Runnable that switches the front-scan activity to its extracted-information scene and shows the
 * cropped bitmap in that scene's preview image.
 */
package com.dalratix.idplus.scanner.license;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalratix.idplus.sdk.release.R;

public final class LicenseFrontPreviewRunnable implements Runnable {
    public final LicenseFrontScannerActivity activity;

    @Override
    public final void run() {
        // The scene change runs first so that the preview layout exists when it is looked up by id
        // below.
        androidx.transition.TransitionManager.go(this.activity.getExtractedInformation());
        ConstraintLayout constraintLayout = this.activity.findViewById(R.id.view_preview_extracted_information);
        ImageView imageView = constraintLayout.findViewById(R.id.preview_image);
        // If preview_image is absent, the cropped bitmap is simply not set.
        if (imageView != null) {
            imageView.setImageBitmap(this.activity.getCroppedBitmap());
        }
    }

    public LicenseFrontPreviewRunnable(LicenseFrontScannerActivity activity) {
        this.activity = activity;
    }
}
