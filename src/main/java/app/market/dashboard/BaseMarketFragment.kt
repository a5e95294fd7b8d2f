/*
 * Base fragment for market screens. It forwards contract calls for header, items and refresh to a
 * subclass-supplied MarketTable, and listens to the table's actions while the view exists. The
 * subscription is made in onViewCreated and disposed in onDestroyView. Every table call is skipped
 * while marketTable is null.
 */
package app.market.dashboard

import android.os.Bundle
import android.view.View
import app.mapping.CallbackHandler
import app.ui.base.ErrorHandlingFragment
import com.ralrotec.ui.custom.MarketTable
import dashboard2.DashboardHeaderViewModel
import dashboard2.MarketTableRowModel
import market.MarketContract
import com.ralrotec.ui.base.BasePresenter
import io.reactivex.disposables.Disposable

abstract class BaseMarketFragment<P : BasePresenter<*>> :
    ErrorHandlingFragment(), MarketContract {

    private var tableSubscription: Disposable? = null

    abstract val presenter: P

    abstract val marketTable: MarketTable?

    abstract val layoutId: Int

    override fun onDestroyView() {
        tableSubscription?.dispose()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Disposes any earlier subscription first, so a recreated view does not leave the old one
        // active.
        tableSubscription?.dispose()
        // A null table leaves tableSubscription null, so the disposals become no-ops.
        tableSubscription = marketTable?.subscribeActions(CallbackHandler(this, 22)::accept)
    }

    /**
     * Refreshing only scrolls to the top; it does not reload or change the items.
     */
    override fun refreshTable() {
        marketTable?.scrollToTop()
    }

    override fun showHeader(header: DashboardHeaderViewModel) {
        marketTable?.setHeaderModel(header)
    }

    override fun showItems(items: List<MarketTableRowModel>, scrollToTop: Boolean) {
        marketTable?.visibility = View.VISIBLE
        marketTable?.setItems(items)
        if (scrollToTop)
            marketTable?.scrollToTop()
    }
}
