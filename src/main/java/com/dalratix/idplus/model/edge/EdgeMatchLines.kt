package com.dalratix.idplus.model.edge

/**
 * The one line chosen per region, as two (x, y) points.
 */
data class EdgeMatchLines(
    var leftRegion: List<List<Double>>?,
    var topRegion: List<List<Double>>?,
    var rightRegion: List<List<Double>>?,
    var bottomRegion: List<List<Double>>?
)
