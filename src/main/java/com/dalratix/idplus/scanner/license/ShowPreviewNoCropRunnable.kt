/*
 * Main-thread task that opens the preview on the no-crop fallback path. At that point lastBitmap
 * holds the raw-image crop.
 */
package com.dalratix.idplus.scanner.license

import com.dalratix.idplus.model.edge.CropData

class ShowPreviewNoCropRunnable(
    private val processor: PictureTakenProcessor,
    cropData: CropData,
    ): Runnable {
    override fun run() {
        processor.activity.showPreview()
    }
}
