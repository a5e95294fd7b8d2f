package com.ralrotec.ui.terms.domain

import app.network.api.LegalDocumentsApi
import terms.TermsDocumentsRepository
import app.auth.Result2 as Result
import com.ralrotec.data.network.data.TermsDocument
import com.ralrotec.data.network.data.TermsDocumentAgreeRequest
import com.ralrotec.utils.wrapResult
import io.reactivex.Single
import javax.inject.Provider
import kotlinx.coroutines.rx2.rxSingle

class TermsDocumentsRepositoryImpl(
    private val apiTermsDocumentsProvider: Provider<LegalDocumentsApi>
) : TermsDocumentsRepository {
    /**
     * The provider is asked again on every access, not cached here.
     */
    val api: LegalDocumentsApi get() = apiTermsDocumentsProvider.get()

    override suspend fun agreeToDocument(agreement: DocumentAgreement): Result<Unit> {
        val request = TermsDocumentAgreeRequest(agreementText = agreement.agreementText)
        return api.agreeToTerms(agreement.documentId, request)
    }

    override suspend fun getAllDocuments(): Result<List<TermsDocument>> {
        return wrapResult { api.getTermsDocuments() }
    }

    override suspend fun getPendingDocuments(): Result<List<TermsDocument>> {
        return wrapResult { api.getTermsDocumentsByStatus(DocStatus.Pending.status) }
    }

    override fun getPendingSignUpDocumentsRx(): Single<List<TermsDocument>> {
        return rxSingle {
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
        // Only the privacy policy and the terms of service (the sign-up documents) are kept. Other pending types are dropped, so an
        // empty list can still mean pending documents exist.
        return api.getTermsDocumentsByStatus(DocStatus.Pending.status)
            .filter { it.documentType in setOf(TermsDocument.DocumentType.PrivacyPolicy, TermsDocument.DocumentType.TermsOfService) }
    }
}
