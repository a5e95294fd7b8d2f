@file:JvmName("SortOrderKt")

package com.ralrotec.data.network.data

/**
 * Mappers between Application and Networking layers
 */

fun SortOrder.toDTO(): SortOrderDTO {
    // Because this when must be exhaustive, a new SortOrder constant won't compile until it is
    // mapped here.
    return when (this) {
        SortOrder.TOP -> SortOrderDTO.TOP
        SortOrder.LATEST -> SortOrderDTO.LATEST
    }
}
