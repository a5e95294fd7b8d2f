/*
 * Hosts the close-account checklist screen and wires its view model to two collector objects.
 * onCreateView creates the binding, starts collecting the view model's state and events while the
 * view is at least STARTED, and then sends OnResume. The collectors reach back into the public
 * binding, adapter and checklistViews members and call sendAction. The binding is cleared in
 * onDestroyView.
 */
package com.ralrotec.ui.closeaccount.checklist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.closeaccount.checklist.CloseAccountChecklistAction
import app.closeaccount.checklist.CloseAccountChecklistAdapter
import app.closeaccount.checklist.CloseAccountChecklistFragmentBase
import app.databinding.ToolbarListBinding
import app.ui.click.FragmentClickRouter
import com.ralrotec.R
import extensions.addDivider
import kotlinx.coroutines.launch

class CloseAccountChecklistFragment : CloseAccountChecklistFragmentBase() {

    private val viewModel: CloseAccountChecklistViewModel by viewModels()
    var binding: ToolbarListBinding? = null
    /**
     * Assigned by ChecklistStateCollector on each ContentLoaded state, and uninitialized until the
     * first one arrives.
     */
    lateinit var adapter: CloseAccountChecklistAdapter
    val checklistViews: List<View>
        get() {
            // Null entries are skipped, so after onDestroyView this list is empty and loops over
            // it do nothing.
            return listOfNotNull(binding?.scrollView, binding?.rootLayout, binding?.headerView)
        }

    /**
     * Runs in the view model's scope, so the action is not tied to this fragment's view lifecycle.
     */
    fun sendAction(action: CloseAccountChecklistAction) {
        viewModel.viewModelScope.launch {
            viewModel.onAction(action)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_close_account_checklist, container, false)
        binding!!.closeAccountChecklistRv.addDivider(R.drawable.list_item_divider)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts when it
            // returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect(ChecklistStateCollector(this@CloseAccountChecklistFragment))
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect(AdapterRefreshCollector(this@CloseAccountChecklistFragment))
            }
        }
        // Sent each time the view is created, not only the first time.
        sendAction(CloseAccountChecklistAction.OnResume.INSTANCE)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Collection has already stopped with the view lifecycle by this point, so the collectors'
        // !! reads do not see this null.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.toolbar.setNavigationOnClickListener(FragmentClickRouter(this, 1))
    }
}
