/*
 * Drives the dashboard screen: it inflates the binding, starts coroutines tied to the view
 * lifecycle that collect the view model's flows, and connects the market table's event streams to
 * the view model and to a CaseConsumer. The news list auto-scrolls through autoScrollNews, which
 * is called from a global-layout listener, from onResume and from onNewsShown. Taps on the news
 * list go through a gesture detector to the navigator. The view model is scoped to the activity,
 * so onCreate clears hasLoaded and the first onResume launches the one-time collection. View-bound
 * objects are built in onCreateView and onViewCreated and released in onDestroyView.
 */
package com.ralrotec.ui.dashboard.ui




import prefs.accountVerificationStatus
import android.content.Context
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.animation.Animator
import app.shared.SharedHelpers.Companion.createAlphaAnimator
import com.ralrotec.R
import com.ralrotec.app.data.prefs.PreferenceValue
import com.ralrotec.data.network.data.AccountVerificationStatus
import com.ralrotec.ui.custom.MarketTable
import com.ralrotec.ui.dashboard.ui.carousel.MarketingCarouselAdapter
import com.ralrotec.utils.setThrottledClick
import com.ralrotec.utils.NewsLinearLayoutManager
import app.databinding.DashboardBaseBinding
import app.ui.sheet2.ConfirmationDialogFragment
import com.ralrotec.utils.hideKeyboard
import app.ui.bindings.HiltDashboardFragment
import app.ui.bindings.NewsAdapter
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_dashboard.*
import kotlinx.coroutines.launch
import ui.motion.ScrollListener
import navigation.ScrollToTopListener
import app.asset.NewsItem
import lifecycle.delegates.DelegateRegistry
import app.mainactivity.ScrollDirectionTracker
import timber.log.Timber
import com.ralrotec.data.network.data.marketing.CarouselCampaign

class DashboardFragment : HiltDashboardFragment(), ConfirmationDialogFragment.ConfirmationListener, ScrollToTopListener {

	/**
	 * Shared with the activity through activityViewModels, so its state, hasLoaded included,
	 * outlives this fragment's view.
	 */
	@get:JvmName("viewModel") val viewModel: DashboardViewModel by activityViewModels()
	var activityCallbacks: ScrollListener? = null
	/**
	 * Set in onCreateView and nulled in onDestroyView; callers that use !! on it must run only
	 * while the view exists.
	 */
	var binding: DashboardBaseBinding? = null
	/**
	 * The registry passed to installPlugins, kept for onCreate.
	 */
	private lateinit var plugins: DelegateRegistry
	private var carouselAdapter: MarketingCarouselAdapter? = null
	var autoScroller: AutoScroller? = null
	var newsAdapter: NewsAdapter? = null
	lateinit var searchPlugin: SearchPlugin
	/**
	 * Subscription to the table's show-more event; it is disposed before each new subscription and
	 * in onDestroyView.
	 */
	private var pendingDisposable: Disposable? = null
	/** The market table's row, trade-button and header taps, handled by CaseConsumer's dashboard case. */
	private var tableActions: Disposable? = null

	override fun installPlugins(plugins: DelegateRegistry) {
		// The base class gets the registry first, then it is kept.
		super.installPlugins(plugins)

		this.plugins = plugins
	}

	/**
	 * Loads the markets again (the dashboard's repositories refresh, errors go to the error source).
	 */
	fun onRestart() {
		viewModel.updateDashboard()
	}

	override fun onRetry() {
		// Same refresh as onRestart.
		viewModel.updateDashboard()
	}

	/**
	 * Runs only while resumed, shown and idle, so it never fights a user drag nor moves a hidden
	 * list (which is not laid out again, so the jump back would repeat at every layout pass); a
	 * non-linear layout manager or an empty adapter makes it a no-op.
	 */
	fun autoScrollNews() {
		if (isResumed && newsView.isShown && newsView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
			val manager = newsView.layoutManager as? LinearLayoutManager ?: return
			val adapter = newsAdapter
			if (adapter != null && adapter.itemCount > 0) {
				// findViewByPosition returns null while the last item is not laid out, so the list
				// keeps scrolling toward it.
				val lastView = manager.findViewByPosition(adapter.itemCount - 1)
				// Once the last item is fully on screen, jump back to the start (unless the list is
				// there already: all of it fits)
				if (lastView != null && lastView.right <= newsView.width) {
					if (newsView.canScrollHorizontally(-1)) newsView.scrollToPosition(0)
				} else {
					newsView.smoothScrollToPosition(adapter.itemCount)
				}
			}
		}
	}

	/**
	 * Throws if called before onCreateView or after onDestroyView, because binding is null then.
	 */
	fun getMarketTable(): MarketTable = binding!!.fragmentDashboardMarketTable

