package startup

import android.content.Context
import com.google.firebase.FirebaseApp

/**
 * First step of the analytics set-up (AnalyticsModule's init): the messaging and crash-reporting
 * calls that follow need the default FirebaseApp, so it is started here if nothing started it yet.
 */
object AppInitializer {
    @JvmStatic
    fun initialize(context: Context) {
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context)
        }
    }
}
