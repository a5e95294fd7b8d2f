/*
 * A fragment that lists verification types, lets the user mark one, and requests setup for it.
 * Every callback goes through the lateinit presenter: a selection is stored in
 * presenter.otpStatus, and the list is redrawn through presenter.view.setTypes. Continue reads
 * that stored type and calls the security interactor's setUpOtp. Loading is shown while the call
 * runs, and the result goes to presenter.onSetUpRequested or handleError. A
 * "TWO_FACTOR_AUTH_SETUP" result flagged as canceled sends the router back.
 */
package com.ralrotec.ui.security.prompt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrotec.R
import com.ralrotec.data.network.data.otp.OtpStatus
import app.databinding.AbstractTwoStepVerificationPromptBinding
import com.ralrotec.ui.security.SecurityVerificationTypeRecyclerAdapter
import com.ralrotec.ui.utils.PopupFactory
import com.ralrotec.utils.setThrottledClick
import app.base.Injectable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import app.otp.OtpPresenter
import app.otp.OtpView
import app.twofactor.TwoStepVerificationBaseFragment
import verificationtype.VerificationTypeItem
import verificationtype.VerificationTypeTexts

class TwoStepVerificationPromptFragment :
    TwoStepVerificationBaseFragment(),
    OtpView,
    Injectable {

    @Inject
    lateinit var initialPresenter: OtpPresenter

    /**
     * This is separate from the injected initialPresenter, and every callback here reads this one,
     * so it must be assigned before any of them runs or the lateinit access throws.
     */
    lateinit var presenter: OtpPresenter

    /**
     * The binding is non-null only between onCreateView and onDestroyView, and the !! uses below
     * rely on that.
     */
    private var binding: AbstractTwoStepVerificationPromptBinding? = null

    private val typeAdapter =
        SecurityVerificationTypeRecyclerAdapter(
            { type ->
                if (presenter.otpStatus != type) {
                    presenter.otpStatus = type
                    // Re-render the list with only the chosen type marked as selected
                    presenter.view.setTypes(
                        OtpStatus.Type.values().map { VerificationTypeItem(it, it == type) }
                    )
                }
            },
            null,
            { type, view ->
                PopupFactory.showTextPopup(
                    view,
                    VerificationTypeTexts.getDescription(
                        resources,
                        type,
                        presenter.phone
                    )
                )
            }
        )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AbstractTwoStepVerificationPromptBinding.inflate(
            inflater,
            container,
            false
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * This is called from the continue chain's doOnSubscribe and doFinally, so both buttons stay
     * disabled only while setUpOtp is pending.
     */
    override fun showLoading(loading: Boolean) {
        binding!!.fragmentTwoStepVerificationPromptHelp.isEnabled = !loading
        binding!!.fragmentTwoStepVerificationPromptContinueBtn.isEnabled = !loading
        binding!!.fragmentTwoStepVerificationPromptProgressBar.visibility = if (loading) View.VISIBLE else View.GONE
    }

    val allowsBackNavigation = true
    override val isRetryEnabled: Boolean = false

    override fun onStart() {
        super.onStart()
        // Re-registering the same key on each start replaces the earlier listener. A bundle
        // without USER_CANCELED reads as false and is ignored.
        setFragmentResultListener("TWO_FACTOR_AUTH_SETUP") { _, bundle ->
            if (bundle.getBoolean("USER_CANCELED")) {
                presenter.router?.goBack()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            fragmentTwoStepVerificationPromptHelp.setThrottledClick {
                presenter.router?.openExternalUrl(
                    presenter.userRepository.getString(R.string.two_step_verification_help_url)
                )
            }

            fragmentTwoStepVerificationPromptContinueBtn.setThrottledClick {
                // Local copies make the chain capture the presenter and interactor present at
                // click time.
                val presenter = presenter
                val type = presenter.otpStatus
                // With no type selected, the click does nothing.
                if (type != null) {
                    val interactor = presenter.securityInteractor
                    // fromCallable defers setUpOtp until subscription, after doOnSubscribe shows
                    // loading. doFinally clears it on success, error or disposal, and the
                    // presenter holds the disposable.
                    presenter.addDisposable(
                        Single.fromCallable { type }
                            .flatMap { interactor.setUpOtp(it) }
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe { presenter.view.showLoading(true) }
                            .doFinally { presenter.view.showLoading(false) }
                            .subscribe({ presenter.onSetUpRequested(it) }, { presenter.handleError(it) })
                    )
                }
            }

            typesRecycler.run {
                adapter = typeAdapter
                layoutManager = LinearLayoutManager(context)
            }
        }
    }

    /**
     * The whole item list is replaced and fully redrawn.
     */
    override fun setTypes(types: List<VerificationTypeItem>) {
        typeAdapter.items = types
        typeAdapter.notifyDataSetChanged()
    }

}
