package com.dalratix.idplus.scanner.license

/**
 * What LicenseScannerPresenter asks of the one-screen licence scanner (front and back in one
 * screen).
 */
interface LicenseScannerContract {
    interface View {
        /** Wires the camera, capture and help listeners; called once by the presenter's init. */
        fun initListeners()

        /** Rebuilds the face, text and barcode processors for a new attempt. */
        fun resetScanners()
    }
}
