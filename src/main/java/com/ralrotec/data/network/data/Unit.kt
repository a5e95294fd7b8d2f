/*
 * Time units that Gson reads from the lowercase JSON strings min, hour and day.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName

enum class Unit {
    @SerializedName("min") MIN,
    @SerializedName("hour") HOUR,
    @SerializedName("day") DAY
    ;
}
