/*
 * Reads the interest screen info and the user's interest enrollment, and writes the enrollment
 * back with PUT, all through RxJava types.
 */
package app.network.api

import com.ralrotec.data.network.data.WelneVexScreenInfo
import com.ralrotec.data.network.data.MonthlyInterest
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.*

interface InterestApi {

    @GET("/api/v1/interest")
    fun getInterestScreenInfo(): Single<WelneVexScreenInfo>

    @GET("/api/v1/interest/user-enrollment")
    fun getInterestEnrollment(): Single<MonthlyInterest>

    // Takes the same MonthlyInterest type that getInterestEnrollment returns, so a value read
    // there can be changed and sent back. Unlike the two GETs, this path has no leading slash.
    @PUT("api/v1/interest/user-enrollment")
    fun updateInterestEnrollment(
        @Body request: MonthlyInterest,
    ): Completable
}
