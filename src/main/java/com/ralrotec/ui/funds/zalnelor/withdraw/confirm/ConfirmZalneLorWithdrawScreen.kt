/*
 * Carries the withdrawal details to the confirm screen as a non-modal destination with no title
 * and no interstitial. Its Request is Serializable so it can travel in fragment arguments and
 * later turn into the network request once an OTP code is known.
 */
package com.ralrotec.ui.funds.zalnelor.withdraw.confirm

import com.ralrotec.R
import com.ralrotec.data.network.data.WithdrawCryptoCurrencyRequest
import com.ralrotec.navigation.InterstitialScreen
import com.ralrotec.navigation.Screen
import java.io.Serializable
import java.math.BigDecimal

data class ConfirmZalneLorWithdrawScreen(

    val symbol: String,
    val totalValue: String?,
    val request: Request
) : Screen {

    override val isModal: Boolean = false

    override val titleResId: Int? = null

    override val isAuthRequired: Boolean = false

    override val iconResId: Int? = R.id.action_confirmZalneLorWithdrawFragment

    override val interstitial: InterstitialScreen? get() = null

    //region inner

    data class Request(
            val externalAddress: String,
            val destinationTag: String?,
            val quantity: BigDecimal
    ) : Serializable {

        /**
         * Joins the tag onto the address, e.g. "abc" with tag "7" gives "abc?dt=7". A null tag
         * leaves the address unchanged.
         */
        fun toWithdrawRequest(otpCode: String): WithdrawCryptoCurrencyRequest {
            val address: StringBuilder = StringBuilder(externalAddress)
            destinationTag?.run { address.append("?dt=$destinationTag") }

            return WithdrawCryptoCurrencyRequest(address.toString(), quantity, otpCode)
        }
    }

    //endregion
}
