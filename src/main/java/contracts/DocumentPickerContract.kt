package contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.dalratix.idplus.scanner.license.LicenseScannerActivity
import com.ralrotec.ui.utils.DocumentType

/**
 * Starts the ID SDK's document scanner for the chosen type (a licence: front and back in one
 * screen). Hands the type back once the scanner finished with RESULT_OK, and null when the user
 * left it or it failed; the scan itself stays in the SDK's results.
 */
class DocumentPickerContract : ActivityResultContract<DocumentType, DocumentType?>() {
    private var type: DocumentType? = null

    override fun createIntent(context: Context, input: DocumentType): Intent {
        type = input
        return scannerIntent(context, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): DocumentType? =
        if (resultCode == Activity.RESULT_OK) type else null

    companion object {
        fun scannerIntent(context: Context, type: DocumentType): Intent = when (type) {
            DocumentType.LICENSE -> Intent(context, LicenseScannerActivity::class.java)
        }
    }
}
