/*
 * Network data source whose loader lambda calls getWsTicket on the injected account API and
 * returns a WsTicketResponse.
 */
package com.ralrotec.data.repository.user

import app.network.api.UserAccountApi
import com.ralrotec.data.datasource.NetworkDataSource
import com.ralrotec.data.network.data.WsTicketResponse

class WsTicketNetworkDataSource(
    private val apiUsers: UserAccountApi
) : NetworkDataSource<WsTicketResponse>(
    { apiUsers.getWsTicket() }
)
