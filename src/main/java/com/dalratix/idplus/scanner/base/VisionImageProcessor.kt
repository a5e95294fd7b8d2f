/*
 * Entry points that hand a camera buffer, byte array, bitmap, media image or prepared input image
 * to a detector and return a Boolean, plus stop to end processing.
 */
package com.dalratix.idplus.scanner.base

import android.graphics.Bitmap
import android.media.Image
import com.google.mlkit.common.MlKitException
import com.google.mlkit.vision.common.InputImage
import java.nio.ByteBuffer

interface VisionImageProcessor {
    @Throws(MlKitException::class)
    fun process(data: ByteBuffer, frameMetadata: FrameMetadata): Boolean

    fun process(byteArray: ByteArray, frameMetadata: FrameMetadata): Boolean

    fun process(bitmap: Bitmap, rotation: Int = 0): Boolean

    fun process(image: Image, rotation: Int): Boolean

    fun process(image: InputImage, metadata: FrameMetadata): Boolean

    fun stop()
}
