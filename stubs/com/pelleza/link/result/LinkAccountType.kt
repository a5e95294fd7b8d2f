// Stands in for the bank-link SDK's LinkAccountType (not served under this name): an account's type by its JSON name, e.g. "depository"
package com.pelleza.link.result

import java.io.Serializable

data class LinkAccountType(val json: String) : Serializable
