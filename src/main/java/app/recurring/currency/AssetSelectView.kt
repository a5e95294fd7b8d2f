package app.recurring.currency

import moxy.MvpView
import com.ralrotec.ui.error.UserError
import com.ralrotec.ui.recurring.buys.select.currency.MarketAssetsRecyclerAdapter

/** The asset list a recurring buy is set up from (SelectZenriRexCurrencyFragment). */
interface AssetSelectView : MvpView {
    fun setItems(availableAssets: List<MarketAssetsRecyclerAdapter.Item>)

    fun showLoading(isShowing: Boolean)

    fun showError(error: UserError)
}
