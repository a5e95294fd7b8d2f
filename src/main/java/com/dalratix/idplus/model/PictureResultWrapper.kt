/*
 * Exposes the wrapped picture's raw bytes, read anew on each access.
 */
package com.dalratix.idplus.model

import com.otaliastudios.cameraview.PictureResult

class PictureResultWrapper(internal val picture: PictureResult) {
    val pictureData: ByteArray
        get() = picture.data

}
