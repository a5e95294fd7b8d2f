/*
 * Builds the three-page debit card carousel and fills the second page with the yearly interest
 * rate of the card's currency. The currency id comes from the debit card service and is used to
 * look up asset details. Any result other than Success yields no details, and the rate then
 * becomes an empty string.
 */
package com.ralrotec.ui.debit.preregistration.register

import app.auth.Result2
import carousel.DebitCarouselData
import carousel.DebitCarouselItem
import com.ralrotec.R
import currency.details.CurrencyDetailsApi
import app.dashboard.bar.AssetDetails
import debitcard.DebitCardService
import java.text.DecimalFormat

class DebitCarouselRepository(
    private val accountRepository: DebitCardService,
    private val currencyDetailsRepository: CurrencyDetailsApi
) {
    suspend fun getDebitCarouselData(): DebitCarouselData {
        val currencyId = accountRepository.getDebitCardId()
        val assetDetails =
            (currencyDetailsRepository.getCurrencyDetails(currencyId) as? Result2.Success<AssetDetails>)?.data
        // A rate that cannot be formatted falls back to an empty string
        val yearlyRate = assetDetails?.yearlyInterestRate?.let {
            try {
                // Percent formatting multiplies by 100 and keeps at most two decimals, so 0.0425
                // becomes "4.25%" and 0.05 becomes "5%".
                percentFormat.format(it.value)
            } catch (e: IllegalArgumentException) {
                ""
            }
        }.orEmpty()
        // An empty rate switches the second title to its default resource, and the empty string is
        // still passed in formatValues.
        val rate2Title = if (yearlyRate.isNotEmpty()) R.string.debit_carousel_title_2 else R.string.debit_carousel_title_2_default

        return DebitCarouselData(
            listOf(
                DebitCarouselItem(
                    rawAnimationId = R.raw.carousel_anim01,
                    titleStringId = R.string.debit_carousel_title_1,
                    bodyStringId = R.string.debit_carousel_body_1,
                    isChecked = true
                ),
                DebitCarouselItem(
                    rawAnimationId = R.raw.carousel_anim02,
                    titleStringId = rate2Title,
                    bodyStringId = R.string.debit_carousel_body_2,
                    formatValues = listOf(yearlyRate)
                ),
                DebitCarouselItem(
                    rawAnimationId = R.raw.carousel_anim03,
                    titleStringId = R.string.debit_carousel_title_3,
                    bodyStringId = R.string.debit_carousel_body_3
                )
            )
        )
    }

    private companion object {
        val percentFormat = DecimalFormat("##.##%")
    }
}
