/*
 * Handles each finished camera capture by logging the raw size and resetting the activity's
 * image-info list so the raw resolution is its first entry. It then hands the wrapped result to
 * the presenter, with auto-capture taken as on whenever the activity holds an object detector.
 */
package com.dalratix.idplus.scanner.license

import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.dalratix.idplus.model.PictureResultWrapper
import com.dalratix.idplus.model.edge.ImageInfo
import com.dalratix.idplus.model.edge.ImageRes
import com.dalratix.idplus.util.Constants
import com.dalratix.idplus.util.Dlog

class CameraPictureCallback(private val activity: LicenseFrontScannerActivity) : CameraListener() {

    override fun onPictureTaken(result: PictureResult) {
        Dlog.d(
            "SDLT_LICENSE_FRONT",
            "IMAGE INFO rawImage width:${result.size.width} height:${result.size.height}"
        )
        // Clearing first keeps only this capture's entries, because later processing appends to
        // the same list through addEventImageInfo.
        activity.clearEventImageInfoList()
        activity.addEventImageInfo(ImageInfo(Constants.RAW_RESOLUTION,ImageRes(result.size.width, result.size.height)))
        activity.presenter.onPictureTaken(PictureResultWrapper(result), activity.objectDetector != null)
    }
}
