/*
 * Receives raw frame buffers with metadata and an overlay to draw on; stop ends processing.
 */
package com.dalratix.idplus.scanner.base

import com.dalratix.idplus.view.GraphicOverlay
import java.nio.ByteBuffer

interface FrameProcessor {
    fun process(data: ByteBuffer, frameMetadata: FrameMetadata, graphicOverlay: GraphicOverlay)
    fun stop()
}
