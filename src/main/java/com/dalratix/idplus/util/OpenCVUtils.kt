/*
 * Finds a card-shaped box in camera frames, crops and deskews it, adjusts bitmaps, and tests
 * whether detected lines frame a document inside a border band. findId and isIDPresent shrink the
 * frame to a quarter, build an edge map with produceCanny, redraw it with convex, and let getQuad
 * pick the box whose side ratio is nearest 1.5857 with a large enough area share; findId scales
 * that box back and cropImage cuts it out. detectEdges masks its edge map with getMask, drawLines
 * turns Hough results into segments that isDocumentPresent checks against getReferenceLines, and
 * matched lines become corners for getTransformedImage. originalMat carries a frame from one
 * findId call into later ones.
 */
package com.dalratix.idplus.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicConvolve3x3
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager
import com.dalratix.idplus.view.PolygonView
import androidx.lifecycle.MutableLiveData
import app.ui.o_2
import com.dalratix.idplus.interfaces.Interfaces
import com.dalratix.idplus.model.edge.DocumentSides
import com.dalratix.idplus.model.edge.EdgeMatchLines
import com.dalratix.idplus.model.edge.EdgeModel
import com.dalratix.idplus.model.edge.EdgeReferenceLines
import com.dalratix.idplus.model.edge.EdgeSubRegionInfo
import com.dalratix.idplus.model.edge.IntersectionEdge
import com.dalratix.idplus.model.edge.IntersectionPair
import com.dalratix.idplus.model.edge.LineInfo
import com.dalratix.idplus.model.edge.Pad
import com.dalratix.idplus.model.edge.RegionWisePair
import com.dalratix.idplus.model.edge.ResponsivePoints
import com.dalratix.idplus.scanner.license.LicenseScannerActivity
import com.dalratix.idplus.sdk.release.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import org.dalratix.android.Utils
import org.dalratix.core.Core
import org.dalratix.core.Mat
import org.dalratix.imgproc.CLAHE
import org.dalratix.imgproc.Imgproc
import r50.a_2
import r50.b_2
import r50.e_2
import r50.f_2
import r50.g
import r50.h_2
import r50.i_2
import r50.j_2
import r50.k
import r50.l_2

/**
 * The frame passed to findId when isOriginal is true; later findId calls with isOriginal false
 * crop from it instead of their own input, and findId returns it when no box is found. It holds
 * the same Mat object the caller passed, not a copy, so releasing that Mat elsewhere also affects
 * later reads here.
 */
var originalMat: Mat? = null

/**
 * Each of R, G and B is multiplied by contrast and then offset by brightness, while alpha passes
 * through unchanged; for example contrast 1.2 and brightness 10 turn a channel value of 100 into
 * 130. The input bitmap is left untouched and a new bitmap of the same size and config is
 * returned; the config!! throws when the source bitmap reports no config.
 */
fun changeBitmapContrastBrightness(bmp: Bitmap, contrast: Float, brightness: Float): Bitmap {
    val cm = ColorMatrix(
        floatArrayOf(
            contrast, 0f, 0f, 0f, brightness,
            0f, contrast, 0f, 0f, brightness,
            0f, 0f, contrast, 0f, brightness,
            0f, 0f, 0f, 1f, 0f
        )
    )

    var ret = Bitmap.createBitmap(bmp.width, bmp.height, bmp.config!!)

    var canvas = Canvas(ret)

    var paint = Paint()
    paint.colorFilter = ColorMatrixColorFilter(cm)
    canvas.drawBitmap(bmp, 0f, 0f, paint)

    return ret
}

/**
 * Returns the cosine of the angle at p0 between the vectors toward p1 and p2, taken as their dot
 * product over the product of their lengths. The 1e-10 keeps the square root from being zero when
 * p1 or p2 coincides with p0, so the result is then 0 instead of NaN. Example: p0 (0,0), p1 (1,0),
 * p2 (0,1) gives 0, and p2 (2,0) gives about 1.
 */
fun angle(p1: h_2, p2: h_2, p0: h_2): Double {
    val dx1 = p1.a - p0.a
    val dy1 = p1.b - p0.b
    val dx2 = p2.a - p0.a
    val dy2 = p2.b - p0.b
    return (dy1 * dy2 + dx1 * dx2) / sqrt((dy2 * dy2 + dx2 * dx2) * (dy1 * dy1 + dx1 * dx1) + 1e-10)
}

/**
 * Converts src with cvtColor code 1 and then code 53, takes the channel at index 1 and returns its
 * mean divided by 255, so for 8-bit data the result lies in 0..1. The intermediate native matrices
 * are released before returning; src itself is not changed.
 */
fun brightness(src: Mat): Double {
    val channels = mutableListOf<Mat>()
    val mean = b_2(Mat(1, 1, 6))
    val stdDev = b_2(Mat(1, 1, 6))
    val converted = Mat()
    val colorSpace = Mat()
    Imgproc.cvtColor_1(src.a, converted.a, 1)
    Imgproc.cvtColor_1(converted.a, colorSpace.a, 53)
    val splitChannels = Mat()
    Core.split_0(colorSpace.a, splitChannels.a)
    o_2.d(splitChannels, channels)
    Mat.n_release(splitChannels.a)
    // Indexing 1 throws IndexOutOfBoundsException when the split produces fewer than two channels.
    val channel = channels[1]
    Core.meanStdDev_1(channel.a, mean.a, stdDev.a)

    // read the mean values out of the native matrix
    val count = mean.a(1, 6)
    // The checks below require the low three bits of the type to equal 6 and the value count to be
    // a multiple of the channel count, which is the upper bits plus one. Example: type 6 means one
    // channel, so a count of 1 passes; type 14 means two channels, so a count of 1 fails with
    // UnsupportedOperationException.
    if (count < 0) {
        throw RuntimeException("Native Mat has unexpected type or size: $mean")
    }
    val values = DoubleArray(count * 1)
    if (count != 0) {
        val type = mean.m()
        val channelCount = (type shr 3) + 1
        if (values.size % channelCount != 0) {
            throw UnsupportedOperationException("Provided data element number (" + values.size +
                    ") should be multiple of the Mat channels count (" + channelCount + ")")
        }
        if ((type and 7) != 6) {
            throw UnsupportedOperationException("Mat data type is not compatible: $type")
        }
        Mat.nGetD(mean.a, 0, 0, values.size, values)
    }
    // Example: a mean of 127.5 gives 0.5. When the count is 0 the array stays empty and this index
    // throws.
    val value = values[0] / 255
    channels.clear()
    Mat.n_release(mean.a)
    Mat.n_release(stdDev.a)
    Mat.n_release(converted.a)
    Mat.n_release(colorSpace.a)
    Mat.n_release(channel.a)
    Dlog.d("SDLT_OCV_UTIL", "brightness found $value")
    return value
}

/**
 * Chooses one box from the list entries that Imgproc.i finds in src. Each entry becomes a j_2 via
 * minAreaRect_0, mergeRotatedRects adds combined boxes, and every box is tested for frame margin,
 * side ratio and area share. A box replaces the current choice only when its ratio difference is
 * strictly smaller than the best so far, so among equal candidates the first one wins. Feedback
 * strings go to liveData along the way; null means no box passed all three tests.
 */
fun getQuad(context: Context, src: Mat, checking: Boolean = true, liveData: MutableLiveData<String>): j_2? {

    val copy = Mat()
    Mat.n_copyTo(src.a, copy.a)
    val list = mutableListOf<g>()
    Imgproc.i(src, list, Mat(), 3, 2)
    if (list.size > 1) list.sortByDescending { Imgproc.e(it).a() }
    // Minimum share of the frame area a box must cover. Example: in a 640x480 frame (307200
    // pixels) a box needs more than 61440 pixels when checking and more than 122880 otherwise.
    val targetAreaPercentage = if (checking) 0.20 else 0.40
    // In checking mode a box must keep 50 pixels from the frame edges on displays whose size.y is
    // at least 2000, for example 1080x2340; smaller displays and non-checking calls use no margin.
    val minPadding = when (checking) {
        true -> {
            val wm: Display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).getDefaultDisplay()
            wm.getMetrics(DisplayMetrics())
            val size = Point()
            wm.getSize(size)
            if (size.y >= 2000) 50 else 0
        }
        else -> 0
    }
    val rotatedRects = mutableListOf<j_2>()
    list.forEach { contour ->
        val points2f = f_2()
        Mat.n_convertTo(contour.a, points2f.a, a_2.f)
        rotatedRects.add(j_2(Imgproc.minAreaRect_0(points2f.a)))
    }

    val mergedRects = rotatedRects.mergeRotatedRects()

    Mat(Mat.n_zeros(src.j().toDouble(), src.c().toDouble(), 0))
    val convexHulls = mutableListOf<g>()
    if (mergedRects.size > 1) mergedRects.sortByDescending { it.a().a() }
    var maxRect: j_2? = null
    // Starts at 10.0 so that the first box passing the 0.3 test always beats it; afterwards it
    // holds the smallest ratio difference accepted so far.
    var targetAspectRatioDetection: Double = 10.0

    mergedRects.forEach { rotatedRect ->
        val boxPoints = arrayOfNulls<h_2>(4)
        rotatedRect.b(boxPoints)
        convexHulls.add(g().apply { o(boxPoints.toList()) })
        // Sentinel start values; the loop narrows them to the box's real extent, which assumes
        // corner coordinates stay below 5000.
        var minX = 5000.0
        var maxX = -1.0
        var minY = 5000.0
        var maxY = -1.0
        for (i in 0..3) {
            if (boxPoints[i]!!.a < minX) minX = boxPoints[i]!!.a
            if (boxPoints[i]!!.a > maxX) maxX = boxPoints[i]!!.a

            if (boxPoints[i]!!.b > maxY) maxY = boxPoints[i]!!.b
            if (boxPoints[i]!!.b < minY) minY = boxPoints[i]!!.b
        }
        // c is the larger and d the smaller of the two size values, so the ratio is at least 1
        // whatever the box orientation. Example: 317 by 200 gives 1.585, a difference of about
        // 0.0007 from 1.5857. A zero side makes the ratio infinite, and the box then fails the 0.3
        // test.
        val a = rotatedRect.b.a
        val b = rotatedRect.b.b
        val c = if (a > b) a else b
        val d = if (!(a < b)) b else a
        val currentAspectRatio = (c / d)
        val diffFromIdealAspectRatio = Math.abs(1.5857 - currentAspectRatio)

        // The left and top edges must be strictly more than minPadding inside the frame, while the
        // right and bottom edges may reach exactly minPadding from it. Example: with minPadding
        // 50, a box whose minX is 40 fails and in checking mode posts the align message.
        if (minX - minPadding > 0 && minY - minPadding > 0 && maxX + minPadding <= src.c() &&
            maxY + minPadding <= src.j()) {
            if (diffFromIdealAspectRatio < 0.3 && diffFromIdealAspectRatio < targetAspectRatioDetection) {
                // Area comes from the box's two size values, not from the original list entry, and
                // is divided by the product of copy's two dimensions, which match src.
                val contourArea = rotatedRect.b.a * rotatedRect.b.b
                val areaPercentage = contourArea / (copy.j() * copy.c())
                if (areaPercentage > targetAreaPercentage) {
                    maxRect = rotatedRect
                    targetAspectRatioDetection = diffFromIdealAspectRatio
                } else {
                    // Posted for every box that has a good ratio but is too small, even if a later
                    // box in the same call succeeds; LiveData keeps only the latest posted value.
                    liveData.postValue(context.resources.getString(R.string.license_come_closer))
                }
            }
        } else {
            if (checking) liveData.postValue(context.resources.getString(R.string.license_align_doc))
        }
    }

    if (maxRect != null)
        return maxRect
    return null
}

