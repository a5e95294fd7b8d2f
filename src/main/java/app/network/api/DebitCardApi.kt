/*
 * Declares suspend calls for debit-card transactions, the application, account info, access,
 * account state, the card list and the available-to-spend balance, each returning Result2. Calls
 * for one card take the card id as a path segment, while the balance and the card list are looked
 * up by portfolio_id in the query.
 */
package app.network.api

import com.ralrotec.data.network.data.PaginationResponse
import com.ralrotec.data.network.data.debit.DebitCardAccountInfo
import com.ralrotec.data.network.data.debit.DebitCardAvailableToSpend
import com.ralrotec.data.network.data.debit.DebitCardInfo
import com.ralrotec.data.network.data.debit.DebitCardTransaction
import com.ralrotec.data.network.data.debit.DebitStatusResponse
import com.ralrotec.data.network.data.debit.SignUpForDebitCardRequest
import app.auth.Result2
import retrofit2.http.*

interface DebitCardApi {

    // page and limit are always sent, while a null status drops that parameter from the URL.
    @GET("/api/v1/debit-cards/{card-id}/transactions")
    suspend fun getDebitCardTransactions(
        @Path("card-id") cardId: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("status") status: String?
    ): Result2<PaginationResponse<DebitCardTransaction>>

    @POST("api/v1/debit-cards/application")
    suspend fun applyForDebitCard(
        @Body request: SignUpForDebitCardRequest
    ): Result2<Unit>

    @GET("/api/v1/debit-cards/{card-id}/account-info")
    suspend fun getDebitCardAccountInfo(
        @Path("card-id") cardId: String
    ): Result2<DebitCardAccountInfo>

    // This call sits under the accounting path rather than debit-cards, and it is keyed by
    // portfolio rather than by card id.
    @GET("api/v1/accounting/balance/ats")
    suspend fun getAvailableToSpend(
        @Query("portfolio_id") portfolioId: String
    ): Result2<DebitCardAvailableToSpend>

    // Posts with no request body and expects no payload back.
    @POST("api/v1/debit-cards/access")
    suspend fun grantDebitCardAccess(): Result2<Unit>

    @GET("/api/v1/debit-cards/account-state")
    suspend fun getDebitCardAccountState(): Result2<DebitStatusResponse>

    // Both ids go into the path, and Retrofit URL-encodes each of them.
    @GET("/api/v1/debit-cards/{card-id}/transactions/{transaction-id}")
    suspend fun getDebitCardTransaction(
        @Path("card-id") cardId: String,
        @Path("transaction-id") transactionId: String
    ): Result2<DebitCardTransaction>

    // This path lacks the leading slash used by most calls here, so it resolves under the base
    // URL's path.
    @GET("api/v1/debit-cards")
    suspend fun getDebitCards(
        @Query("portfolio_id") portfolioId: String
    ): Result2<List<DebitCardInfo>>

}
