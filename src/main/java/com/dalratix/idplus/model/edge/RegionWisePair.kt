package com.dalratix.idplus.model.edge

/**
 * The two lines whose crossing is the best corner, and that corner; both null when none was found.
 */
data class RegionWisePair(val lines: List<List<List<Double>>>?, val optimalPoint: List<Double>?)
