/*
 * The view that SelectTransferCurrencyPresenter drives: a title by transfer direction, a progress
 * flag while loading, then the asset items or an error.
 */
package funds.transfer

import moxy.MvpView
import com.ralrotec.ui.error.UserError
import com.ralrotec.ui.funds.select.currency.presentation.FundAvailableAssetAdapter

/** The asset list of the send/receive crypto screens (SelectTransferCurrencyFragment). */
interface SelectTransferCurrencyView : MvpView {
    fun setTitle(titleResId: Int)

    /**
     * Set true on subscribe and false once the assets or an error arrive.
     */
    fun setProgressVisible(isVisible: Boolean)

    fun showAssets(availableAssets: List<FundAvailableAssetAdapter.Item>)

    fun showError(error: UserError)
}
