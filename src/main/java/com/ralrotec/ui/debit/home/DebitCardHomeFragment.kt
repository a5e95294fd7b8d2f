/*
 * Renders the debit card home screen from the shared view model's state and turns user taps into
 * DebitCardHomeAction values. onCreateView inflates the binding, restores the saved scroll offset
 * and requests card data. It then starts four collectors tied to the view's STARTED state: screen
 * state, rewards pill state, one-shot events and rewards effects. The binding, adapter and rewards
 * popup are cleared in onDestroyView and the host in onDetach, so code that dereferences binding
 * with !! must run only while the view exists. The scroll offset round-trips through the
 * "SCROLL_EXTRA" bundle key.
 */
package com.ralrotec.ui.debit.home

import android.animation.Animator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.shared.SharedHelpers.Companion.createAlphaAnimator
import app.shared.SharedHelpers.Companion.fadeIn
import com.ralrotec.R
import com.ralrotec.ui.error.UserError
import com.ralrotec.ui.dialogs.issue.ButtonAction
import com.ralrotec.ui.utils.PopupFactory
import com.ralrotec.utils.addPaddedClickableView
import com.ralrotec.utils.addPaddedClickableView
import com.ralrotec.utils.animateShowFromBottom
import com.ralrotec.utils.animateTranslationY
import com.ralrotec.utils.vibrateClick
import app.databinding.DebitCardHomeBinding
import app.databinding.ContentHeaderBinding as ViewCardStatusBinding
import app.debit.home.DebitCardHomeAction
import app.debit.home.DebitCardHomeEvent
import app.debit.home.DebitCardHomeFragmentBase
import app.debit.home.DebitCardHomeUiState
import extensions.addDivider
import extensions.vibrate
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ui.motion.AnimatorProvider
import ui.motion.Resettable
import ui.motion.ScrollListener
import resources.ResourceProvider
import rewards.PillEffect
import rewards.PillEvent
import rewards.PillState
import app.mainactivity.ScrollDirectionTracker
import transactions.DebitTransactionAdapter
import views.setEnabledState
import kotlin.NoWhenBranchMatchedException

class DebitCardHomeFragment : DebitCardHomeFragmentBase(), Resettable, AnimatorProvider {

	// region Private
	companion object {
		/**
		 * Fallback scroll offset used when no saved offset exists, so a fresh view starts at the
		 * top.
		 */
		private const val DUMMY_INDEX: Int = 0
	}

	/**
	 * Scoped to the activity, so the same instance and its state outlive this fragment's view.
	 */
	private val viewModel: DebitCardHomeViewModel by activityViewModels()
	@Inject
	lateinit var resourceProvider: ResourceProvider

	/**
	 * Null outside the view's lifetime; getEnterAnimators, getExitAnimators and reset use !! on
	 * it, so they throw if called before onCreateView or after onDestroyView.
	 */
	private var binding: DebitCardHomeBinding? = null
	/**
	 * Created on the first non-empty transaction list and then reused; while it is still null, the
	 * divider has not yet been added.
	 */
	private var transactionsAdapter: DebitTransactionAdapter? = null
	/**
	 * Set by casting the attaching context, which throws ClassCastException if that context does
	 * not implement ScrollListener.
	 */
	private var host: ScrollListener? = null
	private var rewardsPopup: PopupWindow? = null
	// endregion Private

	private fun sendAction(action: DebitCardHomeAction) {
		// Launched on viewModelScope rather than a view scope, so an action still runs if the view
		// is destroyed right after the tap.
		viewModel.viewModelScope.launch { viewModel.onAction(action) }
	}

	/**
	 * Returns two slide-in animators: one for the bottom container and one for its fading edge.
	 */
	override fun getEnterAnimators(): List<Animator> = listOf(
		binding!!.run {
			bottomContentContainer.animateShowFromBottom()
		},
		binding!!.run {
			bottomContentContainerFadingEdge.animateShowFromBottom()
		}
	)

