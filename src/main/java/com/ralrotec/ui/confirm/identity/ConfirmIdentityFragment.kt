/*
 * Drives an identity confirmation screen where the user picks a verification mode from a spinner,
 * then enters either a birthday or the last SSN digits. Each input change is copied into the
 * presenter's state via updateState(state.copy(...)), and showMode writes a state back into the
 * widgets. Continue launches an Rx chain whose subscription is handed to the presenter. A
 * keyboard-height listener is rebuilt with each view and attached only while resumed.
 */
package com.ralrotec.ui.confirm.identity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import app.birthday.dateErrorMessage
import app.birthday.setupDateInputMask
import app.inappmessaging.ResponseMapper
import app.inappmessaging.ResultConsumer
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ralrotec.R
import com.ralrotec.data.network.data.repository.SwitchingConsumer
import com.ralrotec.ui.base.BasePresenter
import com.ralrotec.ui.confirm.identity.presentation.ConfirmIdentityPresenter
import com.ralrotec.ui.registration.birthday.view.DateInputMask
import com.ralrotec.utils.addAfterTextChangedListener
import com.ralrotec.utils.setThrottledClick
import com.ralrotec.utils.hideKeyboard
import app.ui.handlers2.BaseHiltFragment
import app.ui.handlers2.ClickDispatcher
import app.ui.handlers2.ModeComparator
import app.ui.handlers2.ScrollToBottomRunnable
import app.base.Injectable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import app.keyboard.KeyboardHeightListener
import spinner.ModeItem
import tasks.PresenterCallable
import io.reactivex.internal.operators.single.SingleFromCallable
import app.confirm.identity.ConfirmIdentityView

