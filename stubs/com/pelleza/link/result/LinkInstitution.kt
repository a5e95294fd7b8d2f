// Stands in for the bank-link SDK's LinkInstitution (not served under this name): the bank the user picked in Link
package com.pelleza.link.result

import java.io.Serializable

data class LinkInstitution(
    val id: String,
    val name: String
) : Serializable
