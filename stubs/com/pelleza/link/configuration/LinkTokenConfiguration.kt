// Stands in for the bank-link SDK's LinkTokenConfiguration (not served under this name): the server-issued token a Link session opens with
package com.pelleza.link.configuration

class LinkTokenConfiguration private constructor(val token: String) {

    class Builder {
        var token: String? = null

        fun build(): LinkTokenConfiguration =
            LinkTokenConfiguration(requireNotNull(token) { "A link token is required" })
    }
}
