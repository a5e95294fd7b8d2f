package com.dalratix.idplus.util

import r50.h_2

/**
 * Contains information of the points
 * Nil if the points do not exist
 */
class PointInfo {
    /**
     * Both stay null until set, so callers must check before use.
     */
    var leftMostPoint: h_2? = null
    var secondLeftMostPoint: h_2? = null
}
