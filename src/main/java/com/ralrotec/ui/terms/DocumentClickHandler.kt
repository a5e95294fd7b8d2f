package com.ralrotec.ui.terms

import android.view.View
import app.terms.Document

/**
 * Binds one document so a click reports it; the clicked view is ignored.
 */
internal class DocumentClickHandler(
    private val onDocumentClick: (Document) -> Unit,
    private val document: Document
) : (View) -> Unit {
    override fun invoke(view: View) {
        onDocumentClick(document)
    }
}
