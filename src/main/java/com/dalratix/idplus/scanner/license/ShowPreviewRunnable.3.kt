/*
 * Main-thread task that opens the preview on the path without crop support.
 */
package com.dalratix.idplus.scanner.license

class ShowPreviewRunnable(private val processor: PictureTakenProcessor): Runnable {
    override fun run() {
        processor.activity.showPreview()
    }
}
