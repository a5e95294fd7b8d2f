/*
 * Handles a finished camera capture. It logs the raw size and restarts the activity's image-info
 * list with that raw resolution as the first entry. It then hands the wrapped result to the
 * presenter, along with whether a document detector exists.
 */
package com.dalratix.idplus.scanner.license

import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.dalratix.idplus.model.PictureResultWrapper
import com.dalratix.idplus.model.edge.ImageInfo
import com.dalratix.idplus.model.edge.ImageRes
import com.dalratix.idplus.util.Constants
import com.dalratix.idplus.util.Dlog

class PictureTakenListener(private val activity: LicenseBackScannerActivity) : CameraListener() {

    override fun onPictureTaken(result: PictureResult) {
        Dlog.d("SDLT_LICENSE_BACK","IMAGE INFO rawImage width:${result.size.width} height:${result.size.height}")
        // Clearing first keeps entries from an earlier capture out of this capture's list.
        activity.clearEventImageInfoList()
        activity.addEventImageInfo(ImageInfo(Constants.RAW_RESOLUTION, ImageRes(result.size.width, result.size.height)))
        activity.presenter.onPictureTaken(PictureResultWrapper(result), activity.documentDetector != null)
    }
}
