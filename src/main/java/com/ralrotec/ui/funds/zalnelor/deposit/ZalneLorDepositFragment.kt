/*
 * Shows where and how to deposit one crypto asset, acting as the view that its presenter drives.
 * The presenter calls showLoadingIndicator, setTitle, setBlockchainInfo, showDetails or
 * showErrorWithRetry, and the click handlers read presenter.depositDetails back to copy the
 * address or tag. The binding exists only between onCreateView and onDestroyView. The
 * detailsDisplayed flag, cleared in onDestroyView, makes page-view tracking, the fade-in and the
 * tag warning run on the first showDetails of each view. Printing captures the content block as a
 * bitmap.
 */
package com.ralrotec.ui.funds.zalnelor.deposit

import app.camera.support.ChartIconFactory

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import ui.common.clicks.HiltZalneLorDepositFragmentBase
import bitmaps.createViewBitmap
import com.ralrotec.R
import com.ralrotec.data.analytics.AnalyticsDimension
import com.ralrotec.ui.dialogs.DefaultSimpleDialog
import com.ralrotec.ui.error.UserError
import com.ralrotec.ui.utils.DialogType
import com.ralrotec.utils.setThrottledClick
import app.torrivik.ZalneLorDepositPresenter
import app.torrivik.ZalneLorDepositView
import app.databinding.AppBarContentBinding as FragmentCryptoTransferDepositBinding
import deposit.DepositDetails
import extensions.printBitmap
import extensions.trackClick
import javax.inject.Inject
import app.ui.AppUtils.Companion.renderQrCode

