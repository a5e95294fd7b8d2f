package com.dalratix.idplus.util

import geometry.Point2d

/**
 * Contains information of the points
 * Nil if the points do not exist
 */
class PointInfo {
    /**
     * Both stay null until set, so callers must check before use.
     */
    var leftMostPoint: Point2d? = null
    var secondLeftMostPoint: Point2d? = null
}
