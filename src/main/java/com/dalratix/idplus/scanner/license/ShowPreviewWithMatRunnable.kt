/*
 * Main-thread task that opens the preview after a successful high-resolution crop. It holds the
 * cropped Mat but only calls showPreview.
 */
package com.dalratix.idplus.scanner.license

import com.dalratix.idplus.model.edge.CropData
import org.dalratix.core.Mat

class ShowPreviewWithMatRunnable(
    private val processor: PictureTakenProcessor,
    cropData: CropData, private val mat: Mat
): Runnable {
    override fun run() {
        processor.activity.showPreview()
    }
}