class ZalneLorDepositFragment :
    HiltZalneLorDepositFragmentBase(), ZalneLorDepositView {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    // Fields

    private var binding: FragmentCryptoTransferDepositBinding? = null

    /**
     * Set by the first showDetails call and cleared in onDestroyView, so a recreated view repeats
     * the one-time steps.
     */
    private var detailsDisplayed = false

    @Inject
    lateinit var factory: ZalneLorDepositPresenter.Factory

    // Presenter
    lateinit var presenter: ZalneLorDepositPresenter

    // Analytics
    var analyticsParams: HashMap<AnalyticsDimension, Any>? = null

    /**
     * Presenter created lazily for the [ZalneLorDepositScreen] passed in the fragment arguments.
     */
    val initialPresenter by lazy {
        // The "screen" argument is required: if it is missing or not a
        // ZalneLorDepositScreen, the first access throws a NullPointerException.
        factory.create((arguments?.get("screen") as? ZalneLorDepositScreen)!!)
    }

    // Overrides

    override fun showErrorWithRetry(error: UserError) {
        // Clears any error view already shown before adding a new one over the content block.
        removeErrorView()
        // Full alpha keeps the error visible.
        binding!!.fragmentZalneLorDepositContent.alpha = 1f
        // The retry action asks the presenter to load the deposit details again, which leads back
        // to showDetails or to this method.
        showErrorView(error, binding!!.fragmentZalneLorDepositContent) { presenter.loadDepositDetails() }
    }

    private fun setPrintButtonVisible(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so the button takes no space while hidden.
        binding!!.printButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showLoadingIndicator(show: Boolean) {
        // INVISIBLE keeps the content's layout space while the spinner shows, so the layout does
        // not jump when loading ends.
        binding!!.fragmentZalneLorDepositContent.visibility = if (show) View.INVISIBLE else View.VISIBLE
        binding!!.fragmentZalneLorDepositProgressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setTitle(asset: String) {
        binding!!.statusText.text = getString(R.string.receive_currency_sign_template, asset)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root is not attached here because the fragment adds it to the container itself.
        binding = FragmentCryptoTransferDepositBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Every binding!! access after this throws, so presenter callbacks must not reach this
        // fragment once its view is destroyed.
        binding = null
        detailsDisplayed = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.toolbar
            .setNavigationOnClickListener {
                getActivity()?.onBackPressed()
            }

        binding!!.depositAddressValue.setThrottledClick {
            trackClick()
            // analyticsParams is null until the first showDetails, so a tap before then sends null
            // parameters. Otherwise plus builds a new map with the address, or "unknown", and
            // leaves analyticsParams unchanged.
            component.trackTap(
                R.string.deposit_asset_tapped_copy_button,
                R.string.deposit_asset_page_title,
                null,
                analyticsParams
                    ?.plus(AnalyticsDimension.CRYPTO_ADDRESS to (presenter.depositDetails?.walletAddress ?: "unknown"))
            )
            // Nothing is copied until details have loaded.
            presenter.depositDetails?.walletAddress?.let { address ->
                ChartIconFactory.copyToClipboard(requireContext(), getString(R.string.wallet_address_was_copied_to_clipboard), address)
            }
        }

        binding!!.depositTagValue.setThrottledClick {
            trackClick()
            presenter.depositDetails?.destinationTag?.let { tag ->
                ChartIconFactory.copyToClipboard(requireContext(), getString(R.string.destination_tag_was_copied_to_clipboard), tag)
            }
        }

        binding!!.printButton.setThrottledClick {
            trackClick()
            component.trackTap(
                R.string.deposit_asset_tapped_print_button,
                R.string.deposit_asset_page_title,
                null,
                analyticsParams
            )
            // Get bitmap from our layout
            setPrintButtonVisible(false)
            // The print button is hidden only while the bitmap is captured, so it does not appear
            // on the printed page.
            val bitmap = binding!!.fragmentZalneLorDepositContent.createViewBitmap()
            setPrintButtonVisible(true)
            // Send the content to a printer
            context?.printBitmap(getString(R.string.print_wallet_info), bitmap)
        }
    }

    override fun setBlockchainInfo(assetName: String, blockchainName: String) {
        // Html.fromHtml turns the markup in the string resource into styled text, with the asset
        // and blockchain names filled in.
        val text = Html.fromHtml(
            getString(
                R.string.receive_warning_body,
                assetName,
                blockchainName
            )
        )
        // The warning text view is looked up inside the separator layout; the !! throws if that id
        // is absent.
        binding!!.separator.findViewById<TextView>(R.id.receive_crypto_warning_body_tv)!!.text = text
    }

    override fun showDetails(depositDetails: DepositDetails) {
        removeErrorView()

        // The QR code is sized to the view's current width and height.
        binding!!.addressQrCode.let { it.renderQrCode(depositDetails.walletAddress, it.width, it.height) }

        binding!!.depositTagGroup.visibility = when (depositDetails.destinationTag) {
            null -> View.GONE
            else -> View.VISIBLE
        }

        // With no tag, only the address text changes. With a tag such as "12345", the description
        // names the currency and the address, tag and tag QR code are all filled in.
        when (depositDetails.destinationTag) {
            null -> binding!!.depositAddressValue.text = depositDetails.walletAddress
            else -> {
                binding!!.description.text = getString(
                    R.string.copy_address_and_tag_or_scan_qr_code,
                    depositDetails.currencySign
                )
                binding!!.depositAddressValue.text = depositDetails.walletAddress
                binding!!.depositTagValue.text = depositDetails.destinationTag
                binding!!.tagQrCode.let { it.renderQrCode(depositDetails.destinationTag, it.width, it.height) }
            }
        }

        // The first display of details runs the page-view event, fade-in and tag warning once
        // per view.
        if (!detailsDisplayed) {
            detailsDisplayed = true
            // Replaces any earlier parameters with the currency dimension, which the copy and
            // print taps then reuse.
            analyticsParams = hashMapOf(AnalyticsDimension.CURRENCYSYMBOL to depositDetails.currencySign)
            component.trackValue(
                R.string.deposit_asset_page_title,
                null,
                analyticsParams
            )
            // Fades the content from its current alpha to fully opaque over 400 ms.
            binding!!.fragmentZalneLorDepositContent.animate()
                .alpha(1f)
                .setDuration(
                    400L
                )
                .setInterpolator(DecelerateInterpolator())
                .start()

            // The tag warning dialog appears only once per view, and only for assets that use a
            // destination tag.
            if (depositDetails.destinationTag != null) {
                DefaultSimpleDialog.showWithTag(
                    childFragmentManager,
                    DialogType.WARNING,
                    getString(
                        R.string.warning_send_funds_with_destination_tag,
                        depositDetails.currencySign
                    ),
                    getString(R.string.i_understand)
                )
            }
        }
    }
}

/** The deposit details' content block of fragment_crypto_transfer_deposit. */
private val FragmentCryptoTransferDepositBinding.fragmentZalneLorDepositContent get() = container
