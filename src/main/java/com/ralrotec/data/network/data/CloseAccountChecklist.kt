/*
 * Wraps the JSON "checklist" array of items required before closing the account.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName

data class CloseAccountChecklist(
    @SerializedName("checklist") val checklist: List<CloseAccountItem>
)
