/*
 * A picture's width and height, recorded per picture step for tracking.
 */
package com.dalratix.idplus.model.edge

data class ImageRes(val width: Int, val height: Int)
