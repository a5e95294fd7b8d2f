/*
 * A shared callback that takes a text and a decimal value and does nothing with either.
 */
package com.ralrotec.ui.utils

import java.math.BigDecimal

object ResultUpdatedCallback : (String, BigDecimal) -> Unit {

    override fun invoke(text: String, value: BigDecimal) {
    }
}
