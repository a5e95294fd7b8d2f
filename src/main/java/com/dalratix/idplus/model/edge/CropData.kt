package com.dalratix.idplus.model.edge

import android.graphics.Bitmap

/**
 * A picture cut to the cropper, the edges found in it, and whether it was bright enough to use.
 */
data class CropData(val bitmap: Bitmap, val edgeData: EdgeModel, val brightEnough: Boolean)
