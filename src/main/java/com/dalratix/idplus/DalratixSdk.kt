/*
 * Exposes the process-wide scan state in SDKAppDataPublic through the ScanResponse interface,
 * using the singleton object Instance. initFulScanResult must run first to store a ScanResult. The
 * barcode, MRZ and image setters then write into that stored object through safe calls, so before
 * it exists they change nothing. The selfie result is a separate field that is set and read on its
 * own.
 */
package com.dalratix.idplus

import com.dalratix.idplus.model.BarcodeData
import com.dalratix.idplus.model.MrzData
import com.dalratix.idplus.model.ScanResult
import com.dalratix.idplus.model.SelfieScanResult

class DalratixSdk {
    object Instance : ScanResponse {
        override fun getSuccessfulResult() = SDKAppDataPublic.successfulScanningResult
        override fun getSelfieResult() = SDKAppDataPublic.selfieScanResult

        override fun initFulScanResult(scanResult: ScanResult) {
            SDKAppDataPublic.successfulScanningResult = scanResult
        }

        /**
         * Stores mrzData in idmrzData, not mrzData, so setMrzData and this call fill two separate
         * fields of the same result.
         */
        override fun setSuccessfulBarcode(barcodeData: BarcodeData?, mrzData: MrzData?) {
            SDKAppDataPublic.successfulScanningResult?.barcodeData = barcodeData
            SDKAppDataPublic.successfulScanningResult?.idmrzData = mrzData
        }

        override fun setMrzData(mrzData: MrzData?) {
            SDKAppDataPublic.successfulScanningResult?.mrzData = mrzData
        }

        override fun setSuccessfulFrontImage(
            licenseFrontImage: ByteArray?, licenseFrontImageLarge: ByteArray?
        ) {
            SDKAppDataPublic.successfulScanningResult?.licenseFrontImage = licenseFrontImage
            SDKAppDataPublic.successfulScanningResult?.licenseFrontImageLarge =
                licenseFrontImageLarge
        }

        override fun setSuccessfulBackImage(
            licenseBackImage: ByteArray?,
            licenseBackImageLarge: ByteArray?
        ) {
            SDKAppDataPublic.successfulScanningResult?.licenseBackImage = licenseBackImage
            SDKAppDataPublic.successfulScanningResult?.licenseBackImageLarge = licenseBackImageLarge
        }

        override fun setSelfieScanResult(selfieResult: SelfieScanResult) {
            SDKAppDataPublic.selfieScanResult = selfieResult
        }

        /**
         * Takes the large image first, unlike the front and back setters, but each argument still
         * lands in its matching field.
         */
        override fun setPassportImage(passportImageLarge: ByteArray?, passportImage: ByteArray?) {
            SDKAppDataPublic.successfulScanningResult?.passportImage = passportImage
            SDKAppDataPublic.successfulScanningResult?.passportImageLarge = passportImageLarge
        }


    }
}
