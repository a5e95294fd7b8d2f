package callbacks

import com.google.android.gms.tasks.OnSuccessListener

/**
 * Receives the device's push token after an identify (AnalyticsModule) and registers it with the
 * messaging client for the identified user, as a refreshed token is in FcmService.
 */
object PushTokenCallback : OnSuccessListener<String> {
    override fun onSuccess(token: String) {
        com.iterable.iterableapi.c_2.n.i(token)
    }
}
