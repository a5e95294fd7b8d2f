// Stands in for the bank-link SDK's LinkError (not served under this name): why a Link session ended in error
package com.pelleza.link.result

import java.io.Serializable

data class LinkError(
    val errorCode: String,
    val errorMessage: String
) : Serializable
