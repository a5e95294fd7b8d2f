package com.dalratix.idplus.model.edge

import org.dalratix.core.Mat

/**
 * What edge detection found in one picture: whether all four (or the three lower) borders were
 * matched, the lines matched per region, and, when cropping was asked for, the corner points and
 * the straightened crop.
 */
data class EdgeModel(
    var edgeDetectedAllSides: Boolean?,
    var edgeDetectedThreeSides: Boolean?,
    var regionWiseLines: EdgeReferenceLines?,
    var subRegionInfo: EdgeSubRegionInfo?,
    var intersectionPoints: List<List<Double>>?,
    var croppedImage: Mat?
)
