package com.ralrotec.ui.terms.domain

import app.network.api.LegalDocumentsApi
import terms.TermsDocumentsRepository
import app.auth.Result2 as Result
import com.ralrotec.data.network.data.TermsDocument
import com.ralrotec.data.network.data.TermsDocumentAgreeRequest
import com.ralrotec.utils.wrapResult
import hz.s_2
import javax.inject.Provider
import zf.B

class TermsDocumentsRepositoryImpl(
    private val apiTermsDocumentsProvider: Provider<LegalDocumentsApi>
) : TermsDocumentsRepository {
    /**
     * The provider is asked again on every access, not cached here.
     */
    val api: LegalDocumentsApi get() = apiTermsDocumentsProvider.get()

    override suspend fun agreeToDocument(agreement: DocumentAgreement): Result<Unit> {
        val request = TermsDocumentAgreeRequest(accepted_text = agreement.agreementText)
        return api.agreeToTerms(documentId = agreement.documentId, agreement = request)
    }

    override suspend fun getAllDocuments(): Result<List<TermsDocument>> {
        return wrapResult { api.getTermsDocuments() }
    }

    override suspend fun getPendingDocuments(): Result<List<TermsDocument>> {
        return wrapResult { api.getTermsDocumentsByStatus(DocStatus.Pending.status) }
    }

    override fun getPendingSignUpDocumentsRx(): s_2<List<TermsDocument>> {
        return B {
            // The Result is unwrapped here. Success yields the list and Error is rethrown, so
            // callers see failures as exceptions.
            when (val result = wrapResult { getPendingSignUpDocuments() }) {
                is Result.Success -> result.data
                is Result.Error -> {
                    throw result.exception
                }
            }
        }
    }

    // Pending documents limited to the types shown during sign-up
    private suspend fun getPendingSignUpDocuments(): List<TermsDocument> {
        // Only Dis and Eula pending documents are kept. Other pending types are dropped, so an
        // empty list can still mean pending documents exist.
        return api.getTermsDocumentsByStatus(DocStatus.Pending.status)
            .filter { it.documentType in setOf(TermsDocument.DocumentType.Dis, TermsDocument.DocumentType.Eula) }
    }
}
