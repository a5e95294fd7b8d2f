/*
 * Exposes the injected scanner controller as an Android ViewModel and passes every
 * QrCodeScannerViewModel call straight through; stateFlow and effectFlow are Kotlin property
 * access to the controller's getters.
 */
package com.ralrotec.ui.scan.qrcode

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import qrcodescanner.QrCodeScannerViewModel

class ScanQrCodeActivityViewModel(
    qrCodeImpl: QrCodeScannerViewModel,
) : ViewModel(), QrCodeScannerViewModel {

    val controller = qrCodeImpl

    override fun getStateFlow(): StateFlow<QrCodeScannerViewModel.SetupState> = controller.stateFlow

    override suspend fun handleAction(action: QrCodeScannerViewModel.ScanResult2) {
        controller.handleAction(action)
    }

    override fun getEffectFlow(): Flow<QrCodeScannerViewModel.ScanOutput> = controller.effectFlow
}
