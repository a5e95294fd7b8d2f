package com.dalratix.idplus.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.view.View
import androidx.exifinterface.media.ExifInterface
import com.dalratix.idplus.model.edge.CropData
import com.dalratix.idplus.model.edge.DocumentSides
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.dalratix.android.Utils
import org.dalratix.core.Mat

/**
 * The scanners' picture work: decoding camera frames and pictures, turning them upright, cutting
 * out the part under the on-screen cropper, and (with the native image library) finding the
 * document's edges in it.
 */
object ImageUtil {

    /** Pictures darker than this (0..1, see brightness) are too dark to use. */
    private const val MIN_BRIGHTNESS = 0.25

    /** Longest side of the small copies used for detection. */
    private const val LOW_RES_SIDE = 640

    /** JPEG at quality 90, or null when the bitmap can't be compressed. */
    fun bitmapToByteArray(bitmap: Bitmap): ByteArray? {
        val out = ByteArrayOutputStream()
        return if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) out.toByteArray() else null
    }

    fun toBitmap(data: ByteArray): Bitmap? = BitmapFactory.decodeByteArray(data, 0, data.size)

    /** The rotation (degrees) the picture's EXIF orientation asks for; null when it has none. */
    fun getPictureRotation(pictureData: ByteArray): Float? {
        return try {
            when (ExifInterface(ByteArrayInputStream(pictureData)).getAttributeInt(
                ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED
            )) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                ExifInterface.ORIENTATION_NORMAL -> 0f
                else -> null
            }
        } catch (e: Exception) {
            null
        }
    }

    fun rotate(bitmap: Bitmap, degrees: Float): Bitmap? {
        if (degrees == 0f) return bitmap
        val matrix = Matrix()
        matrix.postRotate(degrees)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    fun rotateBitmap(bitmap: Bitmap, rotation: Int): Bitmap = rotate(bitmap, rotation.toFloat()) ?: bitmap

    fun createFlippedBitmap(bitmap: Bitmap, xFlip: Boolean, yFlip: Boolean): Bitmap {
        val matrix = Matrix()
        matrix.postScale(if (xFlip) -1f else 1f, if (yFlip) -1f else 1f, bitmap.width / 2f, bitmap.height / 2f)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Maps the four source corners (x, y pairs) onto the four destination corners; null when the
     * corners don't make a mapping.
     */
    fun cornerPin(bitmap: Bitmap, source: FloatArray, destination: FloatArray): Bitmap? {
        val matrix = Matrix()
        if (!matrix.setPolyToPoly(source, 0, destination, 0, 4)) return null
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * The part of a picture that lies under the cropper view, from where the cropper sits in its
     * screen (root view). A view that isn't laid out yet covers the whole picture.
     */
    private fun cropperRect(width: Int, height: Int, cropper: View): Rect {
        val root = cropper.rootView
        if (cropper.width <= 0 || cropper.height <= 0 || root == null || root.width <= 0 || root.height <= 0) {
            return Rect(0, 0, width, height)
        }
        val location = IntArray(2)
        val rootLocation = IntArray(2)
        cropper.getLocationInWindow(location)
        root.getLocationInWindow(rootLocation)
        val left = (location[0] - rootLocation[0]).toFloat() / root.width
        val top = (location[1] - rootLocation[1]).toFloat() / root.height
        val right = left + cropper.width.toFloat() / root.width
        val bottom = top + cropper.height.toFloat() / root.height
        val rect = Rect(
            (left * width).toInt().coerceIn(0, width - 1),
            (top * height).toInt().coerceIn(0, height - 1),
            (right * width).toInt().coerceIn(1, width),
            (bottom * height).toInt().coerceIn(1, height)
        )
        return if (rect.width() > 0 && rect.height() > 0) rect else Rect(0, 0, width, height)
    }

    private fun crop(bitmap: Bitmap, cropper: View, square: Boolean = false): Bitmap {
        val rect = cropperRect(bitmap.width, bitmap.height, cropper)
        if (square) {
            val side = minOf(rect.width(), rect.height())
            rect.set(rect.centerX() - side / 2, rect.centerY() - side / 2, rect.centerX() - side / 2 + side, rect.centerY() - side / 2 + side)
        }
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height())
    }

    /** Raises the brightness of a picture taken in poor light. */
    private fun lighten(bitmap: Bitmap): Bitmap = changeBitmapContrastBrightness(bitmap, 1.2f, 20f)

    /**
     * Decodes a camera picture, turns it upright (pictureRotation; when isMathOriginRect, the
     * picture's own EXIF rotation is applied too), and cuts out the part under the cropper,
     * squared when requestSquare. Null when the picture can't be decoded.
     */
    fun cropJPEGImageAutoRotate(
        pictureData: ByteArray,
        cropper: View,
        isMathOriginRect: Boolean,
        shouldLighten: Boolean,
        pictureRotation: Float?,
        requestSquare: Boolean
    ): Bitmap? {
        val decoded = toBitmap(pictureData) ?: return null
        val rotation = pictureRotation ?: if (isMathOriginRect) getPictureRotation(pictureData) ?: 0f else 0f
        val upright = rotate(decoded, rotation) ?: return null
        val cropped = crop(upright, cropper, requestSquare)
        return if (shouldLighten) lighten(cropped) else cropped
    }

    /**
     * The selfie's crop: decodes the picture, turns it upright by its EXIF rotation when
     * checkRotation, mirrors it for the front camera, and cuts out the part under the overlay view,
     * shrunk on each side by threshold (a fraction of the side) and squared when isSquare. Null
     * when the picture can't be decoded.
     */
    fun cropJPEGImageAutoRotate(
        imageData: ByteArray,
        graphicOverlay: View,
        checkRotation: Boolean,
        isFrontCamera: Boolean,
        threshold: Float,
        isSquare: Boolean
    ): Bitmap? {
        val decoded = toBitmap(imageData) ?: return null
        val rotation = if (checkRotation) getPictureRotation(imageData) ?: 0f else 0f
        var upright = rotate(decoded, rotation) ?: return null
        if (isFrontCamera) upright = createFlippedBitmap(upright, true, false) ?: upright
        val rect = cropperRect(upright.width, upright.height, graphicOverlay)
        val dx = (rect.width() * threshold).toInt()
        val dy = (rect.height() * threshold).toInt()
        rect.inset(dx, dy)
        if (isSquare) {
            val side = minOf(rect.width(), rect.height())
            rect.set(rect.centerX() - side / 2, rect.centerY() - side / 2, rect.centerX() - side / 2 + side, rect.centerY() - side / 2 + side)
        }
        if (rect.width() <= 0 || rect.height() <= 0) return upright
        return Bitmap.createBitmap(upright, rect.left, rect.top, rect.width(), rect.height())
    }

    /**
     * Turns one NV21 preview frame into a bitmap (upright when rotate: the camera delivers
     * landscape frames) and cuts out the part under the mask view. Null when the frame is shorter
     * than width x height says.
     */
    fun cropNV21WithMask(data: ByteArray, width: Int, height: Int, mask: View, rotate: Boolean): Bitmap? {
        if (width <= 0 || height <= 0 || data.size < width * height * 3 / 2) return null
        val argb = IntArray(width * height)
        val frameSize = width * height
        for (j in 0 until height) {
            val uvRow = frameSize + (j shr 1) * width
            for (i in 0 until width) {
                val y = (data[j * width + i].toInt() and 0xff).coerceAtLeast(16) - 16
                val uvIndex = uvRow + (i and 1.inv())
                val v = (data[uvIndex].toInt() and 0xff) - 128
                val u = (data[uvIndex + 1].toInt() and 0xff) - 128
                val y1192 = 1192 * y
                val r = (y1192 + 1634 * v).coerceIn(0, 262143)
                val g = (y1192 - 833 * v - 400 * u).coerceIn(0, 262143)
                val b = (y1192 + 2066 * u).coerceIn(0, 262143)
                argb[j * width + i] = -0x1000000 or ((r shl 6) and 0xff0000) or ((g shr 2) and 0xff00) or ((b shr 10) and 0xff)
            }
        }
        val frame = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888)
        val upright = if (rotate) rotate(frame, 90f) ?: frame else frame
        return crop(upright, mask)
    }

    /** A small copy (longest side LOW_RES_SIDE) of a picture already cut to the cropper, for the detectors. */
    fun lowSizeBmp(bitmap: Bitmap, cropper: View): Bitmap {
        val scale = LOW_RES_SIDE.toFloat() / maxOf(bitmap.width, bitmap.height)
        if (scale >= 1f) return bitmap.copy(Bitmap.Config.ARGB_8888, false)
        return Bitmap.createScaledBitmap(
            bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1), (bitmap.height * scale).toInt().coerceAtLeast(1), true
        )
    }

    /**
     * Looks for the document's four edges in a small copy of the part under the cropper (native
     * image library), and measures its brightness. sharpen sharpens the copy first.
     */
    fun fetchLowResCrop(bitmap: Bitmap, cropper: View, sharpen: Boolean, context: Context): CropData {
        val small = lowSizeBmp(bitmap, cropper)
        val picture = if (sharpen) sharpenImage(context, small) else small
        val src = Mat()
        Utils.a(picture, src)
        val bright = brightness(src) >= MIN_BRIGHTNESS
        val edges = detectEdges(src, DocumentSides.None, null)
        Mat.n_release(src.a)
        return CropData(picture, edges, bright)
    }

    /**
     * Finds the document's edges in a small copy of the picture and, when the desired sides are
     * found, straightens the full picture to them (edgeData.croppedImage). shouldLighten lightens
     * the picture first.
     */
    fun fetchHighResCrop(
        originalBitmap: Bitmap,
        cropper: View,
        desiredSides: DocumentSides,
        shouldLighten: Boolean,
        context: Context
    ): CropData {
        val picture = if (shouldLighten) lighten(originalBitmap) else originalBitmap
        val cut = crop(picture, cropper)
        val small = lowSizeBmp(cut, cropper)
        val src = Mat()
        Utils.a(small, src)
        val highRes = Mat()
        Utils.a(cut, highRes)
        val bright = brightness(src) >= MIN_BRIGHTNESS
        val edges = detectEdges(src, desiredSides, highRes)
        Mat.n_release(src.a)
        return CropData(small, edges, bright)
    }
}
