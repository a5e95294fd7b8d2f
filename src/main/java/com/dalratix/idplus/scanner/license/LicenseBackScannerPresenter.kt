/*
 * Drives the back-of-licence scanning screen. It starts auto detection, routes each captured
 * picture to object detection or enhancement, decodes barcode results into BarcodeData, and writes
 * the back image and barcode into the shared ScanResponse. All screen work goes through
 * LicenseBackContract.View, and the presenter keeps only the tracking key and the no-barcode flag.
 * init must run before the other calls so that tracking events carry the key it stores.
 * startImageScanningProcess begins capture, and resetImageScanningProcess restarts it after a
 * retake.
 */
package com.dalratix.idplus.scanner.license

import android.content.Context
import android.util.Log
import com.google.mlkit.vision.barcode.common.Barcode
import com.dalratix.idplus.SDKAppDataPublic
import com.dalratix.idplus.ScanResponse
import com.dalratix.idplus.model.BarcodeData
import com.dalratix.idplus.model.MrzData
import com.dalratix.idplus.model.PictureResultWrapper
import com.dalratix.idplus.scanner.ScannerRepository
import com.dalratix.idplus.util.Constants
import com.dalratix.idplus.util.DLParserWrapper
import com.dalratix.idplus.util.MixpanelTrackAPI
import com.dalratix.idplus.util.getIso
import com.dalratix.idplus.util.getLastName
import com.dalratix.idplus.util.getNames
import com.dalratix.idplus.util.parseDateBarcode
import com.dalratix.idplus.util.toDocumentDateBarcode

