/*
 * Shows a selection list built from the TransferScreen passed in the fragment arguments: one row
 * for each order direction the screen allows, then a recurring-buy row. Tapping a row records an
 * analytics tap keyed by a currency symbol and opens the next screen through a navigator created
 * from this fragment. Direction rows open a market-order CurrencyScreen inside the
 * emailVerificationInterceptor callback, while the recurring row opens CreateZenriRexScreen
 * directly. The recycler, back button and title come from the layout and are wired together by
 * setupSelectList.
 */
package com.ralrotec.ui.trade

import com.ralrotec.data.analytics.AnalyticsModule
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrotec.R
import com.ralrotec.data.analytics.AnalyticsDimension
import com.ralrotec.ui.currency.main.CurrencyScreen
import com.ralrotec.ui.currency.main.model.OrderDirection
import com.ralrotec.ui.recurring.buys.create.CreateZenriRexScreen
import com.ralrotec.ui.recurring.buys.create.select.SimpleTextAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.navigation.RouterFactory
import trade.HiltTradeFragment
import trade.OrderDirectionItem
import trade.ZenriRexTransferItem
import app.registration.hilt.ResultCallback
import com.ralrotec.ui.recurring.buys.create.select.setupSelectList

@AndroidEntryPoint
class TradeFragment : HiltTradeFragment(R.layout.dialog_core_select_list_params) {

    @Inject lateinit var routerFactory: RouterFactory
    @Inject lateinit var emailVerificationInterceptor: ResultCallback
    @Inject lateinit var analyticsModule: AnalyticsModule

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the "screen" argument is missing or is not a TransferScreen, creator is null: no
        // direction rows pass the filter, and name and sign fall back to "".
        val creator = arguments?.get("screen") as? TransferScreen

        val symbol = creator?.sign ?: ""
        val items = mutableListOf<SimpleTextAdapter.NamedItem<*>>()
        // Rows keep the declaration order of OrderDirection.values(); for example, showBuy true
        // and showSell false gives just the BUY row here.
        items +=
                OrderDirection.values().filter {
                    when (it) {
                        OrderDirection.BUY -> creator?.showBuy ?: false
                        OrderDirection.SELL -> creator?.showSell ?: false
                    }
                }.map { OrderDirectionItem(it, symbol, this.resources) }
        // The recurring row is always appended after any direction rows, so the list is never
        // empty.
        items += ZenriRexTransferItem(this.resources)
        val simpleAdapter =
                SimpleTextAdapter(items) {
                    when (it) {
                        is OrderDirectionItem -> {
                            // Direction taps record the row's itemId under CURRENCYSYMBOL, while
                            // the recurring branch records creator's sign.
                            val data = HashMap<AnalyticsDimension, Any?>().also { map ->
                                map.put(AnalyticsDimension.CURRENCYSYMBOL, it.itemId)
                            }

                            // Direction is either BUY or SELL, so exactly one of these two
                            // tracking calls runs for each tap.
                            if (it.direction == OrderDirection.BUY) {
                                analyticsModule.trackTap(R.string.market_tapped_order_type_alert_buy_button, null, null, data)
                            }
                            if (it.direction == OrderDirection.SELL) {
                                analyticsModule.trackTap(R.string.market_tapped_order_type_alert_sell_button, null, null, data)
                            }

                            // Feedback is played on the activity window's root view; if the
                            // fragment has no activity, the safe calls skip it silently.
                            activity?.window?.decorView?.rootView?.performHapticFeedback(
                                HapticFeedbackConstants.VIRTUAL_KEY
                            )
                            val navigator = routerFactory.createFragmentNavigator(this)
                            // Opening CurrencyScreen is handed to onResult as a block, so whether
                            // and when it runs depends on that callback.
                            emailVerificationInterceptor.onResult(navigator) {
                                navigator.open(
                                        CurrencyScreen(
                                                it.direction,
                                                com.ralrotec.data.network.data.OrderInfo.Type
                                                        .MARKET,
                                                creator?.name ?: "",
                                                creator?.sign ?: ""
                                        )
                                )
                            }
                        }
                        is ZenriRexTransferItem -> {
                            val navigator = routerFactory.createFragmentNavigator(this)
                            val data = HashMap<AnalyticsDimension, Any?>().also { map ->
                                map.put(AnalyticsDimension.CURRENCYSYMBOL, creator?.sign ?: "")
                            }
                            analyticsModule.trackTap(R.string.market_tapped_order_type_alert_add_recurring_button, null, null, data)
                            // Shadows the outer symbol with the same creator-derived value.
                            val symbol = creator?.sign ?: ""
                            val name = creator?.name ?: ""
                            navigator.open(CreateZenriRexScreen(null, symbol, name))
                        }
                    }
                }

        // Each view lookup uses !!, so a layout without these ids throws here.
        val recycler = requireView().findViewById<RecyclerView>(R.id.dialogCoreSelectListParamsRecycler)!!
        val layoutManager = LinearLayoutManager(context)
        val backButton = requireView().findViewById<ImageView>(R.id.dialogCoreSelectListParamsBackBtn)!!
        val titleTextView = requireView().findViewById<TextView>(R.id.dialogCoreSelectListParamsTitle)!!
        // The title is set to the select_order_direction string.
        setupSelectList(
                recycler,
                simpleAdapter,
                layoutManager,
                backButton,
                false,
                titleTextView,
                R.string.select_order_direction
        )
    }
}
