/*
 * Hosts the order screen for one asset: a two-page pager (market order at 0, limit order at 1)
 * with tabs, a slide-to-confirm button and a button that opens CreateZenriRexScreen. The
 * CurrencyScreen comes from the "screen" argument and feeds both the pager adapter and the
 * presenter factory. The presenter drives the view through the TradeView overrides, and it
 * receives the current page index when the slider is dismissed. Page changes are reported to
 * analytics with the asset symbol attached. The view binding exists only between onCreateView and
 * onDestroyView, and presenter must be assigned before onViewCreated reads presenter.screen.
 */
package com.ralrotec.ui.currency.main

import com.ralrotec.ui.funds.applySlideProgress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.viewpager.widget.ViewPager
import app.currency.CurrencyActions
import app.currency.CurrencyFragmentBase
import app.currency.CurrencyPagerAdapter
import app.databinding.SlideWithdrawBinding
import app.base.Injectable
import app.navigation.RouterFactory
import com.ralrotec.R
import com.ralrotec.data.analytics.AnalyticsDimension
import com.ralrotec.ui.currency.main.model.OrderDirection
import com.ralrotec.ui.currency.main.presentation.CurrencyPresenter
import com.ralrotec.ui.dialogs.issue.ButtonAction
import com.ralrotec.ui.recurring.buys.create.CreateZenriRexScreen
import com.ralrotec.utils.hideKeyboard
import com.ralrotec.utils.setThrottledClick
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_currency.*
import ui.events.SliderListener
import ui.trade.TradeView

class CurrencyFragment : CurrencyFragmentBase(), SliderListener, TradeView, Injectable {

    @Inject
    lateinit var factory: CurrencyPresenter.Factory

    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! uses below throw if they run
     * outside that window.
     */
    var binding: SlideWithdrawBinding? = null

    @Inject
    lateinit var router: RouterFactory

    lateinit var presenter: CurrencyPresenter

    /**
     * Throws if the "screen" argument is missing or is not a CurrencyScreen.
     */
    private val screen: CurrencyScreen
        get() = (arguments?.get("screen") as? CurrencyScreen)!!

    /**
     * Created on first access, which needs factory injected and the arguments already set.
     */
    val initialPresenter by lazy {
        factory.create(screen)
    }

