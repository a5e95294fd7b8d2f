/*
 * Maps statuses to their query strings; only Pending exists.
 */
package com.ralrotec.ui.terms.domain

enum class DocStatus(val status: String) {
    Pending("pending")
}
