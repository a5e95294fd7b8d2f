/*
 * Contract for reading and writing the current document-scan and selfie results;
 * DalratixSdk.Instance implements it.
 */
package com.dalratix.idplus

import com.dalratix.idplus.model.BarcodeData
import com.dalratix.idplus.model.MrzData
import com.dalratix.idplus.model.ScanResult
import com.dalratix.idplus.model.SelfieScanResult

interface ScanResponse {
    fun getSuccessfulResult(): ScanResult?
    fun getSelfieResult(): SelfieScanResult?
    fun initFulScanResult(scanResult: ScanResult)
    fun setSuccessfulBarcode(barcodeData: BarcodeData?, mrzData: MrzData?)
    fun setMrzData(mrzData: MrzData?)
    fun setSuccessfulFrontImage(
        licenseFrontImage: ByteArray?, licenseFrontImageLarge: ByteArray?
    )

    fun setSuccessfulBackImage(
       licenseBackImage: ByteArray?,
       licenseBackImageLarge: ByteArray?
    )

    fun setSelfieScanResult(
        selfieResult: SelfieScanResult
    )

    /**
     * Unlike the front and back setters, the large image comes first here.
     */
    fun setPassportImage(passportImageLarge: ByteArray?, passportImage: ByteArray?)

}
