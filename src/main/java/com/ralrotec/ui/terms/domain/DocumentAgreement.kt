/*
 * Serializable id-and-text pair that becomes an agree-to-terms request.
 */
package com.ralrotec.ui.terms.domain

import java.io.Serializable

data class DocumentAgreement(
    val documentId: String,
    val agreementText: String
) : Serializable
