/*
 * Shows debit_where_is_my_card as a frameless, full-screen dialog-style fragment and wires two
 * tappable views. The close icon sends a Back navigation event, and the action text sends a Phone2
 * event carrying only the digits of its text; each tap logs analytics first. The binding exists
 * only between onCreateView and onDestroyView, and navigationActionDelegate must be assigned
 * before any tap.
 */
package com.ralrotec.ui.debit.home.whereismycard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.ralrotec.R
import com.ralrotec.ui.loyalty.levelup.LevelUpCongratsViewModel
import com.ralrotec.utils.addPaddedClickableView
import app.databinding.GuidelineBaseBinding
import app.debit.whereismycard.WhereIsMyCardFragmentBase
import extensions.analytics
import helpers.ActivityHelper
import app.navigation.NavigationDispatcher
import app.navigation.NavigationEvent

class WhereIsMyCardFragment : WhereIsMyCardFragmentBase() {
    /**
     * Must be set before either click handler runs, or lateinit access throws.
     */
    lateinit var navigationActionDelegate: NavigationDispatcher

    private var _binding: GuidelineBaseBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding: GuidelineBaseBinding get() = _binding!!

    private val viewModel by viewModels<LevelUpCongratsViewModel>()

    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog and its view are built.
        setStyle(STYLE_NO_FRAME, R.style.AppTheme_FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned root itself.
        _binding = DataBindingUtil.inflate<GuidelineBaseBinding>(
            inflater,
            R.layout.debit_where_is_my_card,
            container,
            false
        ).apply {
            closeIv.addPaddedClickableView {
                analytics()
                navigationActionDelegate.navigate(NavigationEvent.Back.INSTANCE)
            }
            actionTv.addPaddedClickableView {
                analytics()
                // Keep only the digits of the shown phone number
                val phoneNumber = binding.actionTv.text.toString().filter { it.isDigit() }
                navigationActionDelegate.navigate(NavigationEvent.Phone2(phoneNumber))
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy so the fragment does not hold destroyed views; binding
        // throws after this.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        ActivityHelper.setup(requireActivity())
    }
}

// The close icon of debit_where_is_my_card is the binding's icon view.
private val GuidelineBaseBinding.closeIv get() = iconView
