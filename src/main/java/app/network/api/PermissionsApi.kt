/*
 * Fetches the user's permissions as an RxJava Single.
 */
package app.network.api

import com.ralrotec.data.network.data.Permissions
import io.reactivex.Single
import retrofit2.http.*

interface PermissionsApi {

    @GET("/api/v1/user/permissions")
    fun getPermissions(): Single<Permissions>

}
