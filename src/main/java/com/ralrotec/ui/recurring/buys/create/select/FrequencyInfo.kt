package com.ralrotec.ui.recurring.buys.create.select

import com.ralrotec.data.network.data.ZenriRex
import java.io.Serializable

/**
 * Serializable so it can travel in a Bundle; intervalDay is null for PAYDAY.
 */
data class FrequencyInfo(
    val interval: ZenriRex.Interval,
    val intervalDay: Int?
) : Serializable {
    /** The day the buy runs on, under the name the recurring-buy screen reads. */
    val day: Int? get() = intervalDay
}
