/*
 * Shows a success dialog after an order completes and decides where to navigate when the dialog
 * closes. The presenter is built lazily from the OrderCompletedScreen stored under the "screen"
 * argument and handed to Moxy through providePresenter. onCreate sets up the layout and the
 * dismiss listener, and a shared dialog helper inflates the view. onViewCreated then styles the
 * header, title and buttons. On dismiss the keyboard is hidden and the presenter's tracker runs.
 * Navigation then either opens the review screen or goes back.
 */
package com.ralrotec.ui.currency.complete

import extensions.hideKeyboard

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.ralrotec.ui.currency.main.model.OrderDirection
import com.ralrotec.ui.review.ReviewScreen
import com.ralrotec.ui.utils.DialogType
import com.ralrotec.ui.utils.setTextOrGone
import com.ralrotec.ui.utils.bindHeader
import com.ralrotec.ui.utils.styleTitle
import com.ralrotec.ui.utils.createDialogView
import com.ralrotec.ui.utils.setupLayout
import com.ralrotec.ui.utils.setUpCoreDialogDismissListener
import com.ralrotec.ui.utils.setDescription
import orderCompleted.OrderCompletedBaseFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.layout_core_dialog.*
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.ordercompleted.OrderCompletedPresenter
import app.ordercompleted.OrderCompletedView

class OrderCompletedDialogFragment : OrderCompletedBaseFragment(), OrderCompletedView {

    @Inject
    lateinit var factory: OrderCompletedPresenter.Factory

    @InjectPresenter
    lateinit var presenter: OrderCompletedPresenter

    val initialPresenter by lazy {
        // Throws if the "screen" argument is missing or is not an OrderCompletedScreen, because
        // the safe cast gives null and !! rejects it.
        factory.create((arguments?.get("screen") as? OrderCompletedScreen)!!)
    }

    @ProvidePresenter
    fun providePresenter() = initialPresenter

    override fun setDescription(@StringRes descriptionResId: Int, assetSign: String) {
        layoutCoreDialogDescription.setDescription(getString(descriptionResId, assetSign))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupLayout()
        setUpCoreDialogDismissListener()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return createDialogView(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindHeader(DialogType.SUCCESS, layoutCoreDialogHeaderLine, layoutCoreDialogHeaderImage)
        layoutCoreDialogTitle.styleTitle()
        layoutCoreDialogButtonPrimary.setTextOrGone(layoutCoreDialogButtonPrimary.text?.toString())
        layoutCoreDialogButtonSecondary.setTextOrGone(layoutCoreDialogButtonSecondary.text?.toString())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        hideKeyboard()
        // evaluated before the direction check, so it always runs on dismiss
        val shouldOpenReview = presenter.tracker.execute()
        // Only a BUY order with a true tracker result opens review; a SELL order with a true
        // result, or any order with a false result, goes back.
        if (presenter.screen.direction == OrderDirection.BUY && shouldOpenReview) {
            presenter.router?.open(ReviewScreen)
        } else {
            presenter.router?.goBack()
        }
    }
}
