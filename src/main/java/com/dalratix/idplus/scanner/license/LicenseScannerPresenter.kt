/*
 * Holds the license scanner's startup and delegation steps. init stores the key, asks the view to
 * wire its listeners and logs the front-scan init event; the other two methods just forward to the
 * repository or the view.
 */
package com.dalratix.idplus.scanner.license

import android.content.Context
import com.dalratix.idplus.ScanResponse
import com.dalratix.idplus.scanner.ScannerRepository
import com.dalratix.idplus.util.Constants
import com.dalratix.idplus.util.MixpanelTrackAPI

class LicenseScannerPresenter(
    val view: LicenseScannerContract.View,
    scanResponse: ScanResponse,
    val tracker: MixpanelTrackAPI,
    val repository: ScannerRepository

    ) {

    /**
     * Stays empty until init runs; after that it holds the key that init also passes to the
     * tracker.
     */
    private var dalratixKey : String = ""

    fun init(context: Context, dalratixKey: String) {
        this.dalratixKey = dalratixKey;
        view.initListeners()
        tracker.trackEvents(context, dalratixKey, Constants.LICENSE_FRONTSCAN_INIT)
    }

    fun isBarcodeCheck()  : Boolean {
        return repository.isBarcodeCheck
    }

    fun resetScanners() {
        view.resetScanners()
    }

}
