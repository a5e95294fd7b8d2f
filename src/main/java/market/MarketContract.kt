package market

import dashboard2.DashboardHeaderViewModel
import dashboard2.MarketTableRowModel

/**
 * What a market-table screen shows: the header row, the asset rows, and a jump back to the top.
 */
interface MarketContract {

    fun refreshTable()

    fun showHeader(header: DashboardHeaderViewModel)

    fun showItems(items: List<MarketTableRowModel>, scrollToTop: Boolean)
}
