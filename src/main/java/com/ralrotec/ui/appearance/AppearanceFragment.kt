/*
 * Shows three appearance options as radio buttons and sends taps to the view model. The view
 * model's state is collected only while the view is at least STARTED. Each Show state turns on
 * exactly one button for the dark mode setting: first for LIGHT, second for DARK, third for
 * FOLLOW_SYSTEM. Clicks and the initial Load action all pass through handleAction, which launches
 * in the view model's scope.
 */
package com.ralrotec.ui.appearance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.ui.click.AppearanceAction
import app.ui.click.AppearanceState
import app.ui.click.HiltAppearanceFragment
import com.ralrotec.ui.custom.VoyagerRadioButtonView
import app.databinding.RadioGroupBindingBase
import kotlinx.coroutines.launch

class AppearanceFragment : HiltAppearanceFragment() {

    private val viewModel: AppearanceViewModel by viewModels()
    /**
     * Non-null only between onCreateView and onDestroyView; every !! access relies on running
     * inside that window.
     */
    private var binding: RadioGroupBindingBase? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RadioGroupBindingBase.inflate(inflater, container, false)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return, so no
            // state is applied to a stopped view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state().collect { uiState ->
                    when (uiState) {
                        is AppearanceState.Show -> {
                            when (uiState.darkModeSetting) {
                                DarkModeSetting.FOLLOW_SYSTEM -> {
                                    binding!!.firstOption.buttonState = VoyagerRadioButtonView.RadioButtonState.OFF
                                    binding!!.secondOption.buttonState = VoyagerRadioButtonView.RadioButtonState.OFF
                                    binding!!.thirdOption.buttonState = VoyagerRadioButtonView.RadioButtonState.ON
                                }
                                DarkModeSetting.DARK -> {
                                    binding!!.firstOption.buttonState = VoyagerRadioButtonView.RadioButtonState.OFF
                                    binding!!.secondOption.buttonState = VoyagerRadioButtonView.RadioButtonState.ON
                                    binding!!.thirdOption.buttonState = VoyagerRadioButtonView.RadioButtonState.OFF
                                }
                                DarkModeSetting.LIGHT -> {
                                    binding!!.firstOption.buttonState = VoyagerRadioButtonView.RadioButtonState.ON
                                    binding!!.secondOption.buttonState = VoyagerRadioButtonView.RadioButtonState.OFF
                                    binding!!.thirdOption.buttonState = VoyagerRadioButtonView.RadioButtonState.OFF
                                }
                            }
                        }
                        is AppearanceState.HiddenState -> {
                        }
                    }
                }
            }
        }
        binding!!.firstOption.setOnClickListener {
            handleAction(AppearanceAction.Light.INSTANCE)
        }
        binding!!.secondOption.setOnClickListener {
            handleAction(AppearanceAction.Dark.INSTANCE)
        }
        binding!!.thirdOption.setOnClickListener {
            handleAction(AppearanceAction.FollowSystem.INSTANCE)
        }
        // Sent after the listeners are attached; in the view model, Load only logs a tap before
        // being passed on to the repository.
        handleAction(AppearanceAction.Load.INSTANCE)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view hierarchy be released while the fragment instance
        // itself survives.
        binding = null
    }

    fun handleAction(action: AppearanceAction) {
        // Using viewModelScope rather than the view's scope lets an action finish even if the view
        // is destroyed mid-call.
        viewModel.viewModelScope.launch {
            viewModel.handleAction(action)
        }
    }
}