class ConfirmIdentityFragment : BaseHiltFragment(),
    ConfirmIdentityView, Injectable, DateInputMask.OnDateEnteredListener {

    @Inject
    lateinit var factory: ConfirmIdentityPresenter.Factory

    /**
     * Every listener below reads this, so it must be assigned before the view takes input; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: ConfirmIdentityPresenter

    /**
     * Built on first access from the "screen" argument; a missing argument or one that is not a
     * ConfirmIdentityScreen fails at the !! assertion, and factory must already be injected.
     */
    @JvmField val initialPresenter: Lazy<ConfirmIdentityPresenter> = lazy {
        factory.create((arguments?.get("screen") as? ConfirmIdentityScreen)!!)
    }

    /**
     * Recreated in each onViewCreated and dropped in onDestroyView so it never outlives its view.
     */
    private var keyboardDetector: KeyboardHeightListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_confirm_identity, container, false)

    override fun onDestroyView() {
        keyboardDetector = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Pairs with the add in onResume so each resume attaches the listener only once.
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardDetector)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // onViewCreated runs before onResume, so the detector exists by this point.
        view?.viewTreeObserver?.addOnGlobalLayoutListener(keyboardDetector)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        keyboardDetector = KeyboardHeightListener(requireView()) { _, isKeyboardOpen ->
            if (isKeyboardOpen) {
                // this.view is re-read because the callback may run after the view is gone; post
                // defers the runnable to a later pass of the main message queue.
                this.view?.findViewById<NestedScrollView>(R.id.fragmentConfirmIdentityScroll)
                    ?.apply { post(ScrollToBottomRunnable(this@ConfirmIdentityFragment)) }
            }
        }
        requireView().findViewById<Toolbar>(R.id.toolbar)!!
            .setNavigationOnClickListener(ClickDispatcher(this, 0))
        requireView().findViewById<Button>(R.id.fragmentConfirmIdentityContinueButton)!!.setThrottledClick {
            hideKeyboard()
            val basePresenter: BasePresenter<*> = presenter
            // Runs the callable, flat-maps its result through ResponseMapper, then delivers
            // success to SwitchingConsumer and errors to ResultConsumer on the main thread; the
            // Disposable is registered with the presenter.
            basePresenter.addDisposable(
                SingleFromCallable(PresenterCallable(basePresenter, 4))
                    .flatMap(ResponseMapper(basePresenter, 1) as io.reactivex.functions.Function<Any, io.reactivex.SingleSource<Any>>)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SwitchingConsumer(basePresenter, 2), ResultConsumer(basePresenter, 5))
            )
        }
        requireView().findViewById<AppCompatSpinner>(R.id.fragmentConfirmIdentityModeSpinner)!!
            .onItemSelectedListener = modeSelectedListener

        // Items are ordered by ModeComparator, while modeSelectedListener and showMode map
        // positions through Mode.index, so that order must match each mode's index for a selection
        // to resolve correctly.
        requireView().findViewById<AppCompatSpinner>(R.id.fragmentConfirmIdentityModeSpinner)!!
            .adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_list_item_1,
            ConfirmIdentityPresenter.Mode.values().sortedWith(ModeComparator()).map { ModeItem(resources, it) }
        )

        requireView().findViewById<TextInputEditText>(R.id.fragmentConfirmIdentityBirthdayEditText)!!
            .setupDateInputMask(this)

        requireView().findViewById<EditText>(R.id.fragmentConfirmIdentityInputLastSSN)!!
            .addAfterTextChangedListener { presenter.updateState(presenter.state.copy(lastDigitsSSN = it)) }
    }

    override fun setProgressVisible(show: Boolean) {
        requireView().findViewById<Button>(R.id.fragmentConfirmIdentityContinueButton)!!.isEnabled =
            show
    }

    /**
     * Returns true even when router is null, so back is always reported as handled.
     */
    override fun onBackPressed(): Boolean {
        presenter.router?.finish()
        return true
    }

    override fun onDateEntered(date: Date) {
        presenter.updateState(presenter.state.copy(birthday = date))
    }

    /**
     * Clearing birthday stops an invalid entry from leaving the last valid date in the state.
     */
    override fun onDateError(errorType: DateInputMask.OnDateEnteredListener.ErrorType) {
        requireView().findViewById<TextInputLayout>(R.id.fragmentConfirmIdentityBirthdayInputLayout)!!
            .error = dateErrorMessage(resources, errorType)
        presenter.updateState(presenter.state.copy(birthday = null))
    }

    /**
     * For example, a birthday of 5 March 1990 is shown as 03/05/1990 under the US locale; a null
     * birthday empties the field.
     */
    override fun showMode(state: ConfirmIdentityPresenter.State) {
        requireView().findViewById<AppCompatSpinner>(R.id.fragmentConfirmIdentityModeSpinner)!!
            .setSelection(state.mode.index)

        requireView().findViewById<TextInputEditText>(R.id.fragmentConfirmIdentityBirthdayEditText)!!
            .setText(
                if (state.birthday != null) SimpleDateFormat("MM/dd/yyyy", Locale.US).format(state.birthday)
                else ""
            )

        requireView().findViewById<EditText>(R.id.fragmentConfirmIdentityInputLastSSN)!!
            .setText(state.lastDigitsSSN)
    }

    private val modeSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // A position with no matching index leaves state and visibility unchanged. Only
            // DATE_OF_BIRTH shows the birthday field and only SSN shows the SSN field; any other
            // mode hides both.
            ConfirmIdentityPresenter.Mode.values().find { it.index == position }?.let {
                presenter.updateState(presenter.state.copy(mode = it))
                requireView().findViewById<TextInputLayout>(R.id.fragmentConfirmIdentityBirthdayInputLayout)!!
                    .visibility = if (presenter.state.mode == ConfirmIdentityPresenter.Mode.DATE_OF_BIRTH) View.VISIBLE else View.GONE

                requireView().findViewById<EditText>(R.id.fragmentConfirmIdentityInputLastSSN)!!
                    .visibility = if (presenter.state.mode == ConfirmIdentityPresenter.Mode.SSN) View.VISIBLE else View.GONE
            }
        }

        // The state keeps its last mode.
        override fun onNothingSelected(parent: AdapterView<*>?) { }
    }

}
