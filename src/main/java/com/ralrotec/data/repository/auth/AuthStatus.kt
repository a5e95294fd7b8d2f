/*
 * Two-state value held by the auth repository's status flow.
 */
package com.ralrotec.data.repository.auth

enum class AuthStatus {
    LOGGED_IN, LOGGED_OUT
}
