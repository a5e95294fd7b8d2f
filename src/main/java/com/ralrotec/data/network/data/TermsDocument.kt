/*
 * Models one terms document read by Gson: its URL, an optional type and whether agreement is
 * required; implementing Serializable lets it travel as Java-serialized data.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Terms and conditions documents in the system
 */
data class TermsDocument(
    @SerializedName("id")
    val id: String,
    
    @SerializedName("name")
    val name: String,
    
    @SerializedName("document_url")
    val documentUrl: String,
    
    @SerializedName("document_type")
    val documentType: DocumentType?,
    
    @SerializedName("agreement_required")
    val agreementRequired: Boolean
) : Serializable {
    
    /**
     * Document type
     */
    enum class DocumentType {
        /**
         * These constants have no SerializedName, so Gson matches them by exact constant name, and
         * an unknown value yields a null documentType.
         */
        TermsOfService,
        PrivacyPolicy,
        DebitCardCommunicationDisclosure,
        DebitCardPrivacyPolicy,
        DebitCardAgreement,
        DebitCardBetaNDA
    }
}
