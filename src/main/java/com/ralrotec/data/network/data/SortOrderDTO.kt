package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName

/**
 * API DTO for sort order
 */
enum class SortOrderDTO {
    /**
     * Gson reads and writes these constants as lowercase top and latest.
     */
    @SerializedName("top")
    TOP,
    
    @SerializedName("latest")
    LATEST
}