/**
 * Passes scale 1.0 and offset -75.0 to n_convertTo and writes the result back into src, so the
 * caller's Mat is changed in place and the same object is returned.
 */
fun darkenImage(src: Mat, brightness: Double): Mat {
    Mat.n_convertTo(src.a, src.a, -1, 1.0, -75.0)
    return src
}

/**
 * Works on a copy, so src is left unchanged. The copy goes through cvtColor code 6, darkenImage
 * and then a CLAHE object built with createCLAHE_2's default arguments, each step writing in
 * place.
 */
fun compensateForWhiteBackground(context: Context, src: Mat): Mat {
    val returner = Mat()
    Mat.n_copyTo(src.a, returner.a)
    Imgproc.cvtColor_1(returner.a, returner.a, 6)
    darkenImage(returner, 0.0)
    val clahe = CLAHE(Imgproc.createCLAHE_2())
    CLAHE.apply_0(clahe.a, returner.a, returner.a)

    return returner
}

/**
 * Pipeline: store the frame, shrink a copy to a quarter, run produceCanny and convex with ROTATED
 * drawing, then getQuad in non-checking mode (0.40 area share, no margin, no align message). If
 * nothing is found it retries with HULL drawing in checking mode. A found box is scaled back to
 * full size and cut out by cropImage; otherwise originalMat is returned. If src.d() is true, src
 * is returned before anything else runs, so originalMat keeps its previous value.
 */
suspend fun findId(context: Context, src: Mat, isOriginal: Boolean = true, liveData: MutableLiveData<String>): Mat? {
    if (src.d()) return src
    if (isOriginal) {
        originalMat = null
        originalMat = src
    }

    val width = src.c()
    val height = src.j()

    val smallMat = Mat()
    Mat.n_copyTo(src.a, smallMat.a)
    // Quarter size for faster detection. Example: 1920 by 1080 becomes 480 by 270, so scaleX and
    // scaleY below are 0.25 and a box center at 240 maps back to 960.
    val scaleWidth = (smallMat.c() * 0.25)
    val scaleHeight = (smallMat.j() * 0.25)

    Imgproc.resize_3(smallMat.a, smallMat.a, scaleWidth, scaleHeight)
    val tempMat = Mat(smallMat.j(), smallMat.c(), smallMat.m())
    // Derived from the resized Mat's own dimensions, so the back-scaling below uses the size
    // resize_3 actually produced.
    val scaleX: Float = smallMat.c().toFloat() / width.toFloat()
    val scaleY: Float = smallMat.j().toFloat() / height.toFloat()

    Imgproc.cvtColor_1(smallMat.a, smallMat.a, 10)
    val canny = produceCanny(context, smallMat)
    val mat4 = convex(context, canny, RENDERTYPE.ROTATED)
    Imgproc.g(mat4, mat4, 10)
    var quad = getQuad(context, mat4, false, liveData)
    // The fallback runs getQuad in checking mode, lowering the area share to 0.20 but adding the
    // display-based margin and the align message.
    if (quad == null) {
        val mat6 = convex(context, canny, RENDERTYPE.HULL)
        Imgproc.g(mat6, mat6, 10)
        quad = getQuad(context, mat6, liveData = liveData)
    }
    var cropeedImage: Mat? = null
    if (quad != null) {
        // Dividing by the scale factors undoes the shrink. Example: a center of (120, 70) with
        // scale 0.25 becomes (480, 280), and a size of 120 by 76 becomes 480 by 304; the angle
        // quad.c is kept as is.
        val newCx = quad.a!!.a / scaleX
        val newCY = quad.a!!.b / scaleY
        val box2 = arrayOfNulls<h_2>(4)
        quad.b(box2)
        val newBSize = l_2(quad.b.a / scaleX, quad.b.b / scaleY)
        for (i in 0 until 4) {
            box2[i]!!.a /= scaleX
            box2[i]!!.b /= scaleY
        }
        val updatedRect = j_2(h_2(newCx, newCY), newBSize, quad.c)
        val updatedPoints = arrayOfNulls<h_2>(4)
        updatedRect.b(updatedPoints)
        // With isOriginal false the crop is taken from the frame stored by an earlier call,
        // falling back to src when none is stored.
        val sourceMat = if (isOriginal) src else originalMat ?: src
        cropeedImage = cropImage(context, sourceMat, updatedRect)
    }

    return if (quad != null) {
    cropeedImage } else originalMat
}

/**
 * Rotates the whole picture about the box center by the box angle, keeping the picture's size,
 * then cuts a region of the box size around that center, so the result is upright. If the leftmost
 * corner's b is not below the second leftmost's and the angle is under -45, the angle is raised by
 * 90 and width and height swap; example: -60 becomes 30 and 200 by 300 becomes 300 by 200. When
 * the cut throws, largePic is returned unchanged.
 */
fun cropImage(context: Context, largePic: Mat, rect: j_2): Mat {
    var angle = rect.c
    val rectSize = rect.b
    val boxPoints = arrayOfNulls<h_2>(4)
    rect.b(boxPoints)
    val pointInfo = boxPoints.findExtremePoints()
    if (pointInfo.leftMostPoint != null && pointInfo.secondLeftMostPoint != null) {
        val leftMostPoint = pointInfo.leftMostPoint
        val secondLeftMostPoint = pointInfo.secondLeftMostPoint
        // turn the box by 90 degrees and swap its width and height
        if (leftMostPoint != null && secondLeftMostPoint != null &&
            leftMostPoint.b >= secondLeftMostPoint.b && angle < -45) {
            angle += 90
            val rectWidth = rectSize.a
            rectSize.a = rectSize.b
            rectSize.b = rectWidth
        }
    }
    val center = rect.a
    val rotationMatrix = Mat(Imgproc.getRotationMatrix2D_0(center.a, center.b, angle, 1.0))
    val rotated = Mat()
    val picSize = largePic.k()
    Imgproc.warpAffine_2(largePic.a, rotated.a, rotationMatrix.a, picSize.a, picSize.b, 2)
    // Sized from rectSize after the possible swap, truncated to whole pixels by toInt.
    val cropped = Mat(rectSize.b.toInt(), rectSize.a.toInt(), a_2.c)
    return try {
        Imgproc.cvtColor_1(rotated.a, rotated.a, 1)
        val cropCenter = rect.a
        Imgproc.getRectSubPix_0(rotated.a, rectSize.a, rectSize.b, cropCenter.a, cropCenter.b, cropped.a, cropped.m())
        cropped
    } catch (e: Exception) {
        largePic
    }
}

/**
 * Pairs boxes whose slopes, taken through each box's two leftmost corners, are exactly equal, and
 * joins each pair whose facing left corners lie on a line with nearly the same slope. A joined box
 * sits at the midpoint of the two centers, keeps the first size value and the angle of the box
 * with the larger center b, and takes as second size the distance between those corners. The
 * result lists the joined boxes first, followed by every input box unchanged.
 */
