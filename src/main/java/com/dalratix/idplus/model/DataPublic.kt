/*
 * Pairs an optional keys string with a QrModel that defaults to a new instance.
 */
package com.dalratix.idplus.model

import java.io.Serializable

data class DataPublic(var keys: String? = null,
                      var keyModel: QrModel? = QrModel()
): Serializable
