package com.dalratix.idplus.model.edge

/**
 * The outer rectangle (a) and the inner rectangle (b) of the border band in which document edges
 * are looked for, as corner coordinates.
 */
data class ResponsivePoints(
    val ax1: Int,
    val ay1: Int,
    val ax2: Int,
    val ay2: Int,
    val bx1: Int,
    val by1: Int,
    val bx2: Int,
    val by2: Int
)
