/*
 * A selection dialog that lists one row for each TransferDirection, each built with the currency
 * sign from the arguments. It fills the base dialog's recycler with a SimpleTextAdapter. A row tap
 * is routed through NotifyParentAndCloseFunction, built with this dialog. The title, back button
 * and list are set up by the shared setupSelectList helper.
 */
package com.ralrotec.ui.details.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrotec.ui.recurring.buys.create.select.BaseSelectDialog
import com.ralrotec.R
import com.ralrotec.ui.funds.base.model.TransferDirection
import com.ralrotec.ui.recurring.buys.create.select.SimpleTextAdapter
import ui.fragments.bindings.TransferDirectionDescriptionItem
import kotlinx.android.synthetic.main.dialog_core_select_list_params.*
import com.ralrotec.ui.recurring.buys.create.select.setupSelectList

class TransferDirectionDialog : BaseSelectDialog() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Implemented by whoever receives the direction the user picks.
     */
    interface TransferDirectionListener {
        fun onDirectionSelected(direction: TransferDirection)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing sign argument becomes an empty string.
        val currencySign = arguments?.getString("KEY_CURRENCY_SIGN") ?: ""
        val currencyName = arguments?.getString("KEY_CURRENCY_NAME")

        // Rows follow the enum's declaration order.
        val itemList = TransferDirection.values()
            .map {
                TransferDirectionDescriptionItem(
                    it,
                    currencySign,
                    resources
                )
            }
        val adapter = SimpleTextAdapter(itemList, NotifyParentAndCloseFunction(this))
        setupSelectList(
            dialogCoreSelectListParamsRecycler,
            adapter,
            LinearLayoutManager(context),
            dialogCoreSelectListParamsBackBtn,
            false,
            dialogCoreSelectListParamsTitle,
            R.string.select_transfer_direction
        )
    }

}