	// region Lifecycle
	override fun onAttach(context: Context) {
		super.onAttach(context)
		host = context as ScrollListener
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val fragmentBinding = DebitCardHomeBinding.inflate(
			inflater,
			container,
			false
		).also {
			binding = it
			it.setViewModel(viewModel)
			// Restores the offset written in onSaveInstanceState; with no bundle or no key, the
			// view starts at DUMMY_INDEX.
			it.debitCardHomeSv.setScrollY(savedInstanceState?.getInt("SCROLL_EXTRA") ?: DUMMY_INDEX)
			// Sent as soon as the binding exists, before the collectors below are launched.
			sendAction(DebitCardHomeAction.OnCardAction.INSTANCE)
		}

		// Check state
		viewLifecycleOwner.lifecycleScope.launch {
			// Collection stops when the view drops below STARTED and restarts on return, so the
			// current state is applied again after each restart.
			viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
				viewModel.state.collect {
					fragmentBinding.run {
						loadingSpinner.isVisible =
							it is DebitCardHomeUiState.Loading
						// Data
						if (it is DebitCardHomeUiState.ContentLoaded) {
							removeErrorView()
							availableBalanceText.setValue(it.usdcAvailableBalance)
							availableBalanceText.isVisible = true
							// If pending balance is requested but usdcTotalBalance is null, the
							// total views keep whatever visibility they already had.
							if (it.showPendingBalance) {
								if (it.usdcTotalBalance != null) {
									totalLabelText.isVisible = true
									totalBalanceText.isVisible = true
									totalBalanceText.setValue(it.usdcTotalBalance)
								}
							} else {
								totalLabelText.isVisible = false
								totalBalanceText.isVisible = false
							}

							// The status card is filled and shown only when cardStateView is
							// non-null; otherwise the elvis branch hides it.
							it.cardStateView?.also { cardState ->
								statusBinding.run {
									cardHeader.setText(getString(cardState.headerText))
									cardBody.setText(getString(cardState.bodyText))
									cardAction.setText(getString(cardState.actionText))
									// Re-registered on every emission, so a tap sends the action
									// of the latest card state.
									cardAction.addPaddedClickableView {
										vibrate()
										sendAction(cardState.action)
									}
									cardContainer.isVisible = true
								}
							} ?: let {
								statusBinding.cardContainer.isVisible = false
							}

							if (it.showDebitCardTransactions) {
								val transactions = it.debitCardTransactions
								transactionsBinding.run {
									// An empty list shows group and hides the list and emptyText;
									// a non-empty list hides group and shows the list and
									// emptyText.
									when (transactions.isEmpty()) {
										true -> {
											group.isVisible = true
											debitCardHomeTransactionsRv.isVisible = false
											emptyText.isVisible = false
										}
										else -> {
											group.isVisible = false
											debitCardHomeTransactionsRv.isVisible = true

											// Keyed on the adapter still being null, so the
											// divider is added once rather than on every emission.
											if (transactionsAdapter == null) {
												debitCardHomeTransactionsRv.addDivider(
													R.drawable.list_item_divider_no_margin
												)
											}
											emptyText.isVisible = true
											emptyText.addPaddedClickableView {
												emptyText.vibrateClick()
												sendAction(
													DebitCardHomeAction.OnBack.INSTANCE
												)
											}
											debitCardHomeTransactionsRv.isVisible = true
											// Keeps the existing adapter; the RecyclerView's
											// adapter is set only when a new one is built.
											transactionsAdapter =
												transactionsAdapter ?: DebitTransactionAdapter(resourceProvider) { transaction ->
													vibrate()
													sendAction(
														DebitCardHomeAction.TransactionClicked(transaction.transactionId)
													)
												}.also { adapter ->
													debitCardHomeTransactionsRv.adapter = adapter
												}

											transactionsAdapter?.submitList(transactions)
										}
									}
									this.container.isVisible = true
									// Forwards scroll direction to the host; after onDetach host
									// is null, so the callback then does nothing.
									ScrollDirectionTracker(fragmentBinding.debitCardHomeSv) { direction ->
										host?.onScrolled(direction)
									}
								}
							}
							howToFundTv.isVisible = it.showHowDoIFund
							addFundsTv.isVisible = it.showAddFundsHelperText

							val addFundsButton = addFundsButton
							// The button is enabled and wired only when funding is offered;
							// otherwise setEnabledState(false) disables it.
							if (it.showAddFundsAction) {
								addFundsButton.isEnabled = true
								addFundsButton.addPaddedClickableView(custom = true) {
									addFundsButton.vibrateClick()
									sendAction(DebitCardHomeAction.OnViewAll.INSTANCE)
								}
							} else {
								addFundsButton.setEnabledState(false)
							}

							// Play animations
							buildList {
								add(debitCardHomeSv.createAlphaAnimator())
								add(addFundsTv.createAlphaAnimator())
								if (it.showAddFundsAction) {
									add(addFundsButton.createAlphaAnimator())
								}
							}.apply {
								playAnimations(this)
							}
							return@collect
						}

						// Error
						if (it is DebitCardHomeUiState.Error) {
							// Shows the error inside the content container; dismissing the banner
							// sends OnDismissBanner.
							showErrorInContainer(
								error = it.error,
								parentView = debitCardHomeContentContainer,
								onBannerDismissed = {
									sendAction(DebitCardHomeAction.OnDismissBanner.INSTANCE)
								}
							)
							return@collect
						}

						// Resets the screen for loading: clears the error, hides the status card
						// and how-to-fund link, and makes the total balance invisible while
						// keeping its space.
						if (it == DebitCardHomeUiState.Loading.INSTANCE) {
							removeErrorView()
							statusBinding.cardContainer.isVisible = false
							totalBalanceText.isInvisible = true
							howToFundTv.isVisible = false
							return@collect
						}
					}
				}
			}
		}

