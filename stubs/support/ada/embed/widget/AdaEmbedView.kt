// Stand-in for the Ada support-chat SDK's embed view (support.ada.embed.widget.AdaEmbedView; the SDK is not served):
// a plain view that says the chat is not available here, with the members the help chat screen calls.
package support.ada.embed.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

class AdaEmbedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** The chat's start-up settings, in the order the help screen passes them. */
    data class Settings(
        val handle: String,
        val cluster: String,
        val greeting: String,
        val styles: String,
        val language: String,
        val metaFields: Map<String, String>,
        val debug: Boolean,
        val timeoutMs: Int
    )

    private var loadingErrorCallback: (() -> Unit)? = null

    /** No chat page is loaded here, so the callback is kept but never called. */
    fun setWebViewLoadingErrorCallback(callback: () -> Unit) {
        loadingErrorCallback = callback
    }

    /** Starts the chat (initialize): shows a plain notice in place of the chat page. */
    fun a(settings: Settings) {
        removeAllViews()
        addView(TextView(context).apply {
            text = "Chat (${settings.handle}) is not available in this build."
            gravity = Gravity.CENTER
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun destroy() {
        removeAllViews()
        loadingErrorCallback = null
    }
}
