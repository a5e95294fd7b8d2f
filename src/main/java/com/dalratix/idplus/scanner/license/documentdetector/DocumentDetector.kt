/*
 * Detects a licence in a still frame. The frame's bitmap is converted to a Mat, getQuad returns a
 * rotated rectangle, and corners reorders that rectangle into a Quadrilateral stored as one
 * Document at key 0. A frame without a bitmap, no rectangle, or any throwable yields an empty
 * array.
 */
package com.dalratix.idplus.scanner.license.documentdetector

import android.content.Context
import android.util.Log
import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Frame
import com.dalratix.idplus.util.getQuad
import org.dalratix.android.Utils
import org.dalratix.core.Mat
import r50.h_2
import r50.j_2
import kotlin.math.cos
import kotlin.math.sin

/**
 * Finds the licence in a still picture: the largest card-shaped rectangle that the SDK's image
 * code (getQuad) finds, as one Document. Without the native image library nothing is found.
 */
class DocumentDetector(private val context: Context) : Detector<Document>() {

    override fun detect(frame: Frame): SparseArray<Document> {
        val documents = SparseArray<Document>()
        val bitmap = frame.bitmap ?: return documents
        try {
            val src = Mat()
            Utils.a(bitmap, src)
            val rect = getQuad(context, src, false, MutableLiveData()) ?: return documents
            documents.put(0, Document(frame, Quadrilateral(corners(rect))))
        } catch (e: Throwable) {
            Log.e("SDLT_DOC_DETECTOR", "document detection failed: $e")
        }
        return documents
    }

    /** The rotated rectangle's corners, ordered top-left, bottom-left, bottom-right, top-right. */
    private fun corners(rect: j_2): Array<h_2> {
        val angle = Math.toRadians(rect.c)
        val b = cos(angle) * 0.5
        val a = sin(angle) * 0.5
        val cx = rect.a.a
        val cy = rect.a.b
        val w = rect.b.a
        val h = rect.b.b
        val p0 = h_2(cx - a * h - b * w, cy + b * h - a * w)
        val p1 = h_2(cx + a * h - b * w, cy - b * h - a * w)
        // p2 and p3 mirror p0 and p1 through the centre, giving the opposite corners.
        val p2 = h_2(2 * cx - p0.a, 2 * cy - p0.b)
        val p3 = h_2(2 * cx - p1.a, 2 * cy - p1.b)
        val all = listOf(p0, p1, p2, p3)
        // Corners are picked by x+y (smallest is top-left, largest bottom-right) and y-x (smallest
        // is top-right, largest bottom-left). For example, angle 0, centre (50,30) and size 40x20
        // give (30,40), (30,20), (70,20) and (70,40). That makes top-left (30,20) and top-right
        // (70,20).
        val topLeft = all.minByOrNull { it.a + it.b }!!
        val bottomRight = all.maxByOrNull { it.a + it.b }!!
        val topRight = all.minByOrNull { it.b - it.a }!!
        val bottomLeft = all.maxByOrNull { it.b - it.a }!!
        return arrayOf(topLeft, bottomLeft, bottomRight, topRight)
    }
}
