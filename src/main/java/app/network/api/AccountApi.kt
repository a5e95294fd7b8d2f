/*
 * Declares two suspend Retrofit calls, one deleting the account and one fetching the close-account
 * checklist, each returning Result2.
 */
package app.network.api

import com.ralrotec.data.network.data.CloseAccountChecklist
import app.auth.Result2
import retrofit2.http.*

interface AccountApi {

    // The path has no leading slash, so Retrofit resolves it under the base URL's path rather than
    // at the host root.
    @DELETE("api/v1/account")
    suspend fun deleteAccount(): Result2<Unit>

    @GET("api/v1/account/close-checklist")
    suspend fun getCloseAccountChecklist(): Result2<CloseAccountChecklist>
}
