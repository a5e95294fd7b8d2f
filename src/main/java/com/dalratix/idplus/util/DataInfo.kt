/*
 * FROM_ERROR holds API_ERROR's value as a string, "400".
 */
package com.dalratix.idplus.util

class DataInfo {
    companion object {
        const val API_ERROR = 400
        const val FROM_ERROR: String = "" + API_ERROR
    }
}
