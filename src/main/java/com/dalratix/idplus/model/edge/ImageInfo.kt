package com.dalratix.idplus.model.edge

/**
 * One picture step recorded for the tracking event: its kind, its size, or the error that left it
 * without one.
 */
data class ImageInfo(val imageType: String, val imageRes: ImageRes?, val error: String? = null)
