package common

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.ralrotec.R
import com.ralrotec.ui.error.UserError
import com.ralrotec.ui.utils.DocumentType

/**
 * Turns a failed document scan into the error the screen shows. It answers at once (no screen is
 * started), with the scanner's own message when its result carried one.
 */
class DocumentPickerFailureContract : ActivityResultContract<DocumentPickerFailureContract.Failure, UserError>() {

    class Failure(val type: DocumentType, val message: String? = null)

    override fun getSynchronousResult(context: Context, input: Failure): SynchronousResult<UserError> =
        SynchronousResult(userError(context, input))

    override fun createIntent(context: Context, input: Failure): Intent =
        contracts.DocumentPickerContract.scannerIntent(context, input.type)

    override fun parseResult(resultCode: Int, intent: Intent?): UserError =
        UserError(intent?.getStringExtra("error") ?: "")

    private fun userError(context: Context, input: Failure): UserError =
        UserError(input.message ?: context.getString(R.string.id_scan_failed))
}