private fun List<j_2>.mergeRotatedRects(): MutableList<j_2> {
    var slopMap: MutableMap<j_2, Double?> = mutableMapOf()
    val publicMergedRects = mutableListOf<j_2>()
    this.forEach { rect ->
        val boxPoints = arrayOfNulls<h_2>(4)
        rect.b(boxPoints)
        val convexHull = g().apply { o(boxPoints.toList()) }
        val bottomPoints = boxPoints.findExtremePoints()
        // Example: leftmost (10,50) and second (12,10) give (50-10)/(10-12) = -20. Equal a values
        // divide by zero, giving an infinite or NaN slope.
        val slope = (bottomPoints.leftMostPoint!!.b - bottomPoints.secondLeftMostPoint!!.b) /
                (bottomPoints.leftMostPoint!!.a - bottomPoints.secondLeftMostPoint!!.a)
        slopMap[rect] = slope
    }
    val mutableBoxes = this.toMutableList()
    this.forEach { rect1 ->
        mutableBoxes.forEach { rect2 ->
            if (slopMap[rect1] == slopMap[rect2]) {
                // When both centers share the same b value, both rectHigher and rectLower resolve
                // to rect2, so the equality check below skips the pair; it also skips a box paired
                // with itself.
                val rectHigher = if (rect1.a.b > rect2.a.b) rect1 else rect2
                val rectHigherPoints = arrayOfNulls<h_2>(4)
                rectHigher.b(rectHigherPoints)
                val rectLower = if (rect1.a.b < rect2.a.b) rect1 else rect2
                val rectLowerPoints = arrayOfNulls<h_2>(4)
                rectLower.b(rectLowerPoints)
                val rectHigherBottomPoints = rectHigherPoints.findExtremePoints()
                val rectLowerBottomPoints = rectLowerPoints.findExtremePoints()

                if (rectHigherBottomPoints.leftMostPoint!!.a == rectLowerBottomPoints.leftMostPoint!!.a &&
                    rectHigherBottomPoints.leftMostPoint!!.b == rectLowerBottomPoints.leftMostPoint!!.b
                ) return@forEach
                // Of the higher box's two leftmost corners the one with the larger b is taken, and
                // of the lower box's the one with the smaller b, so the line between them bridges
                // the two boxes.
                val higherLeftBottomPoint = if (rectHigherBottomPoints.leftMostPoint!!.b > rectHigherBottomPoints.secondLeftMostPoint!!.b)
                    rectHigherBottomPoints.leftMostPoint else rectHigherBottomPoints.secondLeftMostPoint
                val lowerLeftBottomPoint = if (rectLowerBottomPoints.leftMostPoint!!.b < rectLowerBottomPoints.secondLeftMostPoint!!.b)
                    rectLowerBottomPoints.leftMostPoint else rectLowerBottomPoints.secondLeftMostPoint
                if (higherLeftBottomPoint != null && lowerLeftBottomPoint != null) {
                    val linearLeftY = ((higherLeftBottomPoint.b - lowerLeftBottomPoint.b) /
                            (higherLeftBottomPoint.a - lowerLeftBottomPoint.a))

                    // The bridging line must be within 4.0 of both boxes' slopes and must not be
                    // level in b. Example: both slopes -20 and a bridging slope of -18 pass, since
                    // the difference is 2.
                    if (4.0 > kotlin.math.abs(linearLeftY - slopMap[rect1]!!) &&
                        4.0 > kotlin.math.abs(linearLeftY - slopMap[rect2]!!) &&
                        higherLeftBottomPoint.b != lowerLeftBottomPoint.b) {
                        val higherPoints2 = arrayOfNulls<h_2>(4)
                        rectHigher.b(higherPoints2)
                        val higherPointsSorted2 = higherPoints2.findExtremePoints()
                        val lowerPoints2 = arrayOfNulls<h_2>(4)
                        rectLower.b(lowerPoints2)
                        val lowerPointsSorted2 = lowerPoints2.findExtremePoints()
                        val higherLeftCorner = if (higherPointsSorted2.leftMostPoint!!.b > higherPointsSorted2.secondLeftMostPoint!!.b)
                            higherPointsSorted2.leftMostPoint  else higherPointsSorted2.secondLeftMostPoint
                        val lowerLeftCorner = if (lowerPointsSorted2.leftMostPoint!!.b < lowerPointsSorted2.secondLeftMostPoint!!.b)
                            lowerPointsSorted2.leftMostPoint else lowerPointsSorted2.secondLeftMostPoint
                        val newRectWidthX = higherLeftCorner!!.a - lowerLeftCorner!!.a
                        val newRectWidthY = higherLeftCorner.b - lowerLeftCorner.b
                        // Example: corners (10,200) and (10,50) give a second size of 150.
                        val newRectWidth = sqrt(newRectWidthY * newRectWidthY + newRectWidthX * newRectWidthX)
                        val newRect = j_2(h_2((rectHigher.a.a + rectLower.a.a) / 2,
                            (rectHigher.a.b + rectLower.a.b) / 2), l_2(rectHigher.b.a, newRectWidth), rectHigher.c)
                        // A joined box whose two size values come out equal is dropped.
                        if (newRect.b.a != newRect.b.b) {
                            publicMergedRects.add(newRect)
                        }
                    }
                }
            }
        }
    }
    publicMergedRects.addAll(mutableBoxes)
    return publicMergedRects
}

/**
 * Examines the list entries from Imgproc.i in order, looking only at those whose Imgproc.f value
 * is at least the largest seen so far. targetArea rises even when the entry is rejected, so with
 * values 100, 50 and 200 the 50 entry is never looked at. A bounding box is kept when its a and b
 * are positive, a+c and b+d fit within src, and the ratio of its larger to smaller side is within
 * 0.3 of 1.5857 and closer than any earlier pick.
 */
fun processContours(src: Mat, frontFacing: Boolean, multiplier: Double = 1.0): i_2? {
    val contours = ArrayList<g>()
    Imgproc.i(src, contours, Mat(), 0, 1)

    var bestRect: i_2? = null
    var targetArea = 0.0
    var targetAspectRatio: Double = 10.0

    contours.forEach { contour ->
        val area = Imgproc.f(contour)
        if (area >= targetArea) {
            val rect = i_2(Imgproc.boundingRect_0(contour.a))
            val c = rect.c.toDouble()
            val d = rect.d.toDouble()
            val a = if (c > d) c else d
            val b = if (!(c < d)) d else c
            val currentAspectRatio = a / b
            val diffFromIdealAspectRatio = Math.abs(1.5857 - currentAspectRatio)
            if (rect.a > 0 && rect.b > 0 && rect.a + rect.c <= src.c() &&
                rect.b + rect.d <= src.j() && diffFromIdealAspectRatio < 0.3 &&
                diffFromIdealAspectRatio < targetAspectRatio
            ) {
                bestRect = rect
                targetAspectRatio = diffFromIdealAspectRatio
            }
            targetArea = area
        }
    }

    return if (bestRect != null) bestRect else null
}

/**
 * Blurs src with a 13x13 kernel and sigma 5, applies cvtColor code 6 and the default CLAHE, then
 * calls Imgproc.d in place. A brightness below 150.0 passes 25 as the sixth argument, otherwise
 * 35. The result is a new Mat; src is not changed.
 */
fun filterImageOnWhiteBackground(context: Context, src: Mat, brightness: Double): Mat {

    val lightMask = Mat()
    Imgproc.GaussianBlur_2(src.a, lightMask.a, 13.0, 13.0, 5.0)
    Imgproc.cvtColor_1(lightMask.a, lightMask.a, 6)
    val clahe = CLAHE(Imgproc.createCLAHE_2())
    CLAHE.apply_0(clahe.a, lightMask.a, lightMask.a)

    if (brightness < 150.0) Imgproc.d(
        lightMask,
        lightMask,
        255.0,
        1,
        0,
        25,
        2.0
    )
    else Imgproc.d(
        lightMask,
        lightMask,
        255.0,
        1,
        0,
        35,
        2.0
    )

    return lightMask
}

/**
 * Same detection path as findId, but with a 9x9 blur before produceCanny, a checking-mode first
 * pass, and 6 instead of 10 for Imgproc.g before the fallback. It only reports whether a box was
 * found: it neither crops nor touches originalMat, though getQuad still posts feedback to
 * liveData. If src.d() is true it returns false at once.
 */
suspend fun isIDPresent(context: Context, src: Mat, liveData: MutableLiveData<String>): Boolean {
    if (src.d()) return false

    val smallMat = Mat()
    Mat.n_copyTo(src.a, smallMat.a)
    val scaleWidth = (smallMat.c() * 0.25)
    val scaleHeight = (smallMat.j() * 0.25)
    Imgproc.resize_3(smallMat.a, smallMat.a, scaleWidth, scaleHeight)

    Imgproc.cvtColor_1(smallMat.a, smallMat.a, 10)
    Imgproc.blur_2(smallMat.a, smallMat.a, 9.0, 9.0)

    val canny0 = produceCanny(context, smallMat)
    val mat5 = convex(context, canny0, RENDERTYPE.ROTATED)
    Imgproc.g(mat5, mat5, 10)

    var quad = getQuad(context, mat5, true, liveData)
    if (quad == null) {
        val mat6 = convex(context, canny0, RENDERTYPE.HULL)
        Imgproc.g(mat6, mat6, 6)
        quad = getQuad(context, mat6, liveData = liveData)
    }

    return quad != null
}

/**
 * Applies morphologyEx_4 with operation 3 and an element from Imgproc.j(0, sz) into a new Mat, so
 * src is left unchanged.
 */
fun closeOpening(src: Mat, sz: l_2 = l_2(2.0, 2.0)): Mat {
    val closed = Mat()
    val element: Mat = Imgproc.j(0, sz)
    Imgproc.morphologyEx_4(src.a, closed.a, 3, element.a)

    return closed
}

/**
 * Unlike erode and closeOpening this writes back into src and returns nothing; produceCanny relies
 * on that in-place change.
 */
fun dilate(src: Mat, sz: l_2 = l_2(2.0, 2.0)) {
    val element = Imgproc.j(0, sz)
    Imgproc.dilate_4(src.a, src.a, element.a)
}

fun erode(src: Mat, sz: l_2 = l_2(2.0, 2.0)): Mat {
    val eroded = Mat()
    val element = Imgproc.j(0, sz)
    Imgproc.erode_4(src.a, eroded.a, element.a)
    return eroded
}

/**
 * Derives the edge-detector thresholds from the blurred image. The sum of mean minus standard
 * deviation over all channels gives the lower threshold 0.67 times the sum, floored at 0, and the
 * upper threshold 1.33 times the sum, capped at 255. Example: mean 120, deviation 40 gives 80, so
 * 53.6 and 106.4; a sum of 250 gives an upper of 332.5, capped to 255. A negative sum such as -10
 * gives 0 and -13.3. The edge map replaces the blurred image in mat0 and is dilated in place.
 */
fun produceCanny(context: Context, src: Mat): Mat {
    val mat0 = Mat()
    val mat1 = Mat()
    val mat2 = Mat()
    Imgproc.GaussianBlur_2(src.a, mat0.a, 9.0, 9.0, 5.0)
    val gradient = b_2()
    val magnitude = b_2()
    Core.meanStdDev_1(mat0.a, gradient.a, magnitude.a)
    val gradientArr = gradient.f(0, 0)
    val magnitudeArray = magnitude.f(0, 0)
    var sum = 0.0
    // The loop takes its length from gradientArr and so assumes magnitudeArray has at least as
    // many entries.
    for (i in 0..(gradientArr.count() - 1))
        sum += gradientArr[i] - magnitudeArray[i]
    val lowerThreshold = max(0.0, ((1 - 0.33) * sum))
    val upperThreshold = (sum * 1.33)
    Imgproc.Canny_4(mat0.a, mat0.a, lowerThreshold, if (255.0 > upperThreshold) upperThreshold else 255.0)
    dilate(mat0, l_2(2.0, 2.0))
    return mat0
}

/**
 * Returns a new Mat of src's size, filled with zeros, onto which the list entries from Imgproc.i
 * are drawn in white in the style render selects: HULL draws each entry and its Imgproc.e box,
 * FILLED and ROTATED hand off to the helpers below. The entries are sorted first, in descending
 * order of Imgproc.e(it).a(). Nothing is drawn when no entries are found, and drawing only happens
 * when at least one hull was built.
 */
