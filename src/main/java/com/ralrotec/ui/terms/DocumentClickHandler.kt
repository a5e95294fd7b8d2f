/*
 * Acts as a View click callback that ignores the clicked view and hands its bound document to
 * onDocumentClick.
 */
package com.ralrotec.ui.terms

import android.view.View
import app.terms.Document2 as Document2

internal class DocumentClickHandler(
    private val onDocumentClick: (Document2) -> Unit,
    private val document: Document2
) : (View) -> Unit {
    override fun invoke(view: View) {
        onDocumentClick(document)
    }
}
