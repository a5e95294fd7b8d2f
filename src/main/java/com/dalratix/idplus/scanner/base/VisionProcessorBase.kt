/*
 * Adapts each VisionImageProcessor input into an ML Kit InputImage and runs one detection at a
 * time. Every overload except the InputImage one first checks the detecting flag and returns false
 * while a detection is in flight, so those frames are dropped. processImage sets the flag, starts
 * the subclass task from detectInImage, and returns true. Success and failure listeners clear the
 * flag before forwarding to the subclass callbacks, which lets the next frame be accepted.
 */
package com.dalratix.idplus.scanner.base

import android.graphics.Bitmap
import android.media.Image
import com.dalratix.idplus.util.ImageUtil
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean

abstract class VisionProcessorBase<T> : VisionImageProcessor {

    /**
     * Shared by all overloads; true from the start of detectInImage until its task succeeds or
     * fails.
     */
    private val detecting = AtomicBoolean(false)

    /**
     * Does nothing by default; subclasses may override it.
     */
    override fun stop() {}

    override fun process(data: ByteBuffer, frameMetadata: FrameMetadata): Boolean {
        if (detecting.get()) {
            return false
        }

        val w = frameMetadata.getWidth()
        val h = frameMetadata.getHeight()
        val rotation = frameMetadata.getRotation()
        // Buffer frames are read as NV21, using the width, height and rotation from the metadata.
        val image = InputImage.fromByteBuffer(data, w, h, rotation, InputImage.IMAGE_FORMAT_NV21)
        return processImage(image, frameMetadata)
    }

    override fun process(byteArray: ByteArray, frameMetadata: FrameMetadata): Boolean {
        if (detecting.get()) {
            return false
        }

        val w = frameMetadata.getWidth()
        val h = frameMetadata.getHeight()
        val rotation = frameMetadata.getRotation()
        val image = InputImage.fromByteArray(byteArray, w, h, rotation, InputImage.IMAGE_FORMAT_NV21)
        return processImage(image, frameMetadata)
    }

    override fun process(bitmap: Bitmap, rotation: Int): Boolean {
        if (detecting.get()) {
            return false
        }

        // The metadata keeps the bitmap's original width, height and rotation, even when the
        // bitmap passed on is rotated.
        val metadata = FrameMetadata.Builder()
            .setWidth(bitmap.width)
            .setHeight(bitmap.height)
            .setRotation(rotation)
            .build()

        var idImageBitmap = bitmap
        if (rotation != 0)
            idImageBitmap = ImageUtil.rotateBitmap(bitmap, rotation)

        // Rotation 0 is passed because any rotation was already applied through
        // ImageUtil.rotateBitmap.
        return processImage(
            InputImage.fromBitmap(idImageBitmap, 0),
            metadata
        )
    }

    override fun process(image: Image, rotation: Int): Boolean {
        if (detecting.get()) {
            return false
        }
        // No rotation is set on this metadata; the rotation goes only to fromMediaImage.
        val metadata = FrameMetadata.Builder()
            .setWidth(image.width)
            .setHeight(image.height)
            .build()
        return processImage(InputImage.fromMediaImage(image, rotation), metadata)
    }

    override fun process(image: InputImage, metadata: FrameMetadata): Boolean {
        // Goes to processImage directly, without checking the detecting flag.
        return processImage(image, metadata)
    }

    private fun processImage(image: InputImage, metadata: FrameMetadata): Boolean {
        // Read before detection starts and handed to onSuccess as a nullable Bitmap.
        val originalCameraImage = image.bitmapInternal
        detecting.set(true)
        detectInImage(image)
            .addOnSuccessListener(
                object : OnSuccessListener<T> {
                    override fun onSuccess(results: T) {
                        // The flag is cleared before the subclass callback runs, so that callback
                        // may submit another frame.
                        detecting.set(false)
                        this@VisionProcessorBase.onSuccess(results, metadata, originalCameraImage)
                    }
                }
            )
            .addOnFailureListener(
                object : OnFailureListener {
                    override fun onFailure(e: Exception) {
                        detecting.set(false)
                        this@VisionProcessorBase.onFailure(e)
                    }
                }
            )
        // True means a detection was started, not that it found anything.
        return true
    }

    abstract fun detectInImage(image: InputImage): Task<T>
    abstract fun onSuccess(
        results: T, frameMetadata: FrameMetadata?, originalCameraImage: Bitmap?
    )

    abstract fun onFailure(e: Exception)
}
