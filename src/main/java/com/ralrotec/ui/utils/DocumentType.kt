/*
 * Enumerates document kinds; LICENSE is the only value.
 */
package com.ralrotec.ui.utils

enum class DocumentType {
    LICENSE
}