	fun getViewModel(): DashboardViewModel {
		return viewModel
	}

	fun getAnimatedViews(): List<View> {
		// These three views start at alpha 0 in onViewCreated and fade in when contentVisible
		// emits true; without a binding there is nothing to animate.
		val dashboardBaseBinding = binding ?: return emptyList()
		return listOf(dashboardBaseBinding.contentLayout, dashboardBaseBinding.tabBarContainer, dashboardBaseBinding.fragmentDashboardMarketTable)
	}

	fun removeNewsLayoutListener() {
		// Called from onDestroyView, where newsView may already be gone, hence the null-checked
		// calls.
		newsView?.viewTreeObserver?.removeOnGlobalLayoutListener(newsLayoutListener)
	}

	fun setIndicatorVisible(visible: Boolean) {
		// The dot indicator and the carousel pager are shown or hidden together.
		binding!!.indicator.visibility = if (visible) View.VISIBLE else View.GONE
		marketingCarouselViewPager.visibility = if (visible) View.VISIBLE else View.GONE
	}

	/**
	 * One instance per fragment, so the listener removed in removeNewsLayoutListener is the same
	 * one added in onViewCreated.
	 */
	private val newsLayoutListener = DashboardLayoutListener(this)

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// The host activity must implement ScrollListener; otherwise this cast throws
		// ClassCastException.
		activityCallbacks = context as ScrollListener
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Reset here so the first onResume of this fragment instance starts the one-time
		// collection, even though the activity-scoped view model may still hold true from an
		// earlier fragment.
		viewModel.hasLoaded = false

