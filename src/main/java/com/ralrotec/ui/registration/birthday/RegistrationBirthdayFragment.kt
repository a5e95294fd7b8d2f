/*
 * Runs the registration birthday step. The date field is passed to setupDateInputMask with this
 * fragment as the date listener. The fragment stores an accepted date on the presenter and enables
 * the confirm button only for it. Tapping confirm sends that date to the repository as personal
 * info on an IO thread and saves the result. A progress bar takes the button's place until the
 * request ends.
 */
package com.ralrotec.ui.registration.birthday

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import app.registration.birthday.BirthdayPresenter
import app.registration.birthday.BirthdayView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ralrotec.R
import com.ralrotec.data.network.data.PersonalInfo
import com.ralrotec.ui.registration.birthday.view.DateInputMask.OnDateEnteredListener
import com.ralrotec.ui.registration.birthday.view.DateInputMask.OnDateEnteredListener.ErrorType
import com.ralrotec.utils.setThrottledClick
import app.databinding.BirthdayBinding
import app.base.Injectable
import java.util.Date
import javax.inject.Inject
import com.ralrotec.utils.hideKeyboard
import app.birthday.BirthdayHiltFragment
import app.birthday.errorMessage
import app.birthday.setupDateInputMask
import app.shared.SharedHelpers.Companion.handleBack
import app.inappmessaging.ResultConsumer
import com.ralrotec.data.network.data.repository.SwitchingConsumer

class RegistrationBirthdayFragment :
    BirthdayHiltFragment(),
    BirthdayView,
    Injectable,
    OnDateEnteredListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: BirthdayBinding? = null

    @Inject
    lateinit var presenterFactory: BirthdayPresenter.Factory

    /**
     * Every callback below reads this; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: BirthdayPresenter

    /** The presenter the Moxy binder (BirthdayPresenterBinder) hands to the view. */
    @JvmField val presenterLazy = lazy { initialPresenter }

    /**
     * Created from the factory on first access and reused afterwards. If the "screen" argument is
     * missing or is another type, the !! throws NullPointerException.
     */
    val initialPresenter: BirthdayPresenter by lazy {
        presenterFactory.create((arguments?.get("screen") as? RegistrationBirthdayScreen)!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        component.trackScreen(R.string.on_boarding_page_6_page_title, null)
        binding = BirthdayBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar's navigation icon runs the same routine as back and ignores its result.
        requireView().findViewById<Toolbar>(R.id.toolbar)!!
            .setNavigationOnClickListener { onBackPressed() }

        requireView().findViewById<AppCompatButton>(R.id.confirmButton)!!.setThrottledClick {

            component.trackTap(
                R.string.on_boarding_tapped_continue_button,
                R.string.on_boarding_page_6_page_title,
                null,
                null
            )
            hideKeyboard()

            // The date sent is whatever onDateEntered last stored there; that callback is also
            // what enables this button.
            val presenter = presenter
            val interactor = presenter.interactor
            val birthDate = presenter.birthDate
            // savePersonalInfo in doOnSuccess runs on the IO scheduler. The indicator is shown on
            // subscription and hidden by doFinally on the main thread, whether the call succeeds,
            // fails or is disposed. The chain is registered with the presenter through
            // addDisposable.
            presenter.addDisposable(
                interactor.repository.updatePersonalInfo(PersonalInfo(dateOfBirth = birthDate))
                    .doOnSuccess { interactor.savePersonalInfo(it) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { presenter.viewState.showLoadingIndicator(true) }
                    .doFinally { presenter.viewState.showLoadingIndicator(false) }
                    .subscribe(SwitchingConsumer(presenter, 16), ResultConsumer(presenter, 18))
            )
        }

        setupDateInputMask(requireView().findViewById<TextInputEditText>(R.id.birthdayEditText), this)
    }

    override fun onDateEntered(date: Date) {
        presenter.birthDate = date

        // Any later edit first reports onDateError with NONE, which disables the button again. So
        // it stays enabled only while the text holds an accepted date.
        requireView().findViewById<AppCompatButton>(R.id.confirmButton)!!.isEnabled = true
    }

    override fun onDateError(errorType: ErrorType) {
        // The mask calls this with NONE on every reformat. The layout then shows whatever
        // errorMessage returns for NONE, and the button stays disabled until a full date in range
        // arrives.
        requireView().findViewById<TextInputLayout>(R.id.birthdayInputLayout)!!.error =
            resources.errorMessage(errorType)

        requireView().findViewById<AppCompatButton>(R.id.confirmButton)!!.isEnabled = false
    }

    override fun showLoadingIndicator(showIndicator: Boolean) {
        // INVISIBLE rather than GONE keeps both views' layout space, so the screen does not shift
        // while they swap.
        requireView().findViewById<ProgressBar>(R.id.progressBar)!!.visibility =
            if (showIndicator) View.VISIBLE else View.INVISIBLE
        requireView().findViewById<AppCompatButton>(R.id.confirmButton)!!.visibility =
            if (showIndicator) View.INVISIBLE else View.VISIBLE
    }

    override fun onBackPressed(): Boolean {
        // Back is always reported as handled, even when there is no router and nothing happens.
        presenter.router?.let { handleBack(it, presenter.screen.forcedToStep) }
        return true
    }

    override fun setSubTitle(subTitle: Int) {
        requireView().findViewById<TextView>(R.id.fragmentRegistrationBirthdaySubTitle)!!.setText(subTitle)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
