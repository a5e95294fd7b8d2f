package com.ralrotec.ui.dashboard.domain

import app.asset.AssetDetails

/**
 * Implements the function type, so an instance can be passed as an asset filter.
 */
internal class UpdateDashboardPredicate(
        private val updatedAsset: AssetDetails
) : (AssetDetails) -> Boolean {

    // Matches an asset that has the same sign as the updated one
    override fun invoke(asset: AssetDetails): Boolean {
        return asset.sign == updatedAsset.sign
    }
}
