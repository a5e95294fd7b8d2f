// Stands in for the bank-link SDK's LinkAccountVerificationStatus (not served under this name): how far an account's verification got, by its JSON name
package com.pelleza.link.result

import java.io.Serializable

data class LinkAccountVerificationStatus(val json: String) : Serializable
