/*
 * Gson-mapped wrapper carrying one setting's string form under the key "value".
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName as c_2

data class PersonalSettingsValue(@field:c_2("value") val value: String?)
