package contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.dalratix.idplus.scanner.selfie.SelfieActivity
import com.ralrotec.ui.utils.DocumentType

/**
 * The step after the document scan: starts the ID SDK's selfie screen. The result pairs whether
 * the selfie was taken (RESULT_OK) with the document type; null when the user left the screen.
 */
class DocumentsPickerContract : ActivityResultContract<DocumentType, Pair<Boolean, DocumentType>?>() {
    private var type: DocumentType? = null

    override fun createIntent(context: Context, input: DocumentType): Intent {
        type = input
        return Intent(context, SelfieActivity::class.java)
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
