/*
 * Covers fetching one transfer or a transfer history, bank deposits and withdrawals, cancelling
 * their authorization, resending withdrawal verification, and crypto deposit addresses and
 * withdrawals. Cash moves are keyed by bank account id in the path, while crypto calls are keyed
 * by asset symbol. The creating calls reply with a Transfer, and getTransfer fetches a transfer by
 * id. Every call is an RxJava Single or Completable.
 */
package app.network.api

import com.ralrotec.data.network.data.DepositAddressResponse
import com.ralrotec.data.network.data.DepositCashRequest
import com.ralrotec.data.network.data.PaginationResponse
import com.ralrotec.data.network.data.TransactionType
import com.ralrotec.data.network.data.Transfer
import com.ralrotec.data.network.data.TransferType
import com.ralrotec.data.network.data.WithdrawCashRequest
import com.ralrotec.data.network.data.WithdrawCryptoCurrencyRequest
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.*

interface TransferApi {

    @GET("/api/v1/transfers/{transferId}")
    fun getTransfer(
        @Path("transferId") transferId: String
    ): Single<Transfer>

    // A null page or limit is omitted. The transfer type, transaction type and asset symbol are
    // always sent, and Retrofit's string converter turns both types into strings. The parameter
    // named depositType fills transfer_type.
    @GET("/api/v1/transfers/history")
    fun getTransferHistory(
        @Query("page") page: Int?,
        @Query("limit") limit: Int?,
        @Query("transfer_type") depositType: TransferType,
        @Query("transaction_type") transactionType: TransactionType,
        @Query("asset_symbol") symbol: String
    ): Single<PaginationResponse<Transfer>>

    // The account id selects the bank account in the path, and the body carries the deposit
    // request.
    @POST("/api/v1/bank-accounts/{accountId}/deposits")
    fun createDeposit(
        @Path("accountId") accountId: String,
        @Body request: DepositCashRequest
    ): Single<Transfer>

    @POST("/api/v1/bank-accounts/{accountId}/withdrawals")
    fun createWithdrawal(
        @Path("accountId") accountId: String,
        @Body request: WithdrawCashRequest
    ): Single<Transfer>

    // Withdrawals and deposits each have their own auth-cancel path, and both calls take the
    // transfer id.
    @POST("/api/v1/withdrawals/{transferId}/auth-cancel")
    fun cancelWithdrawalAuth(
        @Path("transferId") transferId: String
    ): Completable

    @POST("/api/v1/deposits/{transferId}/auth-cancel")
    fun cancelDepositAuth(
        @Path("transferId") transferId: String
    ): Completable

    @POST("/api/v1/withdrawals/{transferId}/resend-verification")
    fun resendWithdrawalVerification(
        @Path("transferId") transferId: String
    ): Completable

    @GET("/api/v1/wallet/deposit/address/{assetSymbol}")
    fun getDepositAddress(
        @Path("assetSymbol") assetSymbol: String
    ): Single<DepositAddressResponse>

    // Posts under the wallet path with the symbol in the path segment, and replies with a
    // Transfer, like the cash withdrawal does.
    @POST("/api/v1/wallet/withdrawals/{assetSymbol}")
    fun withdrawCryptoCurrency(
        @Path("assetSymbol") assetSymbol: String,
        @Body request: WithdrawCryptoCurrencyRequest
    ): Single<Transfer>
}
