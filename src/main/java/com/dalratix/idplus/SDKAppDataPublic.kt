package com.dalratix.idplus

import com.dalratix.idplus.model.Config
import com.dalratix.idplus.model.DataPublic
import com.dalratix.idplus.model.FraudRequest
import com.dalratix.idplus.model.FraudResponse
import com.dalratix.idplus.model.ScanResult
import com.dalratix.idplus.model.SelfieScanResult
import com.dalratix.idplus.model.UploadResult

/**
 * Process-wide mutable state shared by DalratixSdk.Instance; results stay null until a scan stores
 * them.
 */
internal object SDKAppDataPublic {
    /**
     * Starts non-null but may be set to null.
     */
    var config: Config? = Config()

    var dataPublic: DataPublic = DataPublic()

    var successfulScanningResult: ScanResult? = null
    var selfieScanResult: SelfieScanResult? = null
    var uploadResult: UploadResult? = null

    var fraudResponse: FraudResponse? = null
    var fraudRequest: FraudRequest? = null
    var userContent: Boolean? = null
    var deviceRiskUuid : String? = null

    /**
     * The upload API key in use ("<prefix> <key>"), as the image uploader last set it.
     */
    var dalratixPublicKey: String? = null
}