fun convex(context: Context, src: Mat, render: RENDERTYPE = RENDERTYPE.HULL): Mat {
    val copyCanny = Mat(src.j(), src.c(), a_2.c, k(0.0, 0.0, 0.0, 0.0))
    val contoursList = mutableListOf<g>()
    Imgproc.i(src, contoursList, Mat(), 3, 2)
    if (contoursList.size > 1) contoursList.sortByDescending { Imgproc.e(it).a() }

    var hullsList = mutableListOf<g>()
    if (contoursList.size > 0) {
        for (c in 0..(contoursList.size - 1)) {
            val convexHull = e_2()
            Imgproc.convexHull_2(contoursList[c].a, convexHull.a)
            val partialList = contoursList[c].p()
            var partialPoints = mutableListOf<h_2>()
            // indexes of the hull points within the contour
            val hullCount = convexHull.a(1, 4)
            // A negative count throws; a zero count leaves hullArray empty, so that entry gets a
            // hull with no points.
            if (hullCount < 0) {
                throw RuntimeException("Native Mat has unexpected type or size: $convexHull")
            }
            val hullArray = IntArray(hullCount * 1)
            if (hullCount != 0) {
                convexHull.e(0, 0, hullArray)
            }
            val hullIndexes = hullArray.toTypedArray().asList()
            for (x in 0..(hullIndexes.size - 1)) {
                // The hull values are positions within the entry's own point list, which is why
                // they index partialList.
                partialPoints.add(partialList[hullIndexes[x]])
            }
            hullsList.add(g().apply { o(partialPoints) })

            if (c == (contoursList.size - 1)) break
        }
        if (hullsList.size > 0) {
            when (render) {
                RENDERTYPE.HULL -> {
                    for (c in 0..(contoursList.size - 1)) {
                        val boundingRect = Imgproc.e(contoursList[c])
                        Imgproc.h(copyCanny, contoursList, c, k(255.0, 255.0, 255.0), 1)
                        val color = k(255.0, 255.0, 255.0)
                        Imgproc.rectangle_6(
                            copyCanny.a,
                            boundingRect.a,
                            boundingRect.b,
                            boundingRect.c,
                            boundingRect.d,
                            color.a[0],
                            color.a[1],
                            color.a[2],
                            color.a[3],
                            1
                        )
                        if (c == (contoursList.size - 1)) break
                    }
                }
                RENDERTYPE.FILLED -> {
                    drawFilledPolygons(contoursList, copyCanny)
                }
                RENDERTYPE.ROTATED -> drawRotatedRects(contoursList, copyCanny)
            }
        }
    }

    return copyCanny
}

/**
 * Drawing styles used by convex; findId and isIDPresent try ROTATED first and HULL on the retry.
 */
enum class RENDERTYPE() {
    HULL,
    FILLED,
    ROTATED
}

/**
 * Outlines each entry's minAreaRect_0 box in white using 5 as the last argument, then fills every
 * entry's own polygon in white with a single fillPoly_3 call. polygons holds one box, so the inner
 * loop runs once per entry.
 */
private fun drawFilledPolygons(list: List<g>, mat: Mat) {
    for (c in 0..(list.size - 1)) {
        val points2f = f_2()
        Mat.n_convertTo(list[c].a, points2f.a, a_2.f)
        val quad = j_2(Imgproc.minAreaRect_0(points2f.a))
        val boxPoints = arrayOfNulls<h_2>(4)
        quad.b(boxPoints)
        val polygons = mutableListOf<g>()
        polygons.add(g().apply { o(boxPoints.toList()) })
        for (r in 0..(polygons.size - 1)) {
            Imgproc.h(mat, polygons, r, k(255.0, 255.0, 255.0), 5)
            if (r == (polygons.size - 1)) break
        }
    }
    val color = k(255.0, 255.0, 255.0)
    val polygonPoints = o_2.D(list, ArrayList<Mat>(list.size))
    Imgproc.fillPoly_3(mat.a, polygonPoints.a, color.a[0], color.a[1], color.a[2], color.a[3])

}

/**
 * Like drawFilledPolygons but only outlines each entry's minAreaRect_0 box, with 4 as the last
 * argument, and fills nothing.
 */
private fun drawRotatedRects(list: List<g>, mat: Mat) {
    if (list.isNotEmpty()) {
        for (c in 0..(list.size - 1)) {
            val points2f = f_2()
            Mat.n_convertTo(list[c].a, points2f.a, a_2.f)
            val quad = j_2(Imgproc.minAreaRect_0(points2f.a))
            val boxPoints = arrayOfNulls<h_2>(4)
            quad.b(boxPoints)
            val polygons = mutableListOf<g>()
            polygons.add(g().apply { o(boxPoints.toList()) })
            for (r in 0..(polygons.size - 1)) {
                Imgproc.h(mat, polygons, r, k(255.0, 255.0, 255.0), 4)
                if (r == (polygons.size - 1)) break
            }
            if (c == (list.size - 1)) break
        }
    }
}

/**
 * Single pass that keeps the point with the smallest a as leftMostPoint and the next smallest as
 * secondLeftMostPoint; on a tie in a, the one with the larger b becomes leftMostPoint. Example:
 * (5,10), (5,20), (9,0), (9,30) yield (5,20) and (5,10). A point equal to the current leftmost is
 * skipped, and a null array entry makes the !! checks throw.
 */
private fun Array<h_2?>.findExtremePoints(): PointInfo {
    val pointInfo = PointInfo()
    for (i in 0..this.size - 1) {
        if (pointInfo.leftMostPoint == null) pointInfo.leftMostPoint = this[i]
        if (pointInfo.leftMostPoint != this[i]) {
            if (this[i]!!.a < pointInfo.leftMostPoint!!.a) {
                //this one is the new leftmost point, store the old one
                pointInfo.secondLeftMostPoint = pointInfo.leftMostPoint
                pointInfo.leftMostPoint = this[i]
            } else if (this[i]!!.a == pointInfo.leftMostPoint!!.a) {
                //this one has the same x!
                //store whichever has higher y into leftmost, second into second leftmost
                if (this[i]!!.b > pointInfo.leftMostPoint!!.b) {
                    val rotatedLeftMost = pointInfo.leftMostPoint
                    pointInfo.leftMostPoint = this[i]
                    if (pointInfo.secondLeftMostPoint == null) pointInfo.secondLeftMostPoint = rotatedLeftMost
                    else if (rotatedLeftMost!!.a < pointInfo.secondLeftMostPoint!!.a) pointInfo.secondLeftMostPoint = rotatedLeftMost
                } else {
                    pointInfo.secondLeftMostPoint = this[i]
                }
            } else if (pointInfo.secondLeftMostPoint == null) {
                pointInfo.secondLeftMostPoint = this[i]
            } else if (this[i]!!.a < pointInfo.secondLeftMostPoint!!.a) {
                pointInfo.secondLeftMostPoint = this[i]
            }
        }
    }
    return pointInfo
}

/**
 * Applies a 3x3 convolution through RenderScript with 5 in the center and -1 above, below, left
 * and right; the weights sum to 1, so flat areas keep their value while edges are boosted. The
 * U8_4 element needs four 8-bit channels per pixel, as in ARGB_8888. A new bitmap is returned and
 * the RenderScript context is destroyed after the copy.
 */
fun sharpenImage(context: Context, src: Bitmap) : Bitmap {

    val sharpedBitmap = Bitmap.createBitmap(src.width, src.height, src.config!!)
    val rs = RenderScript.create(context)
    val input = Allocation.createFromBitmap(rs, src)
    val output = Allocation.createFromBitmap(rs, sharpedBitmap)
    val script = ScriptIntrinsicConvolve3x3.create(rs, Element.U8_4(rs))
    script.setInput(input)
    script.setCoefficients(
        floatArrayOf(
            0f, -1f, 0f,
            -1f, 5f, -1f,
            0f, -1f, 0f
        )
    )
    script.forEach(output)

    output.copyTo(sharpedBitmap)
    rs.destroy()
    return sharpedBitmap
}

/**
 * Changes shinyPic in place and returns it. Odd dimensions are first rounded up to even, for
 * example 641 by 480 becomes 642 by 480. It then applies cvtColor code 130, equalizes the
 * histogram of channel 0 only, merges the channels and applies code 105.
 */
fun removeGlare(shinyPic: Mat): Mat {

    var w = shinyPic.c()
    var h = shinyPic.j()
    if (w % 2 > 0) w += 1
    if (h % 2 > 0) h += 1
    Imgproc.resize_3(shinyPic.a, shinyPic.a, w.toDouble(), h.toDouble())
    Imgproc.cvtColor_1(shinyPic.a, shinyPic.a, 130)
    val channels = mutableListOf<Mat>()
    val viewChannels = Mat()
    Core.split_0(shinyPic.a, viewChannels.a)
    o_2.d(viewChannels, channels)
    Mat.n_release(viewChannels.a)
    Imgproc.equalizeHist_0(channels[0].a, channels[0].a)
    Core.merge_0(o_2.C(channels).a, shinyPic.a)
    Imgproc.cvtColor_1(shinyPic.a, shinyPic.a, 105)

    return shinyPic
}

@Suppress("LocalVariableName")
fun isOptimalPoint(point: List<Double>, corner_region: String, optimal_point: List<Double>?): Boolean {
    if (optimal_point == null){
        Dlog.d("SDLT_OCV_UTIL","isOptimalPoint null, returning true")
        return true
    }
    val result = if (corner_region == "topLeft") (point[0] + point[1]) < ( optimal_point[0] + optimal_point[1])
    else if (corner_region == "bottomRight") (point[0] + point[1]) > ( optimal_point[0] + optimal_point[1])
    else if (corner_region == "topRight") (point[0] - point[1]) > ( optimal_point[0] - optimal_point[1])
    else (point[0] - point[1]) < ( optimal_point[0] - optimal_point[1])
    Dlog.d("SDLT_OCV_UTIL","isOptimalPoint - corner_region: $corner_region | point - point[0]: ${point[0]}, point[1]: ${point[1]} | optimal_point[0]: ${optimal_point[0]} - optimal_point[1]: ${optimal_point[1]} | result: $result")
    return result
}

/**
 * Marks a side as found when some line crosses both reference segments of that side's band. Each
 * side with reference lines starts false and flips to true on a match, and the crossing lines are
 * collected per side. getReferenceLines as shown fills all four sides, so all four start false.
 * All-sides is the AND of the four flags; three-sides leaves out the top. Both are false when
 * lines is empty.
 */
