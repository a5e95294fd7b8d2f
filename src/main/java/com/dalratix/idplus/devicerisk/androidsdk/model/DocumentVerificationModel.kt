/*
 * Stores EXIF entries as ordered string pairs and keeps duplicate keys.
 */
package com.dalratix.idplus.devicerisk.androidsdk.model

import java.io.Serializable

class DocumentVerificationModel(
    var exifData: MutableList<Pair<String, String>> = mutableListOf(),
) : Serializable
