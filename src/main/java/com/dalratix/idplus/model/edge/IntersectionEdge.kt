package com.dalratix.idplus.model.edge

/**
 * The corner points found, as (x, y).
 */
data class IntersectionEdge(
    var topLeft: List<Double>?,
    var topRight: List<Double>?,
    var bottomLeft: List<Double>?,
    var bottomRight: List<Double>?
)
