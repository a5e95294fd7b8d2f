package com.dalratix.idplus.model.edge

/**
 * Width of the border band in which document edges are looked for, from the frame's row count:
 * a twelfth of it, so 480 rows give 40 pixels.
 */
object Pad {
    fun get(rows: Double): Int = (rows / 12).toInt()
}
