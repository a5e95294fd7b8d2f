package com.ralrotec.ui.recurring.buys.create.select

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralrotec.R

/**
 * Base of the pick-from-a-list sheets (frequency, bank account, transfer direction): shows
 * dialog_core_select_list_params, whose title, back button and list each subclass fills through
 * setupSelectList.
 */
abstract class BaseSelectDialog : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_core_select_list_params, container, false)
}
