/*
 * Lists legal documents, optionally filtered by status, and records agreement to one document. The
 * agreement is offered both as a suspend call and as an RxJava Completable.
 */
package app.network.api

import com.ralrotec.data.network.data.TermsDocument
import com.ralrotec.data.network.data.TermsDocumentAgreeRequest
import io.reactivex.Completable
import app.auth.Result2
import retrofit2.http.*

interface LegalDocumentsApi {

    // Returns a bare list, so an HTTP error is thrown as an exception from the suspend call rather
    // than wrapped in Result2.
    @GET("/api/v1/legal-documents/")
    suspend fun getTermsDocuments(): List<TermsDocument>

    // docStatus becomes the last path segment, and Retrofit URL-encodes it.
    @GET("/api/v1/legal-documents/{status}")
    suspend fun getTermsDocumentsByStatus(
        @Path("status") docStatus: String
    ): List<TermsDocument>

    @POST("/api/v1/legal-documents/{documentId}/agree")
    suspend fun agreeToTerms(
        @Path("documentId") documentId: String,
        @Body request: TermsDocumentAgreeRequest
    ): Result2<Unit>

    // Uses the same endpoint and body as agreeToTerms, for RxJava callers instead of coroutines.
    @POST("/api/v1/legal-documents/{documentId}/agree")
    fun submitTermsAgreement(
        @Path("documentId") documentId: String,
        @Body request: TermsDocumentAgreeRequest
    ): Completable
}
