/*
 * Links, lists and deletes bank accounts, sets the primary one and obtains link tokens, each
 * through an RxJava Single or Completable.
 */
package app.network.api

import com.ralrotec.data.network.data.BankAccount
import com.ralrotec.data.network.data.LinkToken
import com.ralrotec.data.network.data.LoadLinkTokenRequest
import com.ralrotec.data.network.data.PlaidBankAccount
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.*

interface BankAccountApi {
    // Linking replies with a list of bank accounts rather than a single account.
    @POST("/api/v1/bank-accounts")
    fun linkBankAccount(
        @Body request: PlaidBankAccount
    ): Single<List<BankAccount>>

    @GET("/api/v1/bank-accounts")
    fun getBankAccounts(): Single<List<BankAccount>>

    // Retrofit URL-encodes accountId into the path segment.
    @DELETE("/api/v1/bank-accounts/{accountId}")
    fun deleteBankAccount(
        @Path("accountId") accountId: String
    ): Completable

    @POST("/api/v1/bank-accounts/{accountId}/primary")
    fun setPrimaryBankAccount(
        @Path("accountId") accountId: String
    ): Single<BankAccount>

    // createLinkToken and loadLinkToken post to the same path, and only loadLinkToken sends a
    // body.
    @POST("/api/v1/plaid/link-token")
    fun createLinkToken(): Single<LinkToken>

    @POST("/api/v1/plaid/link-token")
    fun loadLinkToken(
        @Body request: LoadLinkTokenRequest
    ): Single<LinkToken>
}
