/*
 * Shows a carousel of debit registration content and lets the user ask for the card. The view
 * model is built from the screen argument, and its state flow drives the UI. Loading shows
 * progress and locks the button. Error unlocks it and shows the error. NotRequested fills the
 * pager and indicator and starts an auto-scroller. onDestroyView releases the binding and the
 * scroller.
 */
package com.ralrotec.ui.debit.registration.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.ralrotec.ui.dashboard.ui.AutoScroller
import com.ralrotec.ui.debit.carousel.DebitCarouselAdapter
import ui.debit.registration.DebitCarouselState
import ui.debit.registration.DebitRegistrationEvent
import app.debit.register.DebitRegisterForCardFragmentBase
import app.debit.register.DebitRegisterViewModel as DebitRegisterForCardViewModel
import app.debit.register.DebitRegisterViewModelFactory
import app.databinding.CarouselBindingBase
import app.ui.bindings.ViewPagerIndicatorBinder
import javax.inject.Inject
import kotlinx.coroutines.launch

class DebitRegisterForCardFragment :
	DebitRegisterForCardFragmentBase() {

	private var _binding: CarouselBindingBase? = null
	/**
	 * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
	 * NullPointerException.
	 */
	private val binding get() = _binding!!

	@Inject
	lateinit var factory: DebitRegisterViewModelFactory.ScreenFactory

	// The screen passed in the "screen" argument is required to build the view model factory
	private val viewModelFactory = lazy {
		// The first read happens in onCreateView, so factory must be injected by then; a missing
		// or wrongly typed argument throws here.
		factory.create((arguments?.get("screen") as? DebitRegisterForCardScreen)!!)
	}
	private lateinit var viewModel: DebitRegisterForCardViewModel

	var autoScroller: AutoScroller? = null

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		_binding = CarouselBindingBase.inflate(
			inflater,
			container,
			false
		)

		// The view model is scoped to the fragment, so a recreated view gets the same instance and
		// the factory is only used the first time.
		viewModel = ViewModelProvider(
			this@DebitRegisterForCardFragment,
			viewModelFactory.value
		)[DebitRegisterForCardViewModel::class.java]
		binding.viewModel = viewModel

		viewModel.logProperties(null)
		binding.registerButton.setOnClickListener {
			viewModel.run {
				viewModelScope.launch {
					dispatchAction(DebitRegistrationEvent.Refresh.INSTANCE)
				}
			}
		}
		viewLifecycleOwner.lifecycleScope.launch {
			// Collection runs only while the view is at least STARTED and restarts each time it
			// returns to that state.
			viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
				viewModel.observeState().collect { state ->
					when (state) {
						is DebitCarouselState.Error -> {
							hideProgress()
							showError(state.userError)
						}

						is DebitCarouselState.Loading -> {
							binding.progress.isVisible = true
							// The button stays disabled while loading, so taps can't send another
							// Refresh until Error or NotRequested enables it again.
							binding.registerButton.isEnabled = false
						}

						is DebitCarouselState.NotRequested -> {
							hideProgress()
							val adapter = DebitCarouselAdapter(state.debitCarouselData)
							binding.carouselViewPager.adapter = adapter
							binding.pagerIndicator.attachToPager(
								binding.carouselViewPager,
								ViewPagerIndicatorBinder()
							)
							// Detach the previous scroller from its lifecycle before replacing it,
							// so a repeated NotRequested state leaves only one observer.
							autoScroller?.let { it.lifecycle?.removeObserver(it) }
							autoScroller = AutoScroller(binding.carouselViewPager,
								lifecycle, 7000L)
						}
					}
				}
			}
		}
		// Sends Dismiss once each time the view is created.
		viewModel.run {
			viewModelScope.launch {
				dispatchAction(DebitRegistrationEvent.Dismiss.INSTANCE)
			}
		}

		return binding.root
	}

	/** The register button's job (also reached through the binding's click handler): asks for the card. */
	fun onRegisterClicked() {
		viewModel.viewModelScope.launch {
			viewModel.dispatchAction(DebitRegistrationEvent.Refresh.INSTANCE)
		}
	}

	private fun hideProgress() {
		binding.registerButton.isEnabled = true
		binding.progress.isVisible = false
	}

	override fun onDestroyView() {
		super.onDestroyView()
		autoScroller?.let { it.lifecycle?.removeObserver(it) }
		// Drops the view reference; binding throws from here until the next onCreateView.
		_binding = null
	}
}
