/*
 * Hosts the debit launcher, inflating fragment_debit_launcher and, while started, feeding the view
 * model's state into a LaunchStateCollector that toggles progress and error views. binding and
 * viewModel are public so the collector can reach them.
 */
package com.ralrotec.ui.debit.launcher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.ralrotec.R
import app.databinding.ProgressBarBinding
import welvaLio.WelvaLioBaseFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.navigation.RouterFactory

class WelvaLioFragment : WelvaLioBaseFragment() {
    lateinit var navigationActionDelegate: RouterFactory
    private var _binding: ProgressBarBinding? = null
    val binding: ProgressBarBinding get() = _binding!!
    val viewModel by viewModels<WelvaLioViewModel>()
    private var job: Job? = null

    //region Lifecycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DataBindingUtil.inflate<ProgressBarBinding>(
            inflater,
            R.layout.fragment_debit_launcher,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Safe to clear here because onStop has already cancelled the collector that reads
        // binding.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Collection runs only between onStart and onStop, so states are never rendered on a
        // stopped fragment.
        job = lifecycleScope.launch {
            viewModel.state.collect(LaunchStateCollector(this@WelvaLioFragment))
        }
    }

    override fun onStop() {
        // Cancelled before super.onStop, and cleared so the next onStart starts one fresh job.
        job?.cancel()
        job = null
        super.onStop()
    }
//endregion
}
