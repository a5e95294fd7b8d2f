/*
 * Drives a QR scanning screen. Actions passed to handleAction either replace the setup state or
 * emit one-shot outputs, and each image analysis it builds runs a QrCodeAnalyzer whose results are
 * logged, trimmed to an address and emitted as ScanOutputSend. Failures, whether from an action or
 * from the analyzer, go through handleError, which logs the failure, reports it to the app monitor
 * and emits a cancel output. Analytics calls go through the AnalyticsEvent delegate created for
 * the page name resource.
 */
package com.ralrotec.ui.scan.qrcode

import app.analytics.createEvent
import app.analytics.logPropertiesAt

import app.analytics.AnalyticsEvent
import app.analytics.ErrorEvent2
import app.analytics.EventFactory
import androidx.camera.core.ImageAnalysis
import com.ralrotec.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import app.monitor.AppMonitor
import qrcodescanner.QrCodeAnalyzer
import qrcodescanner.QrCodeScannerViewModel
import qrcodescanner.QrCodeScannerViewModel.ScanOutput
import qrcodescanner.QrCodeScannerViewModel.ScanResult2
import qrcodescanner.QrCodeScannerViewModel.SetupState
import java.util.concurrent.Executors

class QrCodeScannerControllerImpl(
    private val appMonitor: AppMonitor,
    private val analyticsDelegateFactory: EventFactory,
) : QrCodeScannerViewModel, AnalyticsEvent by analyticsDelegateFactory.createEvent(R.string.qr_code_new_page_name) {

    private val state = MutableStateFlow<SetupState>(SetupState.SetupPending.instance)

    override fun getStateFlow(): StateFlow<SetupState> = state

    /**
     * The flow has no replay or buffer, so emit suspends until every current collector takes the
     * value, and an output emitted while nobody collects is lost.
     */
    private val events = MutableSharedFlow<ScanOutput>()

    // One analysis thread shared by every built analysis, so analyzer callbacks run one at a time.
    private val analysisExecutor by lazy { Executors.newSingleThreadExecutor() }

    override fun getEffectFlow(): Flow<ScanOutput> = events

    override suspend fun handleAction(action: ScanResult2) {
        when (action) {
            is ScanResult2.ScanResultEmpty -> {
                // An empty result only logs the page properties; it changes no state and emits no
                // output.
                logProperties(null)
            }
            is ScanResult2.ScanResultSkipped -> {
                // Each skipped result builds a fresh analysis; this is the only move
                // away from SetupPending.
                state.value = SetupState.SetupReady(buildImageAnalysis())
            }
            is ScanResult2.ScanResultRetry -> {
                events.emit(ScanOutput.ScanOutputEmpty.instance)
            }
            is ScanResult2.ScanResultError -> {
                handleError(action.exception)
            }
        }
    }

    private suspend fun handleError(e: Exception) {
        // The exception's localizedMessage, which can be null, is passed to the monitor as it is.
        logPropertiesAt(R.string.qr_code_page_failure, null)
        Timber.e(e)
        appMonitor.onResult(ErrorEvent2.QrCodeError.FailedToScanQrCode(e.localizedMessage))
        events.emit(ScanOutput.ScanOutputCancelled.instance)
    }

    /**
     * Uses default builder settings; handleAction wraps the result in SetupReady.
     */
    private fun buildImageAnalysis(): ImageAnalysis =
        ImageAnalysis.Builder()
            .build()
            .apply {
                // Reuses the controller's single analysis thread.
                val executor = analysisExecutor
                val analyzer = QrCodeAnalyzer(
                    { qrCodeResult ->
                        runBlocking {
                            logPropertiesAt(R.string.qr_code_page_success)
                            // Keeps the part after the last ':' and drops anything from '?' on.
                            val walletAddress = if (qrCodeResult.contains(":")) {
                                // For example, "abc:def?x=1" splits on ':' to "def?x=1", then
                                // splitting on '?' keeps "def"; a value ending in ':' gives an
                                // empty string.
                                val split = qrCodeResult.split(":")
                                split.last()
                            } else {
                                qrCodeResult
                            }
                            val walletAddrWithoutChainId = if (walletAddress.contains("?")) {
                                walletAddress.split("?").first()
                            } else {
                                walletAddress
                            }
                            events.emit(
                                ScanOutput.ScanOutputSend(walletAddrWithoutChainId)
                            )
                        }
                    },
                    { e ->
                        runBlocking {
                            // Analyzer errors take the same path as ScanResultError actions, so
                            // the screen gets a cancel output.
                            handleError(e)
                        }
                    }
                )
                setAnalyzer(executor, analyzer)
            }
}
