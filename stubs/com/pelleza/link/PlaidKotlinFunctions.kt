// Stands in for the bank-link SDK's Kotlin helpers (not served under this name): builds a LinkTokenConfiguration from a builder block
package com.pelleza.link

import com.pelleza.link.configuration.LinkTokenConfiguration

fun linkTokenConfiguration(block: LinkTokenConfiguration.Builder.() -> Unit): LinkTokenConfiguration =
    LinkTokenConfiguration.Builder().apply(block).build()
