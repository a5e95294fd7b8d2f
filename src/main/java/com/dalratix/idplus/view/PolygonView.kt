package com.dalratix.idplus.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View

/**
 * The document outline over a picture: four corners keyed 0 top-left, 1 top-right, 2 bottom-left,
 * 3 bottom-right, drawn as a closed polygon.
 */
class PolygonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 4f
    }

    var points: Map<Int, PointF> = emptyMap()
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Keys the corners by position: the two with the smallest y are the top pair, each pair split
     * by x. Fewer or more than four points give an empty map.
     */
    fun getOrderedPoints(pointFs: List<PointF>): Map<Int, PointF> {
        if (pointFs.size != 4) return emptyMap()
        val byY = pointFs.sortedBy { it.y }
        val top = byY.take(2).sortedBy { it.x }
        val bottom = byY.drop(2).sortedBy { it.x }
        return mapOf(0 to top[0], 1 to top[1], 2 to bottom[0], 3 to bottom[1])
    }

    /**
     * A shape is valid when it has all four corners and each top corner lies above the bottom
     * corner on its side, and each left corner left of the right corner on its row.
     */
    fun isValidShape(pointFMap: Map<Int, PointF>): Boolean {
        if (pointFMap.size != 4) return false
        val tl = pointFMap[0] ?: return false
        val tr = pointFMap[1] ?: return false
        val bl = pointFMap[2] ?: return false
        val br = pointFMap[3] ?: return false
        return tl.y < bl.y && tr.y < br.y && tl.x < tr.x && bl.x < br.x
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isValidShape(points)) return
        val path = Path().apply {
            moveTo(points.getValue(0).x, points.getValue(0).y)
            lineTo(points.getValue(1).x, points.getValue(1).y)
            lineTo(points.getValue(3).x, points.getValue(3).y)
            lineTo(points.getValue(2).x, points.getValue(2).y)
            close()
        }
        canvas.drawPath(path, paint)
    }
}
