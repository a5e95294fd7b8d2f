package com.dalratix.idplus.model.edge

/**
 * The two region names whose lines meet at each corner.
 */
data class IntersectionPair(
    val topLeft: List<String>?,
    val topRight: List<String>?,
    val bottomLeft: List<String>?,
    val bottomRight: List<String>?
)