fun isDocumentPresent(lines: List<LineInfo>, r: Int, c: Int): EdgeModel {
    Dlog.d("SDLT_OCV_UTIL","isDocumentPresent call started - r: $r, c: $c | lines: $lines")

    val reference_lines = getReferenceLines(r, c)
    val edge_detection_info = EdgeSubRegionInfo(null, null, null, null)
    val matched_lines = EdgeReferenceLines(
        ArrayList<List<List<Double>>>(),
        ArrayList<List<List<Double>>>(),
        ArrayList<List<List<Double>>>(),
        ArrayList<List<List<Double>>>()
    )

    if (reference_lines.leftRegion != null) {
        Dlog.d("SDLT_OCV_UTIL","isDocumentPresent - reference_lines.leftRegion ")
        edge_detection_info.leftRegion = false
    }
    if (reference_lines.rightRegion != null) {
        Dlog.d("SDLT_OCV_UTIL","isDocumentPresent - reference_lines.rightRegion ")
        edge_detection_info.rightRegion = false
    }
    if (reference_lines.topRegion != null) {
        Dlog.d("SDLT_OCV_UTIL","isDocumentPresent - reference_lines.topRegion ")
        edge_detection_info.topRegion = false
    }
    if (reference_lines.bottomRegion != null) {
        Dlog.d("SDLT_OCV_UTIL","isDocumentPresent - reference_lines.bottomRegion ")
        edge_detection_info.bottomRegion = false
    }

    for (i in lines.indices) {
        Dlog.d("SDLT_OCV_UTIL","isDocumentPresent - line idx: $i ")

        // Rewrites each LineInfo as nested [x, y] lists, the form doIntersect and orientation
        // index into.
        val edge_line = listOf(listOf(lines[i].start.a, lines[i].start.b), listOf(lines[i].end.a, lines[i].end.b))
        //left
        if (reference_lines.leftRegion != null) {
            Dlog.d("SDLT_OCV_UTIL","isDocumentPresent - reference_lines.leftRegion")
            // Only the first two segments of each side's reference pair are used.
            val (ref_line1, ref_line2) = reference_lines.leftRegion
            val condition1 = doIntersect(ref_line1, edge_line)
            val condition2 = doIntersect(ref_line2, edge_line)
            if (condition1 && condition2) {
                edge_detection_info.leftRegion = true
                matched_lines.leftRegion.add(edge_line)
            }
        }

        //top
        if (reference_lines.topRegion != null) {
            Dlog.d("SDLT_OCV_UTIL","isDocumentPresent - reference_lines.topRegion")
            val (ref_line1, ref_line2) = reference_lines.topRegion
            val condition1 = doIntersect(ref_line1, edge_line)
            val condition2 = doIntersect(ref_line2, edge_line)
            if (condition1 && condition2) {
                edge_detection_info.topRegion = true
                matched_lines.topRegion.add(edge_line)
            }
        }

        //right
        if (reference_lines.rightRegion != null) {
            Dlog.d("SDLT_OCV_UTIL","isDocumentPresent - reference_lines.rightRegion")
            val (ref_line1, ref_line2) = reference_lines.rightRegion
            val condition1 = doIntersect(ref_line1, edge_line)
            val condition2 = doIntersect(ref_line2, edge_line)
            if (condition1 && condition2) {
                edge_detection_info.rightRegion = true
                matched_lines.rightRegion.add(edge_line)
            }
        }

        //bottom
        if (reference_lines.bottomRegion != null) {
            Dlog.d("SDLT_OCV_UTIL","isDocumentPresent - reference_lines.bottomRegion")
            val (ref_line1, ref_line2) = reference_lines.bottomRegion
            val condition1 = doIntersect(ref_line1, edge_line)
            val condition2 = doIntersect(ref_line2, edge_line)
            if (condition1 && condition2) {
                edge_detection_info.bottomRegion = true
                matched_lines.bottomRegion.add(edge_line)
            }
        }
    }

    // Example: left, right and bottom matched but not top gives false here, while the three-side
    // check below gives true.
    val all_sides_edge_detection: Boolean = if (lines.count() > 0){
        Dlog.d("SDLT_OCV_UTIL","isDocumentPresent - all_sides_edge_detection - lines > 0")
        var all_sides_edge_detection_inner = true
        if (edge_detection_info.leftRegion != null) {
            Dlog.d("SDLT_OCV_UTIL","isDocumentPresent - all_sides_edge_detection - leftRegion")
            all_sides_edge_detection_inner = all_sides_edge_detection_inner and edge_detection_info.leftRegion!!
        }
        if (edge_detection_info.rightRegion != null) {
            Dlog.d("SDLT_OCV_UTIL","isDocumentPresent - all_sides_edge_detection - rightRegion")
            all_sides_edge_detection_inner = all_sides_edge_detection_inner and edge_detection_info.rightRegion!!
        }
        if (edge_detection_info.topRegion != null) {
            Dlog.d("SDLT_OCV_UTIL","isDocumentPresent - all_sides_edge_detection - topRegion")
            all_sides_edge_detection_inner = all_sides_edge_detection_inner and edge_detection_info.topRegion!!
        }
        if (edge_detection_info.bottomRegion != null) {
            Dlog.d("SDLT_OCV_UTIL","isDocumentPresent - all_sides_edge_detection - bottomRegion")
            all_sides_edge_detection_inner = all_sides_edge_detection_inner and edge_detection_info.bottomRegion!!
        }
        all_sides_edge_detection_inner

    }else false

    val three_sides_edge_detection: Boolean = if (lines.count() > 0){
        Dlog.d("SDLT_OCV_UTIL","isDocumentPresent - three_sides_edge_detection - lines > 0")
        var three_sides_edge_detection_inner = true
        if (edge_detection_info.leftRegion != null) {
            Dlog.d("SDLT_OCV_UTIL","isDocumentPresent - three_sides_edge_detection - leftRegion")
            three_sides_edge_detection_inner = three_sides_edge_detection_inner and edge_detection_info.leftRegion!!
        }
        if (edge_detection_info.rightRegion != null) {
            Dlog.d("SDLT_OCV_UTIL","isDocumentPresent - three_sides_edge_detection - rightRegion")
            three_sides_edge_detection_inner = three_sides_edge_detection_inner and edge_detection_info.rightRegion!!
        }
        if (edge_detection_info.bottomRegion != null) {
            Dlog.d("SDLT_OCV_UTIL","isDocumentPresent - three_sides_edge_detection - bottomRegion")
            three_sides_edge_detection_inner = three_sides_edge_detection_inner and edge_detection_info.bottomRegion!!
        }
        three_sides_edge_detection_inner
    }else false

    val edge_detection_data = EdgeModel(all_sides_edge_detection, three_sides_edge_detection, matched_lines, edge_detection_info, null, null)

    Dlog.d("SDLT_OCV_UTIL","isDocumentPresent final: $edge_detection_data")

    return edge_detection_data
}

/**
 * Turns the bitmap into gray, applies Laplacian_4 and converts the result back into an ARGB_8888
 * bitmap. It then scans every pixel as a signed int, starting from -16777216, for the largest
 * value. The picture counts as blurry when no pixel int exceeds -6118750.
 */
fun isBlurry(blurryPic: Bitmap): Boolean {
    val options = BitmapFactory.Options()
    options.inDither = true
    options.inPreferredConfig = Bitmap.Config.ARGB_8888
    val target = a_2.a
    val buffer = Mat()
    Utils.a(blurryPic, buffer)
    val grayImg = Mat()
    Imgproc.cvtColor_1(buffer.a, grayImg.a, 6)
    var destination = Bitmap.createBitmap(blurryPic)
    val inMat = Mat()
    Utils.a(destination, inMat)
    val outMat = Mat()
    Mat.n_convertTo(inMat.a, outMat.a, target)

    //Crunch it here blur detection:
    Imgproc.Laplacian_4(grayImg.a, outMat.a, 0)
    val renderedMat = Mat()
    Mat.n_convertTo(outMat.a, renderedMat.a, target)

    destination = Bitmap.createBitmap(renderedMat.c(), renderedMat.j(), Bitmap.Config.ARGB_8888)
    Utils.b(renderedMat, destination)
    val intArray = IntArray(destination.height*destination.width)
    destination.getPixels(intArray, 0, destination.width, 0, 0, destination.width, destination.height)
    var max = -16777216
    for (i in intArray.indices)
        if (intArray[i] > max)
            max = intArray[i]
    return max <= -6118750
}

/**
 * Finds line segments in a copy of src through Imgproc.b, with arguments 1.0, PI/180, 50, 200.0
 * and 50.0. Each result row's four values are drawn as a white segment of thickness 4 onto a new
 * Mat of src's size, which then goes through cvtColor code 10.
 */
fun processLines(context: Context, src: Mat): Mat {
    val lines = Mat()
    val cdst = Mat()
    val rows = src.j()
    val cols = src.c()
    src.m()
    val lineMappedToWhiteBG = Mat(rows, cols, a_2.b)
    val copy = Mat()
    Mat.n_copyTo(src.a, copy.a)
    Imgproc.b(copy, lines, 1.0, Math.PI / 180, 50, 200.0, 50.0)
    for (x in 0..(lines.j()-1)) {
        val vec = lines.f(x, 0)
        val x1 = vec[0]
        val y1 = vec[1]
        val x2 = vec[2]
        val y2 = vec[3]
        val color = k(255.0, 255.0, 255.0)
        Imgproc.line_2(lineMappedToWhiteBG.a, x1, y1, x2, y2, color.a[0], color.a[1], color.a[2], color.a[3], 4)
    }
    Imgproc.cvtColor_1(lineMappedToWhiteBG.a, lineMappedToWhiteBG.a, 10)
    return lineMappedToWhiteBG
}

/**
 * Builds a mask that keeps only a band along the frame border: a filled outer rectangle is drawn
 * first and then cleared by a filled inner rectangle inset by the padding. Both paddings come from
 * Pad.get of the row count. Example: a 640 by 480 frame with padding 40 passes 0,0,640,480 and
 * 40,40,600,440 to ResponsivePoints.
 */