		// Handle rewards
		viewLifecycleOwner.lifecycleScope.launch {
			viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
				// Show fills the pill and fades it in; Hidden removes it from layout; any other
				// state leaves the pill unchanged.
				viewModel.observeState().collect {
					if (it is PillState.Show) {
						fragmentBinding.debitRewardsPill.run {
							rewardText.setText(it.pillText)
							earningRewardsIcon.apply {
								if (it.isCurrentlyEarningRewards) {
									visibility = View.VISIBLE
								} else {
									visibility = View.GONE
								}
							}
							fragmentBinding.debitRewardsPill.container.fadeIn()
						}
					} else if (it is PillState.Hidden) {
						fragmentBinding.debitRewardsPill.container.visibility = View.GONE
					}
				}
			}
		}

		// Handle events
		viewLifecycleOwner.lifecycleScope.launch {
			viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
				// Done shows a text popup anchored to the question icon; any other event type
				// throws NoWhenBranchMatchedException.
				viewModel.actions.events.collect {
					when (it) {
						is DebitCardHomeEvent.Done -> {
							PopupFactory.showTextPopup(
								anchorView = fragmentBinding.usdCoinAvailableToSpendQuestionIv,
								text = getString(R.string.debit_usdc_available_to_spend_message),
								horizontalGravity = PopupFactory.PopUpWindowHorizontalGravity.START
							)
						}
						else -> throw NoWhenBranchMatchedException()
					}
				}
			}
		}

		// Handle rewards popup
		viewLifecycleOwner.lifecycleScope.launch {
			viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
				viewModel.rewards.observeEffects().collect {
					when (it) {
						is PillEffect.Haptic -> {
							// Reads the current pill value synchronously through a StateFlow cast,
							// which throws if observeState returns another flow type; the popup
							// appears only while the pill is in Show.
							val state = (viewModel.observeState() as StateFlow<PillState>).value
							if (state is PillState.Show) {
								val toastBinding = ViewCardStatusBinding.inflate(
									layoutInflater
								).apply {
									earningRewardsIcon.apply {
										visibility = if (state.isCurrentlyEarningRewards) {
											View.VISIBLE
										} else {
											View.GONE
										}
									}
									headerText.setText(state.pillCardTitle)
									bodyText.setText(state.pillCardBody)
								}
								// Full-width, content-height and focusable; it is shown below the
								// app bar and closed by its close icon.
								val window = PopupWindow(
									toastBinding.root,
									ViewGroup.LayoutParams.MATCH_PARENT,
									ViewGroup.LayoutParams.WRAP_CONTENT,
									true
								)
								toastBinding.closeImageView.addPaddedClickableView { window.dismiss() }
								window.showAsDropDown(fragmentBinding.appBarLayout)
								// Kept so that onDestroyView can dismiss it.
								rewardsPopup = window
							}
						}
					}
				}
			}
		}

		// Add listeners
		fragmentBinding.debitRewardsPill.container.addPaddedClickableView(custom = true) {
			vibrate()
			viewModel.viewModelScope.launch {
				viewModel.dispatch(PillEvent.Expire.instance)
			}
		}
		fragmentBinding.manageCardTextView.addPaddedClickableView(custom = true) {
			vibrate()
			sendAction(DebitCardHomeAction.OnRefresh.INSTANCE)
		}
		fragmentBinding.howToFundTv.addPaddedClickableView {
			vibrate()
			sendAction(DebitCardHomeAction.OnOpen.INSTANCE)
		}
		// Passing zoomOnClick selects the private overload below, which scales the icon before
		// sending the action.
		fragmentBinding.usdCoinAvailableToSpendQuestionIv.addPaddedClickableView(zoomOnClick = true) {
			vibrate()
			sendAction(DebitCardHomeAction.OnAddFunds.INSTANCE)
		}
		return fragmentBinding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Dismissed before the reference is cleared, so the window does not outlive the view.
		rewardsPopup?.dismiss()
		rewardsPopup = null
		binding = null
		transactionsAdapter = null
	}

	override fun onDetach() {
		super.onDetach()
		host = null
	}
	// endregion Lifecycle

	// region Save instance state
	override fun onSaveInstanceState(outState: Bundle) {
		// When binding is already null, nothing is written, and the next onCreateView falls back
		// to DUMMY_INDEX.
		binding?.debitCardHomeSv?.apply {
			val pos = scrollY
			outState.putInt("SCROLL_EXTRA", pos)
		}
		super.onSaveInstanceState(outState)
	}
	// endregion Save instance state

	override fun onStart() {
		super.onStart()
		// Registered on each start; a result whose "ISSUE_DIALOG_ACTION_TAKEN" entry is missing or
		// not a ButtonAction is dropped by the safe cast.
		setFragmentResultListener("ISSUE_DIALOG_REQUEST") { _, dialogActionBundle ->
			val dialogAction = dialogActionBundle.getSerializable("ISSUE_DIALOG_ACTION_TAKEN") as? ButtonAction
			dialogAction?.also {
				sendAction(
					DebitCardHomeAction.DialogActionTaken(dialogAction)
				)
			}
		}
	}

	override var isRetryEnabled: Boolean =
		false

	override fun reset() {
		with(binding!!) {
			// Scrolls back to the top over 250 ms.
			debitCardHomeSv.smoothScrollTo(0, 0, 250)
		}
	}

	private fun showErrorInContainer(error: UserError, parentView: ViewGroup, onBannerDismissed: () -> Unit) {
		// Passes null as the third argument of showErrorView.
		showErrorView(error, parentView, null, onBannerDismissed)
	}

	override fun getExitAnimators(): List<Animator> {
		// Slides both containers down by the bottom navigation height, for example off-screen
		// below the bar.
		val screenBottom = requireContext().resources.getDimension(R.dimen.bottom_navigation_height)
		return listOfNotNull(
			binding!!.run {
				bottomContentContainer.animateTranslationY(screenBottom)
			},
			binding!!.run {
				bottomContentContainerFadingEdge.animateTranslationY(screenBottom)
			}
		)
	}
}

/** A padded click target whose view, with [zoomOnClick], zooms in and back when tapped. */
private fun View.addPaddedClickableView(zoomOnClick: Boolean, onClick: (view: View) -> Unit) {
	// Wraps the one-argument version: with zoomOnClick, the view scales to 1.2 over 100 ms and
	// back over 100 ms, while onClick runs at once without waiting for the animation.
	addPaddedClickableView { view ->
		if (zoomOnClick) {
			animate().scaleX(1.2f).scaleY(1.2f).setDuration(100)
				.withEndAction { animate().scaleX(1f).scaleY(1f).setDuration(100) }
		}
		onClick(view)
	}
}
