package app.tasks

import androidx.activity.result.ActivityResultCallback
import com.dalratix.idplus.SDKAppDataPublic
import com.ralrotec.ui.registration.finish.ObbeRioFragment
import com.ralrotec.ui.utils.DocumentType
import common.DocumentPickerFailureContract

/**
 * Receives the document scanner's result on the verification screen: a finished scan goes to the
 * presenter with the SDK's document result; a failed one is shown as an error. This screen takes no
 * selfie, so none goes with its upload (a selfie the SDK still holds belongs to an earlier scan).
 */
class DocumentPickerResultCallback(private val fragment: ObbeRioFragment) :
    ActivityResultCallback<Pair<Boolean, DocumentType>?> {

    override fun onActivityResult(result: Pair<Boolean, DocumentType>?) {
        val (success, type) = result ?: return
        if (success) {
            SDKAppDataPublic.userContent = true
            fragment.presenter.verifyIdentity(
                type,
                null,
                SDKAppDataPublic.successfulScanningResult
            )
        } else {
            fragment.documentPickerFailure.launch(DocumentPickerFailureContract.Failure(type))
        }
    }
}
