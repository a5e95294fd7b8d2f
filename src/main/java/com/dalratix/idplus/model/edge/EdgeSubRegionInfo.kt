package com.dalratix.idplus.model.edge

/**
 * Per border region: null when the region is not checked, false until a line is found in it.
 */
data class EdgeSubRegionInfo(
    var leftRegion: Boolean?,
    var topRegion: Boolean?,
    var rightRegion: Boolean?,
    var bottomRegion: Boolean?
)
