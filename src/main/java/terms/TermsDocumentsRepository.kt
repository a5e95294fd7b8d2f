package terms

import app.auth.Result2
import com.ralrotec.data.network.data.TermsDocument
import com.ralrotec.ui.terms.domain.DocumentAgreement
import io.reactivex.Single

/**
 * Legal documents of the user (from com.ralrotec.ui.terms.domain.TermsDocumentsRepositoryImpl
 * and its callers): all, pending ones, the pending sign-up ones as a Single, and agreeing to one.
 */
interface TermsDocumentsRepository {

    suspend fun agreeToDocument(agreement: DocumentAgreement): Result2<Unit>

    suspend fun getAllDocuments(): Result2<List<TermsDocument>>

    suspend fun getPendingDocuments(): Result2<List<TermsDocument>>

    fun getPendingSignUpDocumentsRx(): Single<List<TermsDocument>>
}
