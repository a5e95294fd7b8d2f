/*
 * Holds two Boolean flags read from the address and verification keys.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName as c_2

data class EmailStatus(
    @c_2("address")
    val address: Boolean,
    @c_2("verification")
    val verification: Boolean
)
