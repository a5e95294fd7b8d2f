/*
 * Carries captured document image bytes, with and without flash, plus a map of boolean metadata
 * flags.
 */
package com.dalratix.idplus.devicerisk.androidsdk.model

import java.io.Serializable
import java.util.Dictionary

class DocScanResult(
    var imageData: ByteArray? = null,
    var imageDataFlash: ByteArray? = null,
    var imageDataOriginal: ByteArray? = null,
    var imageDataFlashOriginal: ByteArray? = null,
    var metaData: Dictionary<String, Boolean>? = null
) : Serializable