class LicenseBackScannerPresenter(
    private val view: LicenseBackContract.View,
    private val scanResponse: ScanResponse,
    private val tracker: MixpanelTrackAPI,
    private val repository: ScannerRepository
) {

    /**
     * Sent with every event from fireTrackEvent; it keeps its default until init replaces it.
     */
    private var dalratixKey = ""
    /**
     * Set by imageWithoutBarcode and cleared again by the back retake handler in
     * ShowPreviewRunnable.
     */
    var selectedNoBarcode = false

    fun deactivateObjectDetectorIfEnabled() {
        if (repository.isObjectDetectorEnabled)
            view.deactivateObjectDetector()
    }

    /**
     * With the confirmation screen enabled in config, only the preview is shown and no success
     * event fires here; a missing config counts as disabled, so the success event fires and the
     * result is sent at once. The waiting-for-decoding status is set in both cases.
     */
    fun doDisplay(context: Context) {
        if (SDKAppDataPublic.config?.config?.document?.document_show_confirmation_screen == true) {
            view.showPicturePreview()
        } else {
            fireTrackEvent(context, Constants.LICENSE_BACKSCAN_SUCCESS)
            view.sendPictureResult()
        }
        view.setWaitingDecodingStatus()
    }

    fun fireTrackEvent(context: Context, eventName: String) {
        tracker.trackEvents(context, dalratixKey, eventName)
    }

    /**
     * Back image and barcode results are cleared before the view is told to send without data.
     */
    fun imageWithoutBarcode() {
        selectedNoBarcode = true
        scanResponse.setSuccessfulBackImage(null, null)
        scanResponse.setSuccessfulBarcode(null, null)

        deactivateObjectDetectorIfEnabled()

        view.sendWithoutData()
    }

    fun init(context: Context, dalratixKey: String) {
        this.dalratixKey = dalratixKey
        view.initListeners()
        fireTrackEvent(context, Constants.LICENSE_BACKSCAN_INIT)
    }

    fun isBarcodeCheck(): Boolean {
        return repository.isBarcodeCheck
    }

    fun onBarcodeSuccess(
        context: Context,
        results: List<Barcode>,
        parser: DLParserWrapper
    ) {
        // Each matching result overwrites barcodeData, so the last text or licence result wins.
        // Other value types are ignored; if none match, the view gets null and no
        // BARCODE_DATA_READ event fires.
        var barcodeData: BarcodeData? = null
        for (result in results) {
            // 7: plain text value, parsed as a driver license string
            if (result.valueType == 7) {
                val resultString = result.rawValue
                // A null raw value skips this result and keeps any earlier barcodeData.
                resultString?.let {
                    Log.i("SDLT_LICENSE_BACK_PRES", it)
                    val data = parser.toLicense(it)

                    val names = data.firstName?.split(" ")

                    // When the parser returns the same first and last name, the split first-name
                    // words go to getNames and getLastName. For example, "ANA MARIA LOPEZ" gives
                    // [ANA, MARIA, LOPEZ]. Two null names also compare equal, so those helpers
                    // then get a null list.
                    val firstName = if (data.firstName == data.lastName) {
                        getNames(names, data)
                    } else {
                        data.firstName
                    }
                    val lastName = if (data.firstName == data.lastName) {
                        getLastName(names)
                    } else {
                        data.lastName
                    }
                    // The postal code keeps digits only, so "12345-6789" becomes "123456789";
                    // phone is always null.
                    barcodeData = BarcodeData(
                        firstName = firstName,

                        surName = lastName,
                        address = data.address,
                        city = data.city,
                        state = data.state,
                        country = data.issuingCountry?.rawValue?.let { isoCode ->
                            isoCode.getIso()
                        },

                        postalCode = data.zip?.filter { chars -> chars.isDigit() },
                        phone = null,
                        DOB = data.birthDate?.toDocumentDateBarcode(),
                        issueDate = data.issueDate?.toDocumentDateBarcode(),
                        expirationDate = data.expirationDate?.toDocumentDateBarcode(),
                        documentNumber = data.licenseNumber
                    )
                }
            // 12: already decoded driver license
            } else if (result.valueType == 12) {
                Log.i("SDLT_LICENSE_BACK_PRES", result.rawValue ?: "")
                val data = result.driverLicense
                // These fields come from ML Kit's decoded licence; its string dates go through
                // parseDateBarcode, and the same digit-only postal rule applies.
                barcodeData = BarcodeData(
                    firstName = data?.firstName,
                    surName = data?.lastName,
                    address = data?.addressStreet,
                    city = data?.addressCity,
                    state = data?.addressState,
                    country = data?.issuingCountry?.let { it.getIso() },
                    postalCode = data?.addressZip?.filter { it.isDigit() },
                    phone = null,
                    DOB = data?.birthDate?.parseDateBarcode(),
                    issueDate = data?.issueDate?.parseDateBarcode(),
                    expirationDate = data?.expiryDate?.parseDateBarcode(),
                    documentNumber = data?.licenseNumber
                )
            }
        }

        if (barcodeData != null) {
            fireTrackEvent(context, Constants.BARCODE_DATA_READ)
        }

        view.storeBarcodeData(barcodeData)
    }

    /**
     * The MRZ is saved before the picture is requested, and the event fires after both.
     */
    fun onIdMrzSuccess(context: Context, mrzData: MrzData) {
        // Store MRZ Data to Global Memory
        view.saveGlobalMrz(mrzData)

        // Take a picture
        view.takePicture()
        fireTrackEvent(context, Constants.MRZ_DATA_READ)
    }

    fun onPictureTaken(
        picture: PictureResultWrapper,
        isObjectDetection: Boolean
    ) {
        view.pictureReset()

        // Store Preview Image to Global Memory
        view.storePicturePreviewOriginal(picture.pictureData)

        if (isObjectDetection) {
            // Process image for Object Detection
            view.handlePictureDetection(picture.pictureData)
        } else {
            // Process image enhancement
            view.processPictureEnhancement(picture.pictureData)
        }
    }

    /**
     * Fires the cancel event and clears global results before restarting. Unlike
     * startImageScanningProcess, it never calls initObjectDetector.
     */
    fun resetImageScanningProcess(context: Context) {
        fireTrackEvent(context, Constants.LICENSE_BACKSCAN_CANCEL)

        // Reset Global Memory
        view.resetGlobalScanningResults()

        view.initImageProcessor()
        view.startAutoDetectCountdown()
        view.startAutoDetection()
    }

    fun sendScannedImages() {
        view.sendData()
        deactivateObjectDetectorIfEnabled()
        if (repository.documentShowConfirmationScreenEnabled) {
            view.showConfirmationModal()
        }
    }

    fun startImageScanningProcess() {
        view.initImageProcessor()

        if (repository.isObjectDetectorEnabled)
            view.initObjectDetector()

        view.startAutoDetectCountdown()
        view.startAutoDetection()
    }

    /**
     * Any argument may be null; imageWithoutBarcode makes the same two calls with all nulls.
     */
    fun storeScanningResults(
        pictureImage: ByteArray?,
        croppedImage: ByteArray?,
        barcodeData: BarcodeData?,
        mrzData: MrzData?
    ) {
        scanResponse.setSuccessfulBackImage(pictureImage, croppedImage)
        scanResponse.setSuccessfulBarcode(barcodeData, mrzData)
    }

}
