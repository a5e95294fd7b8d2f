/*
 * Sets the builder's token to the LinkToken's link_token when this object is invoked as a
 * configuration lambda.
 */
package com.ralrotec.ui.bank.plaid.presenter

import com.ralrotec.data.network.data.LinkToken
import com.pelleza.link.configuration.LinkTokenConfiguration

internal class LinkTokenConfigurator(private val token: LinkToken) : Function1<LinkTokenConfiguration.Builder, Unit> {

    override fun invoke(builder: LinkTokenConfiguration.Builder) {
        builder.token = token.link_token
    }
}
