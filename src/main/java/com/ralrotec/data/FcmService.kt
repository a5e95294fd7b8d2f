/*
 * Hands new Firebase Cloud Messaging tokens to c_2.n.i when App.instance is set.
 */
package com.ralrotec.data

import com.google.firebase.messaging.FirebaseMessagingService
import com.ralrotec.App
import com.iterable.iterableapi.c_2

class FcmService : FirebaseMessagingService() {

    override fun onNewToken(newToken: String) {
        // A token delivered while App.instance is null is dropped, and nothing here keeps it for a
        // later call.
        if (App.instance != null) {
            c_2.n.i(newToken)
        }
    }
}
