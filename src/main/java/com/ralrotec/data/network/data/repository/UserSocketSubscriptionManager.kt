/*
 * Contract for starting and stopping a user socket subscription.
 */
package com.ralrotec.data.network.data.repository

    interface UserSocketSubscriptionManager {

        fun subscribe()

        fun unsubscribe()
    }