		// plugins must already be set by installPlugins and searchPlugin must be assigned before
		// this point; reading an unassigned lateinit throws.
		plugins.addDelegate(searchPlugin)
	}

	override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
		Timber.tag("[ANIMATION]").d("$nextAnim - 2130772019 - 2130772020 - 2130772021 - 2130772022")
		when (nextAnim) {
			// Entering or returning views are raised above the other fragment during the
			// transition; modal_appear keeps the current elevation, and any other animation resets
			// it to 0.
			R.anim.nav_enter, R.anim.nav_pop_exit -> this.view?.translationZ = 1f
			R.anim.modal_appear -> {}
			else -> this.view?.translationZ = 0f
		}
		return super.onCreateAnimation(transit, enter, nextAnim)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val component = this.component
		val title = R.string.market_page_title
		// The screen title is counted and recorded each time the view is created.
		component.trackCount(title)
		component.trackValue(title, null, null)

		binding = DashboardBaseBinding.inflate(inflater, container, false)
		// Every coroutine below runs in the view's lifecycle scope, so it is cancelled when the
		// view is destroyed.
		viewLifecycleOwner.lifecycleScope.run {
			launch {
				// Collection starts on each resume and stops on pause.
				viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
					viewModel.contentVisible.collect { visible ->
						if (visible) {
							startEnterAnimations(getAnimatedViews().map { fadeInAnimation(it) })
							// Table animations are enabled here and disabled again in onPause.
							binding?.fragmentDashboardMarketTable?.setAnimationsEnabled(true)
						}
					}
				}
			}
			launch { setupObservables3() }
			launch { setupObservables4() }
			launch { setupObservables5() }
			launch { setupObservables6() }
			launch { setupObservables7() }
			launch { setupObservables8() }
			launch { setupObservables9() }
			launch { SetupObservables12(this@DashboardFragment)() }
			launch {
				viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
					// The loading flag shows or hides the progress bar.
					viewModel.isLoading.collect(DashboardLoadingCollector(this@DashboardFragment))
				}
			}
		}

		// Disposing first leaves a single show-more subscription when the view is recreated.
		pendingDisposable?.dispose()
		pendingDisposable = getMarketTable().addDisposable {
			viewModel.showMore()
		}
		tableActions?.dispose()
		// A new CaseConsumer is made for each view, and the previous subscription is disposed
		// first for the same reason.
		tableActions = getMarketTable().subscribeActions(app.inappmessaging.CaseConsumer(this, 5)::accept)

		return binding!!.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		removeNewsLayoutListener()
		newsAdapter = null
		binding = null
		carouselAdapter = null
		pendingDisposable?.dispose()
		tableActions?.dispose()
		// A local copy allows the smart cast of the mutable property.
		val autoScroller = autoScroller
		if (autoScroller != null) {
			// Stops the auto-scroller from receiving lifecycle events for a pager that no longer
			// exists.
			autoScroller.lifecycle?.removeObserver(autoScroller)
		}
		this.autoScroller = null
	}

	override fun onDetach() {
		super.onDetach()
		// Cleared to match onAttach.
		activityCallbacks = null
	}

	override fun onPause() {
		super.onPause()
		binding?.fragmentDashboardMarketTable?.setAnimationsEnabled(false)
		// Stops any running smooth scroll so the news list does not keep moving while paused.
		newsView.stopScroll()
	}

	override fun onResume() {
		super.onResume()
		val viewModel = viewModel

		// Runs once per fragment instance (the flag is reset in onCreate), not on every resume.
		if (!viewModel.hasLoaded) {
			viewModel.hasLoaded = true
			// Uses the fragment's lifecycleScope, not the view's, so the collection lasts until
			// the fragment is destroyed.
			lifecycleScope.launch {
				SetupObservables2Collect(this@DashboardFragment)()
			}
		}

		viewModel.onResume()

		// Restarts the news auto-scroll, which only runs while resumed.
		autoScrollNews()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Hidden until contentVisible starts their fade-in.
		getAnimatedViews().forEach { it.alpha = 0f }

		// Reports the scroll direction of the table's scroll view to the activity's
		// ScrollListener; the tracker is not stored.
		ScrollDirectionTracker(
			getMarketTable().tableScrollView,
			appbar_layout,
			{ direction -> activityCallbacks?.onScrolled(direction) })
		newsAdapter = NewsAdapter()
		newsView.layoutManager = NewsLinearLayoutManager(requireContext())
		newsView.adapter = newsAdapter
		// A tap on a headline reaches the gesture detector, which opens the article.
		newsView.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }

		// Bound to the fragment's lifecycle and removed from it in onDestroyView.
		autoScroller = AutoScroller(marketingCarouselViewPager, lifecycle, 6L)

		topNewsLabel.setThrottledClick {
			hideKeyboard()
			viewModel.navigator.openNewsList()
		}

		// Every global layout of the news list triggers autoScrollNews.
		newsView?.viewTreeObserver?.addOnGlobalLayoutListener(newsLayoutListener)
	}

	override fun scrollToTop() {
		val table: MarketTable? = fragmentDashboardMarketTable
		val tableScrollView = table?.tableScrollView
		// A fling upward at maximum velocity scrolls the table toward its top instead of jumping
		// there.
		tableScrollView?.fling(0, -tableScrollView.maxFlingVelocity)
	}

	override var isRetryEnabled = false

	private val gestureListener: GestureDetector.SimpleOnGestureListener =
		object : GestureDetector.SimpleOnGestureListener() {
			override fun onSingleTapUp(e: MotionEvent): Boolean {
				// Maps the tap point to the child under it; only a child tagged with a NewsItem
				// opens an article.
				val childAt = newsView?.findChildViewUnder(e.x, e.y)
				val marketingNewsItem = childAt?.tag as? NewsItem ?: return false
				hideKeyboard()
				viewModel.navigator.openNews(marketingNewsItem)

				// Returning false leaves the tap unconsumed.
				return false
			}
		}

	/**
	 * Lazy, so it is built on the first touch, when a context is available.
	 */
	private val gestureDetector by lazy { GestureDetector(context, gestureListener) }

	private class DashboardLayoutListener(
		private val dashboardFragment: DashboardFragment,
	) : ViewTreeObserver.OnGlobalLayoutListener {
		/**
		 * Forwards each global layout of the news list to autoScrollNews.
		 */
		override fun onGlobalLayout() {
			dashboardFragment.autoScrollNews()
		}
	}

	/** The fade-in of one of the screen's parts. */
	private fun fadeInAnimation(view: View): Animator = view.createAlphaAnimator()

	/** Plays the screen's fade-ins together (once the screen has started). */
	private fun startEnterAnimations(animations: List<Animator>) = playAnimations(animations)

	/** The errors the view model reports (shown as dialogs by ApplicationExceptionCollector). */
	val applicationExceptionDelegate get() = viewModel.applicationExceptionDelegate

	/** The carousel's adapter (rebuilt when the campaigns change). */
	var marketingCarouselAdapter: MarketingCarouselAdapter?
		get() = carouselAdapter
		set(value) {
			carouselAdapter = value
		}

	/** A banner tap: tracked, then its deep link opens. */
	fun onMarketingCampaignClicked(campaign: CarouselCampaign) = CarouselBannerClick(this)(campaign)

	/** A banner closed: tracked, and the carousel stays hidden. */
	fun onMarketingCampaignDismissed(campaign: CarouselCampaign) = MarketingCarouselCloseHandler(this)(campaign)

	/** The news list got its items: its auto-scroll starts. */
	fun onNewsShown() = autoScrollNews()
}

/** The market table of the dashboard. */
val DashboardFragment.marketTable: MarketTable get() = getMarketTable()
