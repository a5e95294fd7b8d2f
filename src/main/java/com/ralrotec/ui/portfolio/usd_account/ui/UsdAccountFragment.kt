/*
 * Shows a two-column grid of header and regular table rows that a presenter pushes through the
 * ListView callbacks, and swaps the two buttons for a progress bar while loading. The binding is
 * created in onCreateView, wired in onViewCreated and cleared in onDestroyView, so every binding!!
 * use only works between those calls. The adapter is also lateinit and set in onViewCreated, so
 * showData must not come earlier. Help-icon taps and the history link first close any child
 * dialog, then open a popup or ask the presenter to refresh.
 */
package com.ralrotec.ui.portfolio.usd_account.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.RecyclerScreenBindingBase
import app.ui.adapterdelegate.ItemViewDelegate
import app.ui.delegates.DelegatesAdapter
import app.ui.table.HeaderRow
import app.ui.table.RegularRow
import app.ui.table.TableRow
import com.ralrotec.R
import com.ralrotec.data.analytics.AnalyticsDimension
import com.ralrotec.ui.utils.PopupFactory
import com.ralrotec.utils.addPaddedClickableView
import androidx.fragment.app.DialogFragment
import ui.list.ListPresenter
import ui.list.ListView
import usdaccount.GridSpacingDecoration
import usdaccount.HeaderSpanSizeLookup
import usdaccount.HiltBaseFragment

class UsdAccountFragment : HiltBaseFragment(), ListView {

    /**
     * The buttons and the history link call onLoad, onRetry and onRefresh on it, so it must be
     * assigned before the view is tapped.
     */
    lateinit var presenter: ListPresenter
    lateinit var initialPresenter: ListPresenter
    var secondaryPresenter: ListPresenter? = null

    /**
     * Assigned in onViewCreated, and showData throws if it is called before then.
     */
    private lateinit var adapter: DelegatesAdapter<List<TableRow>>

    /**
     * Non-null only from onCreateView to onDestroyView, and the !! accesses throw outside that
     * window.
     */
    private var binding: RecyclerScreenBindingBase? = null

    override fun showData(data: List<TableRow>) {
        // Replaces the whole list and redraws every row, because no diffing is done.
        adapter.items = data
        adapter.notifyDataSetChanged()
    }

    override fun showLoading() {
        with(binding!!) {
            // primaryButton is nullable in the binding, so the safe call skips it when it is
            // absent.
            primaryButton?.visibility = View.INVISIBLE
            secondaryButton.visibility = View.INVISIBLE
            progressBar.visibility = View.VISIBLE
        }
    }

    override fun dismissLoading() {
        with(binding!!) {
            primaryButton?.visibility = View.VISIBLE
            secondaryButton.visibility = View.VISIBLE
            progressBar.visibility = View.INVISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs on every view creation, so a page view is recorded again each time the fragment
        // comes back from the back stack.
        component.trackValue(R.string.usd_account_page_title, null, null)

        binding = RecyclerScreenBindingBase.inflate(
            inflater,
            container,
            false
        )

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views so the fragment does not keep them after they are destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shared by every regular row, and it closes any open child dialog before showing the new
        // popup.
        val onInfoClick: (view: View, helpText: String) -> Unit = { it: View, helpText: String ->
            dismissOverlays()
            PopupFactory.showTextPopup(it, helpText)
        }

        // Claims only HeaderRow items and writes their label and value into the row's two text
        // views.
        val headerDelegate = ItemViewDelegate<HeaderRow, TableRow>(
            R.layout.item_usd_account_header_row,
            { item, _, _ -> item is HeaderRow },
            { holder ->
                val valueLabel = holder.itemView.findViewById<TextView>(R.id.valueLabel)!!
                val valueText = holder.itemView.findViewById<TextView>(R.id.valueText)!!
                holder.bind {
                    valueLabel.text = holder.item.label
                    valueText.text = holder.item.value
                }
            },
            { parent, layoutRes ->
                LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
            }
        )

        val regularDelegate = ItemViewDelegate<RegularRow, TableRow>(
            R.layout.item_usd_account_regular_row,
            { item, _, _ -> item is RegularRow },
            { holder ->
                val valueLabel = holder.itemView.findViewById<TextView>(R.id.valueLabel)!!
                val valueText = holder.itemView.findViewById<TextView>(R.id.valueText)!!
                val helpImageView =
                    holder.itemView.findViewById<ImageView>(R.id.helpImageView)!!
                holder.bind {
                    valueLabel.text = holder.item.label
                    valueText.text = holder.item.value
                    // The help icon is only offered for rows that carry a help text
                    if (holder.item.helpMessage.isNotBlank()) {
                        helpImageView.visibility = View.VISIBLE
                        helpImageView.addPaddedClickableView {
                            onInfoClick(it, holder.item.helpMessage)
                        }
                    } else {
                        // INVISIBLE rather than GONE keeps the icon's space, so rows without help
                        // stay aligned with rows that have it.
                        helpImageView.visibility = View.INVISIBLE
                    }
                }
            },
            { parent, layoutRes ->
                LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
            }
        )

        adapter = DelegatesAdapter(
            headerDelegate,
            regularDelegate
        )

        binding!!.recyclerView.adapter = adapter

        // The same column count goes to the decoration below, so spacing is computed for two
        // columns.
        val numColumns = 2
        binding!!.recyclerView.layoutManager = GridLayoutManager(requireContext(), numColumns).apply {
            spanSizeLookup = HeaderSpanSizeLookup()
        }

        // getDimensionPixelSize rounds and gives at least 1 px for a nonzero size, while
        // getDimensionPixelOffset truncates. For example, 10.6 px becomes 11 here but 10 for the
        // other two offsets.
        val headerOffset = resources.getDimensionPixelSize(R.dimen.usd_account_header_offset)
        val regularOffset = resources.getDimensionPixelOffset(R.dimen.usd_account_regular_offset)
        val footerOffset = resources.getDimensionPixelOffset(R.dimen.usd_account_footer_offset)
        binding!!.recyclerView.addItemDecoration(
            GridSpacingDecoration(
                numColumns,
                headerOffset,
                regularOffset,
                footerOffset
            )
        )

        // The toolbar arrow acts like the system back press.
        binding!!.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        binding!!.historyTextView.addPaddedClickableView {
            val dim = HashMap<AnalyticsDimension, String>()
            // The tap event carries the currency symbol, which is fixed to USD on this screen.
            dim[AnalyticsDimension.CURRENCYSYMBOL] = "USD"
            component.trackTap(
                R.string.usd_account_tapped_history,
                R.string.usd_account_page_title,
                null,
                dim
            )
            dismissOverlays()
            presenter.onRefresh()
        }

        // No listener is attached when the binding has no primary button.
        binding!!.primaryButton?.setOnClickListener { presenter.onLoad() }

        binding!!.secondaryButton.setOnClickListener { presenter.onRetry() }
    }

    /** Closes the dialogs this screen shows over itself (help and warnings), so only the new one stays. */
    private fun dismissOverlays() {
        // Only DialogFragment children are closed. The state-loss variant lets this run after
        // state is saved, where a plain dismiss would throw.
        childFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismissAllowingStateLoss() }
    }
}
