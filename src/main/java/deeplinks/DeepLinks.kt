package deeplinks

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens an in-app link (exampleapp://action/...) the way a tapped link would: the app's own deep link handling takes it. */
fun Context.openDeepLink(uri: Uri) {
    startActivity(Intent(Intent.ACTION_VIEW, uri).setPackage(packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
