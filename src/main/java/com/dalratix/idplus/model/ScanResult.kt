/*
 * Collects one scan's output: a document type fixed at construction, then barcode or MRZ data and
 * small and large images for passport, license sides and selfie, each null until set.
 */
package com.dalratix.idplus.model

import java.io.Serializable

class ScanResult(val documentType: DocumentType) : Serializable {
	var barcodeData: BarcodeData? = null
	var idmrzData: MrzData? = null
	var mrzData: MrzData? = null
	var passportImage: ByteArray? = null
	var passportImageLarge: ByteArray? = null
	var licenseFrontImage: ByteArray? = null
	var licenseFrontImageLarge: ByteArray? = null
	var licenseBackImage: ByteArray? = null
	var licenseBackImageLarge: ByteArray? = null

	var selfieImage: ByteArray? = null
	
	companion object {
		/**
		 * Shared key name, so code storing and reading a ScanResult agree.
		 */
		const val EXTRA_SCAN_RESULT = "extra_scan_result"
	}
	
	enum class DocumentType {
		PASSPORT, LICENSE
	}
}
