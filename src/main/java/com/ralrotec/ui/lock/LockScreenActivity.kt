/*
 * Shows the lock screen, binding its layout to the view model and forwarding the fallback LiveData
 * to the binding. While the activity is started, it collects the view model's events into a
 * StateCollector, which shows the biometric prompt, shows toasts, finishes the activity or shows
 * the login. Each onStart hides the fallback and asks for authentication, so the prompt appears
 * again whenever the screen returns; onStop cancels the collection.
 */
package com.ralrotec.ui.lock

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.ralrotec.R
import com.ralrotec.ui.lock.LockScreenViewModel.UiEvent
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.LockScreenBindingBase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.lock.ForwardingObserver
import app.lock.LockAwareHiltActivity
import systemui.SystemBars
import app.ui.support.MainThreadExecutor

@AndroidEntryPoint
class LockScreenActivity : LockAwareHiltActivity() {

    val viewModel: LockScreenViewModel by viewModels()
    /**
     * Runs the biometric prompt's callbacks on the main thread.
     */
    val authExecutor = MainThreadExecutor()

    private var collectJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBars.setup(this)
        val binding: LockScreenBindingBase = DataBindingUtil.setContentView(this, R.layout.activity_lock)

        binding.apply {
            lifecycleOwner = this@LockScreenActivity
            viewModel = this@LockScreenActivity.viewModel
        }

        viewModel.fallback.observe(this, ForwardingObserver(binding, 0))
    }

    override fun onStart() {
        super.onStart()
        // The collector starts before Authenticate is posted, because a shared flow without replay
        // drops any event emitted while nobody is collecting.
        collectJob = lifecycleScope.launch {
            viewModel.eventFlow.collect(StateCollector(this@LockScreenActivity))
        }
        viewModel.apply {
            fallbackState.value = false
            postEvent(UiEvent.Authenticate)
        }
    }

    override fun onStop() {
        collectJob?.cancel()
        super.onStop()
    }

    /**
     * Back presses are ignored so the lock cannot be dismissed. The super call is skipped on
     * purpose, which is why the lint warning is suppressed.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() = Unit

}