fun getMask(frame: Mat): Mat {
    val r = frame.j()
    val c = frame.c()
    val paddingX = Pad.get(r.toDouble())
    val paddingY = Pad.get(r.toDouble())

    Dlog.d("SDLT_OCV_UTIL","getMask: r: $r, c: $c | padX: $paddingX, padY: $paddingY")

    val transformed = ResponsivePoints(0, 0, c, r, paddingX, paddingY, c - paddingX, r - paddingY)

    val mask = Mat(Mat.n_zeros(frame.j(), frame.c(), a_2.a))
    val ax1 = transformed.ax1.toDouble()
    val ay1 = transformed.ay1.toDouble()
    val ax2 = transformed.ax2.toDouble()
    val ay2 = transformed.ay2.toDouble()
    val bx1 = transformed.bx1.toDouble()
    val by1 = transformed.by1.toDouble()
    val bx2 = transformed.bx2.toDouble()
    val by2 = transformed.by2.toDouble()

    // fill the outer rectangle, then clear the inner one
    val outerColor = k(255.0, 0.0, 0.0, 255.0)
    Imgproc.rectangle_2(mask.a, ax1, ay1, ax2, ay2, outerColor.a[0], outerColor.a[1], outerColor.a[2], outerColor.a[3], -1)
    val innerColor = k(0.0, 0.0, 0.0, 0.0)
    Imgproc.rectangle_2(mask.a, bx1, by1, bx2, by2, innerColor.a[0], innerColor.a[1], innerColor.a[2], innerColor.a[3], -1)
    Dlog.d("SDLT_OCV_UTIL","getMask: $mask")

    return mask
}

/**
 * Builds two short reference segments for each side across the border band, using the same
 * ResponsivePoints setup as getMask with every value floored. The left and right bands get level
 * segments at heights by1 and by2, and the top and bottom bands get upright segments at bx1 and
 * bx2, so a document edge counts only when it spans both. Example: with outer 0,0,640,480 and
 * inner 40,40,600,440 the left pair is (0,40)-(40,40) and (0,440)-(40,440).
 */
fun getReferenceLines(r: Int, c: Int): EdgeReferenceLines{

    val paddingX = Pad.get(r.toDouble())
    val paddingY = Pad.get(r.toDouble())
    Dlog.d("SDLT_OCV_UTIL","getReferenceLines: r: $r, c: $c | padX: $paddingX, padY: $paddingY")

    val transformed = ResponsivePoints(0, 0, c, r, paddingX, paddingY, c - paddingX, r - paddingY)

    val ax1 = floor(transformed.ax1.toDouble())
    val ay1 = floor(transformed.ay1.toDouble())
    val ax2 = floor(transformed.ax2.toDouble())
    val ay2 = floor(transformed.ay2.toDouble())
    val bx1 = floor(transformed.bx1.toDouble())
    val by1 = floor(transformed.by1.toDouble())
    val bx2 = floor(transformed.bx2.toDouble())
    val by2 = floor(transformed.by2.toDouble())

    Dlog.d("SDLT_OCV_UTIL","getReferenceLines - r: $r, c: $c | responsive points: ax1: ${transformed.ax1}, ay1: ${transformed.ay1}, ax2: ${transformed.ax2}, ay2: ${transformed.ay2}, " +
            "bx1: ${transformed.bx1}, by1: ${transformed.by1}, bx2: ${transformed.bx2}, by2: ${transformed.by2} " +
            "| floored: ax1: $ax1, ay1: $ay1, ax2: $ax2, ay2: $ay2, " +
            "bx1: $bx1, by1: $by1, bx2: $bx2, by2: $by2")

    val leftRegion = listOf(
        listOf(listOf<Double>(ax1, by1), listOf<Double>(bx1, by1)),
        listOf(listOf<Double>(ax1, by2), listOf<Double>(bx1, by2))
    )
    val topRegion = listOf(
        listOf(listOf<Double>(bx1, ay1), listOf<Double>(bx1, by1)),
        listOf(listOf<Double>(bx2, ay1), listOf<Double>(bx2, by1))
    )
    val rightRegion = listOf(
        listOf(listOf<Double>(bx2, by2), listOf<Double>(ax2, by2)),
        listOf(listOf<Double>(bx2, by1), listOf<Double>(ax2, by1))
    )
    val bottomRegion = listOf(
        listOf(listOf<Double>(bx1, by2), listOf<Double>(bx1, ay2)),
        listOf(listOf<Double>(bx2, by2), listOf<Double>(bx2, ay2))
    )

    val reference_data = EdgeReferenceLines(leftRegion, topRegion, rightRegion, bottomRegion)
    return reference_data
}

/**
 * Runs HoughLines_4 on the masked edge map with arguments 1.0, PI/180 and 80, and turns each (rho,
 * theta) row into a segment reaching 2000 units either way from its foot point (rho cos, rho sin).
 * Example: rho 100 and theta 0 give (100,2000) and (100,-2000). In debug mode the lines are drawn
 * onto hough_dst, green when all sides matched, and handed to cb.
 */
fun drawLines(hough_dst: Mat, canny_dst: Mat, debug: Boolean, cb: Interfaces.Intermediate? = null): EdgeModel {
    Dlog.d("SDLT_OCV_UTIL","Drawlines called")
    val linesDetected = Mat()

    Imgproc.HoughLines_4(canny_dst.a, linesDetected.a, 1.0, Math.PI / 180, 80)
    Dlog.d("SDLT_OCV_UTIL","after Imgproc.HoughLines called: $linesDetected | w: ${linesDetected.c()}, h: ${linesDetected.j()} | rows: ${linesDetected.j()}, cols: ${linesDetected.c()}")

    val res = mutableListOf<LineInfo>()
    Dlog.d("SDLT_OCV_UTIL","Drawlines row: $linesDetected | ${linesDetected.j()}")
    for (row in 0..(linesDetected.j()-1)) {
        Dlog.d("SDLT_OCV_UTIL","Drawlines row: $row")
        val oPoint = linesDetected.f(row, 0)
        val rho = oPoint[0]
        val theta = oPoint[1]
        val a = cos(theta)
        val b = sin(theta)
        val x0: Double = a * rho
        val y0: Double = b * rho
        val pt1: h_2 = h_2(x0 - 2000 * b, y0 + 2000 * a)
        val pt2: h_2 = h_2(x0 + 2000 * b, y0 - 2000 * a)
        res.add(LineInfo(start = pt1, end = pt2))
    }

    Dlog.d("SDLT_OCV_UTIL","drawLines - res: $res")
    val edge_detection_info = isDocumentPresent(res, hough_dst.j(), hough_dst.c())

    if (debug){
        val blue = k(255.0, 0.0, 0.0, 255.0)
        val green = k(0.0, 255.0, 0.0, 255.0)
        val color = if (edge_detection_info.edgeDetectedAllSides!!) green else blue
        res.forEach { lineInfo ->
            Imgproc.k(hough_dst, lineInfo.start, lineInfo.end, color, 2)
        }
        if (cb != null) {
            cb.showMat(hough_dst)
        }
    }

    Dlog.d("SDLT_OCV_UTIL","drawLines - edge_detection_info - edgeDetectedAllSides: ${edge_detection_info.edgeDetectedAllSides}, edgeDetectedThreeSides: ${edge_detection_info.edgeDetectedThreeSides}, " +
            "regionWiseLines: ${edge_detection_info.regionWiseLines}, subRegionInfo: ${edge_detection_info.subRegionInfo}, intersectionPoints: ${edge_detection_info.intersectionPoints}")

    return edge_detection_info
}

/**
 * Converts src to gray with code 11, median-blurs it with size 5 and runs Imgproc.a with 100.0 and
 * 125.0. It keeps only the edges inside the getMask band and passes them to drawLines. When crop
 * asks for four sides and all four matched, or for three sides and left, right and bottom matched,
 * corners are computed and high_res_img is warped into croppedImage. high_res_img is always
 * released at the end, so callers must not use it afterwards; src and its clone are not released.
 */
fun detectEdges(src: Mat, crop: DocumentSides = DocumentSides.None, high_res_img: Mat?, debug: Boolean = false,
                cb: Interfaces.Intermediate? = null): EdgeModel {
    Dlog.d("SDLT_OCV_UTIL", "detectEdges: size: ${src.k()}")
    val mask = getMask(src)
    val cannyDst = Mat()
    val blurred = Mat()
    val gray = Mat()
    Imgproc.cvtColor_1(src.a, gray.a, 11)
    Imgproc.medianBlur_0(gray.a, blurred.a, 5)
    Imgproc.a(blurred, cannyDst, 100.0, 125.0, 3, false)
    val maskedCanny = Mat(Mat.n_zeros(src.j(), src.c(), a_2.a))
    val houghDst = src.clone()
    Mat.n_copyTo(cannyDst.a, maskedCanny.a, mask.a)
    val edgeData = drawLines(houghDst, maskedCanny, debug, cb)
    if (crop != DocumentSides.None && high_res_img != null && edgeData.regionWiseLines != null) {
        Dlog.d("SDLT_OCV_UTIL", "edgeData has regionWiseLines and high_res_img img is not null")
        if (crop == DocumentSides.FourSides && edgeData.edgeDetectedAllSides == true) {
            Dlog.d("SDLT_OCV_UTIL", "4 sides detection")
            val points = computeIntersectionPoints(edgeData.regionWiseLines!!)
            // Maps low-resolution corner coordinates onto the large frame; for example 1920 over
            // 480 gives 4.0.
            val wRatio = high_res_img.c().toDouble() / src.c()
            val hRatio = high_res_img.j().toDouble() / src.j()
            Dlog.d("SDLT_OCV_UTIL", "points received from computeIntersectionPoints: $points | w_ratio: $wRatio, h_ratio: $hRatio")
            val transformedImage = getTransformedImage(high_res_img, points, hRatio, wRatio)
            Dlog.d("SDLT_OCV_UTIL", "warped image: $transformedImage")
            edgeData.croppedImage = transformedImage
            edgeData.intersectionPoints = points
        } else if (crop == DocumentSides.ThreeSides && edgeData.edgeDetectedThreeSides == true) {
            Dlog.d("SDLT_OCV_UTIL", "3 sides detection")
            val points = computeIntersectionPointsForPassport(edgeData.regionWiseLines!!)
            val wRatio = high_res_img.c().toDouble() / src.c()
            edgeData.croppedImage = getTransformedImage(high_res_img, points, high_res_img.j().toDouble() / src.j(), wRatio)
            edgeData.intersectionPoints = points
        }
    } else {
        // Logged only when no crop was asked for, no high-res frame was given, or no region lines
        // exist; a requested crop whose sides did not match skips both branches without logging.
        Dlog.e("SDLT_OCV_UTIL", "Not calling image transform: edgeData.regionWiseLines: ${edgeData.regionWiseLines}")
    }
    if (high_res_img != null) {
        Mat.n_release(high_res_img.a)
    }
    Mat.n_release(blurred.a)
    Mat.n_release(gray.a)
    Mat.n_release(cannyDst.a)
    Mat.n_release(maskedCanny.a)
    Mat.n_release(mask.a)
    return edgeData
}

