/*
 * A QA settings fragment that edits an overridden time, shows base and socket URLs, and offers
 * spinners for debit user status and debit card status. onViewCreated fills both spinners from
 * string-array resources and attaches their selection listeners. It also makes edits to the time
 * field parse into the global OVERRIDDEN_TIME and notify the presenter. The presenter side calls
 * showOverriddenTime and showDebitCardStatus to fill the fields, and showDebitCardStatus relies on
 * the adapters being set, so it must come after onViewCreated.
 */
package com.ralrotec.ui.profile.settings.qa_settings

import androidx.core.widget.doAfterTextChanged

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import app.debug.OVERRIDDEN_TIME
import app.inject.Provider2
import app.zalnotor.DebitCardSpinnerListener
import app.zalnotor.DebitUserStatusSpinnerListener
import app.zalnotor.ZalnoTorHiltFragment
import app.zalnotor.ZalnoTorPresenter
import app.zalnotor.ZalnoTorView
import app.search.TimeParser
import app.ui.AppUtils
import app.ui.handlers.DispatchClickListener
import com.google.android.material.textfield.TextInputEditText
import com.ralrotec.R
import com.ralrotec.ui.custom.VoyagerTextInputLayout

class ZalnoTorFragment : ZalnoTorHiltFragment(), ZalnoTorView {

    lateinit var presenterProvider: Provider2<ZalnoTorPresenter>

    /**
     * This presenter is read inside the time field's text watcher, so it must be assigned before
     * the user edits that field.
     */
    lateinit var presenter: ZalnoTorPresenter


    override fun showOverriddenTime(time: String) {
        (requireView().findViewById<View>(R.id.overridden_time) as TextView).text = "Overriden time: $time"
    }

    /**
     * Both URL fields are overwritten with the given strings. Each status is then looked up in its
     * spinner's adapter.
     */
    override fun showDebitCardStatus(
        baseUrl: String,
        socketUrl: String,
        userStatus: String?,
        cardStatus: String?
    ) {
        (requireView().findViewById<View>(R.id.baseUrlEdit) as TextInputEditText).setText(baseUrl)
        (requireView().findViewById<View>(R.id.socketUrlEdit) as TextInputEditText).setText(socketUrl)
        // A null status is searched as "". If findSpinnerPosition returns null, the spinner keeps
        // its current selection. If it returns a position, for example 2, that item is selected.
        AppUtils.findSpinnerPosition((requireView().findViewById<View>(R.id.debitUserStatusOverrideSpinner) as AppCompatSpinner).adapter, userStatus ?: "")?.toInt()?.let {
            (requireView().findViewById<View>(R.id.debitUserStatusOverrideSpinner) as AppCompatSpinner).setSelection(it)
        }

        AppUtils.findSpinnerPosition((requireView().findViewById<View>(R.id.debitCardOverrideSpinner) as AppCompatSpinner).adapter, cardStatus ?: "")?.toInt()?.let {
            (requireView().findViewById<View>(R.id.debitCardOverrideSpinner) as AppCompatSpinner).setSelection(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_qa_settings, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Each adapter is set before its selection listener is attached, and the order of the two
     * spinners does not affect each other.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireView().findViewById<View>(R.id.toolbar) as Toolbar).setNavigationOnClickListener(DispatchClickListener(this, 7))
        (requireView().findViewById<View>(R.id.time_override_formfield) as VoyagerTextInputLayout).editText.doAfterTextChanged { editable: Editable? ->
            val string = editable?.toString() ?: ""
            // This runs after every text change, including each keystroke. The trimmed text, for
            // example "12:00" from " 12:00 ", is parsed and stored in the shared OVERRIDDEN_TIME
            // first, so the presenter receives the same value that is stored.
            OVERRIDDEN_TIME = TimeParser.parseOverriddenTime(string.trim())
            presenter.onOverriddenTimeChanged(OVERRIDDEN_TIME)
        }

        // userStatus
        ArrayAdapter.createFromResource(
                requireContext(),
                R.array.debitUserStatus,
                android.R.layout.simple_spinner_item
        ).also { adapter ->
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            (requireView().findViewById<View>(R.id.debitUserStatusOverrideSpinner) as AppCompatSpinner).adapter = adapter
        }
        (requireView().findViewById<View>(R.id.debitUserStatusOverrideSpinner) as AppCompatSpinner).onItemSelectedListener = DebitUserStatusSpinnerListener(this)

        // cardStatus
        ArrayAdapter.createFromResource(
                requireContext(),
                R.array.debitCardStatus,
                android.R.layout.simple_spinner_item
        ).also { adapter ->
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            (requireView().findViewById<View>(R.id.debitCardOverrideSpinner) as AppCompatSpinner).adapter = adapter
        }
        (requireView().findViewById<View>(R.id.debitCardOverrideSpinner) as AppCompatSpinner).onItemSelectedListener = DebitCardSpinnerListener(this)
    }


    companion object {
        const val INITIAL_VALUE:Int = 0
    }
}
