/*
 * Holds selfie bytes and an auto-capture flag, both null by default.
 */
package com.dalratix.idplus.model

import java.io.Serializable

class SelfieScanResult(var imageData: ByteArray? = null, var autoCaptured: Boolean? = null) :
        Serializable