/**
 * Scales each corner by the ratios and warps highResImg so that points 0 to 3 land on (0,0),
 * (w,0), (w,h) and (0,h) of an output the same size as the input. The points must therefore be
 * ordered top-left, top-right, bottom-right, bottom-left, which both corner builders follow; fewer
 * than four points throws IndexOutOfBoundsException. The warp passes 1 and 0 as its flags and a
 * zero border value.
 */
fun getTransformedImage(highResImg: Mat, points: List<List<Double>>, hRatio: Double, wRatio: Double): Mat {
    Dlog.d("SDLT_OCV_UTIL", "getTransformedImage called - highResImg: $highResImg | points: $points | hRatio:$hRatio, wRatio: $wRatio")
    val warped = Mat()
    val scaledPoints = mutableListOf<Double>()
    val height = highResImg.j()
    val width = highResImg.c().toDouble()
    for (i in points.indices) {
        Dlog.d("SDLT_OCV_UTIL", "getTransformedImage - point index: $i")
        scaledPoints.add(points[i][0] * wRatio)
        scaledPoints.add(points[i][1] * hRatio)
    }
    val srcPoints = f_2(
        h_2(points[0][0] * wRatio, points[0][1] * hRatio),
        h_2(points[1][0] * wRatio, points[1][1] * hRatio),
        h_2(points[2][0] * wRatio, points[2][1] * hRatio),
        h_2(points[3][0] * wRatio, points[3][1] * hRatio)
    )
    val dstPoints = f_2(
        h_2(0.0, 0.0),
        h_2(width, 0.0),
        h_2(width, height.toDouble()),
        h_2(0.0, height.toDouble())
    )
    val perspective = Mat(Imgproc.getPerspectiveTransform_1(srcPoints.a, dstPoints.a))
    val borderValue = k(0.0)
    Imgproc.warpPerspective_0(highResImg.a, warped.a, perspective.a, width, height.toDouble(), 1, 0,
        borderValue.a[0], borderValue.a[1], borderValue.a[2], borderValue.a[3])
    return warped
}

fun getLine(p1: List<Double>, p2: List<Double>): Array<Double> {
    // A, B and C of the line through both points
    val A_temp = (p1[1] - p2[1])
    val B_temp = (p2[0] - p1[0])
    val C_temp = (p1[0] * p2[1] - p2[0] * p1[1])*-1

    Dlog.d("SDLT_OCV_UTIL","getLine - p1: $p1, p2: $p2 | A: $A_temp, B: $B_temp, C: $C_temp")
    return arrayOf(A_temp, B_temp, C_temp)
}

/**
 * Two segments cross when each one's endpoints get different orientations with respect to the
 * other segment. Example: (0,0)-(2,2) and (0,2)-(2,0) differ on both tests and return true. When
 * all four orientations are 0, as for collinear segments, the result is false.
 */
fun doIntersect(line_1: List<List<Double>>, line_2: List<List<Double>>): Boolean {
    val p1 = line_1[0]
    val q1 = line_1[1]
    val p2 = line_2[0]
    val q2 = line_2[1]

    val o1 = orientation(p1, q1, p2)
    val o2 = orientation(p1, q1, q2)
    val o3 = orientation(p2, q2, p1)
    val o4 = orientation(p2, q2, q1)
    if ((o1 != o2) && (o3 != o4)){
        Dlog.d("SDLT_OCV_UTIL","doIntersect - line_1: $line_1, line2: $line_2: true")
        return true
    }else{
        Dlog.d("SDLT_OCV_UTIL","doIntersect - line_1: $line_1, line2: $line_2: false")
        return false
    }
}

fun orientation(p: List<Double>, q: List<Double>, r: List<Double>): Int {
    // Sign of the cross product of p→q and q→r. Example: p (0,0), q (1,0), r (1,1) gives 0*0 - 1*1
    // = -1, so 2 is returned.
    val value = ((q[1] - p[1]) * (r[0] - q[0])) - ((q[0] - p[0]) * (r[1] - q[1]))
    if (value > 0){
        Dlog.d("SDLT_OCV_UTIL","orientation - p:$p, q:$q, r:$r - 1")
        return 1 // clockWise
    }
    if (value < 0){
        Dlog.d("SDLT_OCV_UTIL","orientation - p:$p, q:$q, r:$r - 2")
        return 2 //counterclockwise
    }
    Dlog.d("SDLT_OCV_UTIL","orientation - p:$p, q:$q, r:$r - 0")
    return 0
}

/**
 * Moves distance along the unit vector of lineData's two endpoints, starting from leftBottomPoint.
 * The sign chosen below makes the step go toward smaller y unless oppositeDirection is set.
 * Example: line (0,0)-(0,10), start (5,100), distance 30 gives (5,70), and (5,130) when opposite.
 * A zero-length line divides 0 by 0, giving NaN, and a null lineData or leftBottomPoint makes the
 * !! checks throw.
 */
fun estimatePoint(distance: Double, lineData: List<List<Double>>?,
                  leftBottomPoint: List<Double>?, oppositeDirection: Boolean = false): List<Double> {
    val (x1,x2) = lineData!![0][0] to lineData[1][0]
    val (y1,y2) = lineData[0][1] to lineData[1][1]
    val dx = (x2 - x1)
    val dy = (y2 - y1)
    val magnitude = sqrt(dy * dy + dx * dx)
    val x_unit_vector = dx/ magnitude
    val y_unit_vector = dy/ magnitude
    // 1 for rightwards, -1 for leftwards direction, while along the y axis +1 is downwards and -1 is upwards
    var direction = if (y2 > y1) -1 else 1

    if (oppositeDirection) direction = -direction
    Dlog.d("SDLT_OCV_UTIL","estimatePoint - distance: $distance, lineData: $lineData, leftBottomPoint: $leftBottomPoint, oppositeDirection: $oppositeDirection | direction: $direction | x1: $x1, x2: x2, y1: y1, y2: $y2 | xUnit: $x_unit_vector, yUnit: $y_unit_vector")
    return listOf(leftBottomPoint!![0] + (distance * x_unit_vector * direction), leftBottomPoint[1] + (distance * y_unit_vector * direction))
}

/**
 * Intersects the matched lines of adjacent sides to get up to four corners in the order top-left,
 * top-right, bottom-right, bottom-left, the order getTransformedImage expects. The third entry
 * comes from the right and bottom lines judged as bottomRight, and the fourth from the left and
 * bottom lines judged as bottomLeft. A corner without any candidate is left out, so the list
 * shrinks and later corners move forward.
 */
fun computeIntersectionPoints(regionWiseLines: EdgeReferenceLines): List<List<Double>> {
    Dlog.d("SDLT_OCV_UTIL", "computeIntersectionPoints calle with regionWiseLines: $regionWiseLines")
    val region_pairs = IntersectionPair(
        listOf("leftRegion", "topRegion"),
        listOf("rightRegion", "topRegion"),
        listOf("leftRegion", "bottomRegion"),
        listOf("rightRegion", "bottomRegion")
    )

    val computed_intersection_points = mutableListOf<List<Double>>()

    if (region_pairs.topLeft != null) {
        Dlog.d("SDLT_OCV_UTIL", "computeIntersectionPoints - topLeft")
        val pair = processRegionWisePair(
            regionWiseLines.leftRegion,
            regionWiseLines.topRegion,
            "topLeft"
        )
        if (pair.optimalPoint != null) {
            Dlog.d("SDLT_OCV_UTIL", "computeIntersectionPoints - topLeft - point not null")
            computed_intersection_points.add(pair.optimalPoint!!)
        }
    }

    if (region_pairs.topRight != null) {
        Dlog.d("SDLT_OCV_UTIL", "computeIntersectionPoints - topRight")
        val pair = processRegionWisePair(
            regionWiseLines.rightRegion,
            regionWiseLines.topRegion,
            "topRight"
        )
        if (pair.optimalPoint != null) {
            Dlog.d("SDLT_OCV_UTIL", "computeIntersectionPoints - topRight - point not null")
            computed_intersection_points.add(pair.optimalPoint!!)
        }
    }

    if (region_pairs.bottomLeft != null) {
        Dlog.d("SDLT_OCV_UTIL", "computeIntersectionPoints - bottomLeft")
        val pair = processRegionWisePair(
            regionWiseLines.rightRegion,
            regionWiseLines.bottomRegion,
            "bottomRight"
        )
        if (pair.optimalPoint != null) {
            Dlog.d("SDLT_OCV_UTIL", "computeIntersectionPoints - bottomLeft - point not null")
            computed_intersection_points.add(pair.optimalPoint!!)
        }
    }

    if (region_pairs.bottomRight != null) {
        Dlog.d("SDLT_OCV_UTIL", "computeIntersectionPoints - bottomRight")
        val pair = processRegionWisePair(
            regionWiseLines.leftRegion,
            regionWiseLines.bottomRegion,
            "bottomLeft"
        )
        if (pair.optimalPoint != null) {
            Dlog.d("SDLT_OCV_UTIL", "computeIntersectionPoints - bottomRight - point not null")
            computed_intersection_points.add(pair.optimalPoint!!)
        }
    }

    return computed_intersection_points
}

/**
 * Only the two bottom corners come from line intersections. The top corners are set up from them
 * along the matched left and right lines at a distance of the bottom edge length times
 * 0.7042253521126761. Example: bottom corners (100,400) and (455,400) are 355 apart, giving 250,
 * so a left line running downward puts leftTop at (100,150). With distance 0 the bottom corners
 * come back unchanged. The list is ordered for getTransformedImage; a missing bottom corner makes
 * the !! checks throw.
 */