    /**
     * Holds the asset symbol, filled in onViewCreated and attached to every tracking call in the
     * page listener.
     */
    private val analyticsParams = HashMap<AnalyticsDimension, Any?>()

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        // Each selection records a tap using the title of the page being left and a value using
        // the title of the page now shown. For example, selecting page 0 on a SELL screen records
        // the market order tap against the limit sell title, then the market sell title.
        override fun onPageSelected(position: Int) {
            this@CurrencyFragment.hideKeyboard()

            // Page 0 is the market order page, the other one the limit order page
            if (position == 0) {
                if (presenter.screen.direction == OrderDirection.SELL) {
                    component.trackTap(
                        R.string.trade_tapped_market_order_button,
                        R.string.trade_limit_sell_page_title,
                        null,
                        analyticsParams
                    )
                    component.trackValue(
                        R.string.trade_market_sell_page_title,
                        null,
                        analyticsParams
                    )
                } else {
                    component.trackTap(
                        R.string.trade_tapped_market_order_button,
                        R.string.trade_limit_buy_page_title,
                        null,
                        analyticsParams
                    )
                    component.trackValue(
                        R.string.trade_market_buy_page_title,
                        null,
                        analyticsParams
                    )
                }
            } else {
                if (presenter.screen.direction == OrderDirection.SELL) {
                    component.trackTap(
                        R.string.trade_tapped_limit_order_button,
                        R.string.trade_market_sell_page_title,
                        null,
                        analyticsParams
                    )
                    component.trackValue(
                        R.string.trade_limit_sell_page_title,
                        null,
                        analyticsParams
                    )
                } else {
                    component.trackTap(
                        R.string.trade_tapped_limit_order_button,
                        R.string.trade_market_buy_page_title,
                        null,
                        analyticsParams
                    )
                    component.trackValue(
                        R.string.trade_limit_buy_page_title,
                        null,
                        analyticsParams
                    )
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    override fun setPagerEnabled(enabled: Boolean) {
        // Only shows or hides the tabs; the pager itself is not disabled here.
        tabsLayout.isVisible = enabled
    }

    override fun displayLimitOrder() {
        // Moves the tab indicator along with the page, so both show page 1, the limit order page.
        tabsLayout.setScrollPosition(1, 0f, true, true)
        viewPager.currentItem = 1
    }

    override fun updateTransfersNotSupportedMessage(enabled: Boolean) {
        // Inverted on purpose: the message is visible only when transfers are not enabled.
        fragmentCurrencyTransfersNotSupportedText.isVisible = !enabled
    }

    override fun updateTitle(direction: OrderDirection, currencyName: String) {
        toolbar_title.text = when (direction) {
            OrderDirection.BUY -> getString(R.string.currency_buy, currencyName)
            OrderDirection.SELL -> getString(R.string.currency_sell, currencyName)
        }
    }

    override fun showLorlaTiaAvailable(enabled: Boolean) {
        fragmentCurrencySetupLorlaTiaBtn.isVisible = enabled
    }

    override fun setWaiting(waiting: Boolean) {
        // Showing progress also disables the slider, so an order cannot be sent twice while
        // waiting.
        binding!!.progressBar.isVisible = waiting
        binding!!.slideButton.isEnabled = !waiting
    }

    override fun onSliderMoved(position: Int) {
        arrowBackground.applySlideProgress(position)
    }

    override fun updateButtonText(direction: OrderDirection, assetSign: String) {
        buttonTitleTextView.text = when (direction) {
            OrderDirection.BUY -> getString(R.string.currency_slide_buy, assetSign)
            OrderDirection.SELL -> getString(R.string.currency_slide_sell, assetSign)
        }
    }

    override fun onSliderDismissed() {
        // The presenter learns which order type to place from the page index: 0 for market, 1 for
        // limit.
        presenter.onOrderClicked(viewPager.currentItem)
    }

    override fun onBackPressed(): Boolean {
        // Returns true so the back press counts as handled, and the presenter decides where to go.
        presenter.onCancel()
        return true
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Lift the view during navigation enter / pop exit, lower it again for the other
        // animations except the modal one
        if (nextAnim == R.anim.nav_enter || nextAnim == R.anim.nav_pop_exit) {
            // A higher translation Z draws this view above its siblings while it animates in or
            // out.
            view?.let { ViewCompat.setTranslationZ(it, 1f) }
        } else if (nextAnim != R.anim.modal_appear) {
            view?.let { ViewCompat.setTranslationZ(it, 0f) }
        }
        return super.onCreateAnimation(transit, enter, nextAnim)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SlideWithdrawBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        activity?.hideKeyboard()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Fades the slider title back in after 200 ms over 400 ms, starting from whatever alpha it
        // currently has.
        buttonTitleTextView
            .animate()
            .alpha(1f)
            .setDuration(400)
            .setInterpolator(DecelerateInterpolator())
            .setStartDelay(200)
            .start()
    }

    // Passes the action taken in the issue dialog on to the page currently shown
    override fun onStart() {
        super.onStart()
        // Registered on each start. Registering again under the same key replaces the earlier
        // listener, so only one stays active.
        setFragmentResultListener("ISSUE_DIALOG_REQUEST") { _, bundle ->
            val action = bundle.getSerializable("ISSUE_DIALOG_ACTION_TAKEN") as? ButtonAction
            if (action != null) {
                // If the adapter is not yet set or is another type, or the page does not implement
                // CurrencyActions, the action is dropped.
                val adapter = viewPager.adapter as? CurrencyPagerAdapter
                if (adapter != null) {
                    (adapter.fragments[viewPager.currentItem] as? CurrencyActions)?.onButtonAction(action)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set before any page selection can fire, so every tracking call carries the symbol.
        analyticsParams[AnalyticsDimension.CURRENCYSYMBOL] = presenter.screen.assetSign

        slideButton.setSlideButtonListener(this)
        // Navigation switches the root to the portfolio tab rather than popping this screen.
        toolbar.setNavigationOnClickListener {
            switchRoot(
                RouterFactory.CurrentAppTab.PORTFOLIO
            )
        }
        // The adapter gets the argument screen, but its default values and context come from
        // presenter.screen.
        viewPager.adapter = CurrencyPagerAdapter(
            requireContext(),
            screen,
            presenter.screen.defaultTotalValue,
            presenter.screen.defaultLimitPrice,
            childFragmentManager,
            presenter.screen.currencyContext,
        )
        // Added before the tabs are linked, so tab taps that change the page are tracked too.
        viewPager.addOnPageChangeListener(pageChangeListener)
        tabsLayout.setupWithViewPager(viewPager)
        fragmentCurrencySetupLorlaTiaBtn.setThrottledClick {
            // Null when the adapter or the current page does not fit the expected types, and that
            // null amount is passed on unchanged.
            val amount = viewPager.adapter
                ?.let { adapter ->
                    adapter as? CurrencyPagerAdapter
                }?.let { adapter ->
                    adapter.fragments[viewPager.currentItem] as? CurrencyActions
                }?.amount

            // If the presenter has no router, the tap does nothing.
            presenter.router?.open(
                CreateZenriRexScreen(
                    amount,
                    presenter.screen.assetSign,
                    presenter.screen.name
                )
            )
        }
    }
}
