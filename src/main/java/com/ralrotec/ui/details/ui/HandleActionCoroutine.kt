/*
 * Lets a coroutine pass an AssetUpdate straight to the view model's handle function.
 */
package com.ralrotec.ui.details.ui

import com.ralrotec.ui.details.ui.viewmodel.CurrencyDetailsViewModel
import dashboard.AssetUpdate

internal suspend fun CurrencyDetailsViewModel.runAssetAction(action: AssetUpdate) {
    handle(action)
}
