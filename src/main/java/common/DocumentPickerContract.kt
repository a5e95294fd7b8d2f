package common

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.ralrotec.ui.utils.DocumentType

/**
 * Starts the ID SDK's document scanner (see contracts.DocumentPickerContract). The result pairs
 * whether the scan finished (RESULT_OK) with the document type; null when the user left it.
 */
class DocumentPickerContract : ActivityResultContract<DocumentType, Pair<Boolean, DocumentType>?>() {
    private var type: DocumentType? = null

    override fun createIntent(context: Context, input: DocumentType): Intent {
        type = input
        return contracts.DocumentPickerContract.scannerIntent(context, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<Boolean, DocumentType>? {
        val documentType = type ?: return null
        return when (resultCode) {
            Activity.RESULT_OK -> Pair(true, documentType)
            Activity.RESULT_CANCELED -> null
            else -> Pair(false, documentType)
        }
    }
}
