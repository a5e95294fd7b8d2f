/*
 * Groups account, key, URL and environment settings as nullable fields defaulting to null, so an
 * empty instance can be built and filled later.
 */
package com.dalratix.idplus.model

import java.io.Serializable

data class QrModel (var accountId: Int? = null, var accountName: String? = null,
                         var apiKey: String? = null, var deviceRiskUrl: String? = null,
                         var environment: String? = null, var idplusUrl: String? = null,
                         var publicKey: String? = null, var uploadUrl: String? = null):
	Serializable
