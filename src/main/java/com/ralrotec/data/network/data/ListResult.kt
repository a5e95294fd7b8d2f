package com.ralrotec.data.network.data

import si.c_2

/**
 * Generic wrapper for responses whose list sits under a data key.
 */
data class ListResult<T>(
    @c_2("data")
    val data: List<T>,
)
