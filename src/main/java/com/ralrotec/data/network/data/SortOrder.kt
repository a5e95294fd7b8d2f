package com.ralrotec.data.network.data

/**
 * Application-friendly enum for sort order
 */
enum class SortOrder {
    /**
     * Has no Gson annotations; convert it with toDTO before sending it.
     */
    TOP,
    LATEST
}