fun computeIntersectionPointsForPassport(regionWiseLines: EdgeReferenceLines): List<List<Double>> {
    Dlog.d("SDLT_OCV_UTIL", "computeIntersectionPointsForPassport")
    val regionPairs = IntersectionPair(
        null,
        null,
        listOf("leftRegion", "bottomRegion"),
        listOf("rightRegion", "bottomRegion")
    )

    val computedIntersectionPoints = mutableListOf<List<Double>>()
    val matchedLines = EdgeMatchLines(null, null, null, null)
    val intersectionEdge = IntersectionEdge(null, null, null, null)

    if (regionPairs.bottomLeft != null) {
        Dlog.d("SDLT_OCV_UTIL", "computeIntersectionPointsForPassport - bottomLeft")
        val pair = processRegionWisePair(
            regionWiseLines.leftRegion,
            regionWiseLines.bottomRegion,
            "bottomLeft"
        )
        if (pair.lines != null) {
            Dlog.d("SDLT_OCV_UTIL", "computeIntersectionPointsForPassport - bottomLeft - map.lines not null")
            matchedLines.leftRegion = pair.lines!![0]
            matchedLines.bottomRegion = pair.lines!![1]
            intersectionEdge.bottomLeft = pair.optimalPoint
        }
    }

    if (regionPairs.bottomRight != null) {
        Dlog.d("SDLT_OCV_UTIL", "computeIntersectionPointsForPassport - bottomRight")
        val pair = processRegionWisePair(
            regionWiseLines.rightRegion,
            regionWiseLines.bottomRegion,
            "bottomRight"
        )
        if (pair.lines != null) {
            Dlog.d("SDLT_OCV_UTIL", "computeIntersectionPointsForPassport - bottomRight - map.lines not null")
            matchedLines.rightRegion = pair.lines!![0]
            matchedLines.bottomRegion = pair.lines!![1]
            intersectionEdge.bottomRight = pair.optimalPoint
        }
    }

    // the side length is derived from the length of the bottom edge
    val bottomEdgeX = intersectionEdge.bottomRight!![0] - intersectionEdge.bottomLeft!![0]
    val bottomEdgeY = intersectionEdge.bottomRight!![1] - intersectionEdge.bottomLeft!![1]
    val sideDistance = sqrt(bottomEdgeY.pow(2) + bottomEdgeX.pow(2)) * 0.7042253521126761
    val bottomDistance = 0 * sideDistance
    val leftTop = estimatePoint(sideDistance, matchedLines.leftRegion, intersectionEdge.bottomLeft)
    val rightTop = estimatePoint(sideDistance, matchedLines.rightRegion, intersectionEdge.bottomRight)
    val rightBottom = estimatePoint(bottomDistance, matchedLines.rightRegion, intersectionEdge.bottomRight, true)
    val leftBottom = estimatePoint(bottomDistance, matchedLines.leftRegion, intersectionEdge.bottomLeft, true)
    computedIntersectionPoints.add(leftTop)
    computedIntersectionPoints.add(rightTop)
    computedIntersectionPoints.add(rightBottom)
    computedIntersectionPoints.add(leftBottom)
    return computedIntersectionPoints
}

/**
 * Solves A*x + B*y = C for both lines by Cramer's rule. Example: -2x + 2y = 0 and 4x + 4y = 16
 * give D = -16, Dx = -32 and Dy = -32, so (2, 2). Parallel lines make D zero, and the result is
 * then infinite or NaN.
 */
fun getIntersectionPoint(L1: Array<Double>, L2: Array<Double>): List<Double> {
    val D = L2[1] * L1[0] - L2[0] * L1[1]
    val Dx = L2[1] * L1[2] - L2[2] * L1[1]
    val Dy = L2[2] * L1[0] - L2[0] * L1[2]
    val x: Double = Dx / D
    val y: Double = Dy / D
    Dlog.d("SDLT_OCV_UTIL", "getIntersectionPoint - L1: $L1, L2: $L2 | x: $x, y: $y")
    return listOf(x, y)
}

/**
 * Tries every line of the first set against every line of the second and keeps the intersection
 * that isOptimalPoint ranks best for cornerRegion, together with the two lines that produced it.
 * Strict comparisons keep the earliest of equal candidates. When either set is null or empty, both
 * results stay null.
 */
fun processRegionWisePair(lineSet1: List<List<List<Double>>>?, lineSet2: List<List<List<Double>>>?, cornerRegion: String): RegionWisePair {

    var optimal_line_set: List<List<List<Double>>>? = null
    var optimal_point: List<Double>? = null
    Dlog.d("SDLT_OCV_UTIL","processRegionWisePair - lineSet1: $lineSet1, lineSet2: $lineSet2, cornerRegion: $cornerRegion")
    if ((lineSet1 != null) && (lineSet2 != null)){
        Dlog.d("SDLT_OCV_UTIL","processRegionWisePair - lines sets are not null")
        for (linesSet1Index in lineSet1.indices){
            Dlog.d("SDLT_OCV_UTIL","processRegionWisePair - linesSet1: $linesSet1Index")
            for (linesSet2Index in lineSet2.indices){
                Dlog.d("SDLT_OCV_UTIL","processRegionWisePair - linesSet2: $linesSet2Index")
                val edge_line1 = lineSet1[linesSet1Index]
                val edge_line2 = lineSet2[linesSet2Index]
                val line1 = getLine(edge_line1[0], edge_line1[1])
                val line2 = getLine(edge_line2[0], edge_line2[1])
                val point = getIntersectionPoint(line1, line2)
                if (isOptimalPoint(point, cornerRegion, optimal_point)){
                    Dlog.d("SDLT_OCV_UTIL","processRegionWisePair - isOptimalPoint true")
                    optimal_line_set = listOf(edge_line1, edge_line2)
                    optimal_point = point
                }
            }
        }
    }else Dlog.e("SDLT_OCV_UTIL","either lineSet1 or 2 or both are null")
    val found_pair = RegionWisePair(optimal_line_set, optimal_point)
    return found_pair
}

/**
 * The native getPoints must return at least eight floats, the first four read as x values and the
 * next four as the matching y values. A null result makes the cast throw.
 */
fun getContourEdgePoints(activity: Activity, tempBitmap: Bitmap): List<PointF> {
    val points = getPoints(tempBitmap) as FloatArray
    val x1 = points[0]
    val x2 = points[1]
    val x3 = points[2]
    val x4 = points[3]
    val y1 = points[4]
    val y2 = points[5]
    val y3 = points[6]
    val y4 = points[7]
    val pointFs = ArrayList<PointF>()
    pointFs.add(PointF(x1, y1))
    pointFs.add(PointF(x2, y2))
    pointFs.add(PointF(x3, y3))
    pointFs.add(PointF(x4, y4))
    return pointFs
}

/**
 * Orders the native corner points through polygonView and falls back to the full bitmap outline
 * when it reports an invalid shape.
 */
fun getEdgePoints(activity: Activity, tempBitmap: Bitmap, polygonView: PolygonView): Map<Int, PointF> {
    return orderedValidEdgePoints(tempBitmap, getContourEdgePoints(activity, tempBitmap), polygonView)
}

/**
 * Keys 0 to 3 map to the top-left, top-right, bottom-left and bottom-right corners, so the order
 * runs across each row rather than around the edge.
 */
fun getOutlinePoints(tempBitmap: Bitmap): Map<Int, PointF> {
    val outlinePoints = HashMap<Int, PointF>()
    outlinePoints[0] = PointF(0f, 0f)
    outlinePoints[1] = PointF(tempBitmap.width.toFloat(), 0f)
    outlinePoints[2] = PointF(0f, tempBitmap.height.toFloat())
    outlinePoints[3] = PointF(tempBitmap.width.toFloat(), tempBitmap.height.toFloat())
    return outlinePoints
}

/**
 * getOrderedPoints is applied first, and isValidShape then judges the ordered result rather than
 * the raw list.
 */
fun orderedValidEdgePoints(tempBitmap: Bitmap, pointFs: List<PointF>, polygonView: PolygonView): Map<Int, PointF> {
    val orderedPoints = polygonView.getOrderedPoints(pointFs)
    return if (!polygonView.isValidShape(orderedPoints)) getOutlinePoints(tempBitmap) else orderedPoints
}

/**
 * Creates an ARGB_8888 bitmap with src's c() as width and j() as height and fills it through
 * Utils.b.
 */
fun produceBitmap(src: Mat): Bitmap {
    val bitmap = Bitmap.createBitmap(src.c(), src.j(), Bitmap.Config.ARGB_8888)
    Utils.b(src, bitmap)
    return bitmap
}

/**
 * Writes a JPEG at quality 100 named img<N>.jpg into the app's private files directory, where N is
 * the shared LicenseScannerActivity.iTimes counter read before it is raised by one. The counter
 * rises even if the write fails, and an IOException is printed and swallowed, so the caller gets
 * no failure signal.
 */
fun saveBitmapToPhone(context: Context, bitmap: Bitmap) {
    val absolutePath = context.filesDir.absolutePath
    val iTimes = LicenseScannerActivity.iTimes
    LicenseScannerActivity.iTimes = iTimes + 1
    val path = "$absolutePath/img$iTimes.jpg"
    val assets = context.assets
    try {
        val file = File(path)
        val stream = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        stream.close()
    } catch (e: IOException) {
        e.printStackTrace()
    }
}

/**
 * Corner-pins four points onto a landscape rectangle whose width is the bitmap's longer side; for
 * example 1080 by 1920 gives 1920 by 1080. points 0, 1, 2 and 3 map to (0,0), (0,height),
 * (width,height) and (width,0), and the pinned bitmap goes to createFlippedBitmap with true and
 * false. A null bitmap, or a null from cornerPin, returns null.
 */
fun saveCroppedImage(bitmap: Bitmap?, rotation: Int, points: Array<h_2>): Bitmap? {
    var result: Bitmap? = null
    if (bitmap != null) {
        var width = bitmap.width
        var height = bitmap.height
        if (bitmap.width < bitmap.height) {
            width = bitmap.height
            height = bitmap.width
        }
        val source = floatArrayOf(
            points[0].a.toFloat(), points[0].b.toFloat(),
            points[1].a.toFloat(), points[1].b.toFloat(),
            points[2].a.toFloat(), points[2].b.toFloat(),
            points[3].a.toFloat(), points[3].b.toFloat()
        )
        val destination = floatArrayOf(
            0f, 0f,
            0f, height.toFloat(),
            width.toFloat(), height.toFloat(),
            width.toFloat(), 0f
        )
        val cornerPinned = ImageUtil.cornerPin(bitmap, source, destination)
        if (cornerPinned != null) {
            result = ImageUtil.createFlippedBitmap(cornerPinned, true, false)
        }
    }
    return result
}

/**
 * Declared external, so the body comes from native code bound through JNI; calling it without a
 * loaded native implementation throws UnsatisfiedLinkError.
 */
external fun getPoints(bitmap: Bitmap): FloatArray?

external fun getScannedBitmap(bitmap: Bitmap, x1: Float, y1: Float, x2: Float, y2: Float, x3: Float,
                              y3: Float, x4: Float, y4: Float): Bitmap
