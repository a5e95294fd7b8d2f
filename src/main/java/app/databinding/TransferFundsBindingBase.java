/*
 * Holds the transfer screen's views as public fields. Its static inflate builds the binding from
 * fragment_transfer_assets through the library's default component.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrotec.ui.funds.transfer.list.TransferAssetsHeaderView;
import com.ralrotec.ui.funds.transfer.list.TransferAssetsItemView;

/**
 * Views of the transfer assets screen: two headers, four transfer rows and the progress bar.
 * TransferFundsBinding fills it from fragment_transfer_assets.
 */
public abstract class TransferFundsBindingBase extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appbarLayout;
    @NonNull
    public final TransferAssetsItemView depositUsdItemView;
    @NonNull
    public final ProgressBar loadingProgressBar;
    @NonNull
    public final TransferAssetsItemView receiveCryptoItemView;
    @NonNull
    public final ConstraintLayout scrollingContainer;
    @NonNull
    public final TransferAssetsItemView sendCryptoItemView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TransferAssetsHeaderView transferCryptoHeaderView;
    @NonNull
    public final TransferAssetsHeaderView transferUsdHeaderView;
    @NonNull
    public final TransferAssetsItemView withdrawUsdItemView;

    /**
     * Arguments are positional, and progress is stored as loadingProgressBar. The four item views
     * share TransferAssetsItemView and the two headers share TransferAssetsHeaderView, so
     * swapping, say, depositUsdItemView and withdrawUsdItemView would compile but bind each field
     * to the other row's view.
     */
    public TransferFundsBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appbarLayout, TransferAssetsItemView depositUsdItemView, ProgressBar progress
        , TransferAssetsItemView receiveCryptoItemView, ConstraintLayout scrollingContainer
        , TransferAssetsItemView sendCryptoItemView, Toolbar toolbar
        , TransferAssetsHeaderView transferCryptoHeaderView, TransferAssetsHeaderView transferUsdHeaderView
        , TransferAssetsItemView withdrawUsdItemView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbarLayout = appbarLayout;
        this.depositUsdItemView = depositUsdItemView;
        this.loadingProgressBar = progress;
        this.receiveCryptoItemView = receiveCryptoItemView;
        this.scrollingContainer = scrollingContainer;
        this.sendCryptoItemView = sendCryptoItemView;
        this.toolbar = toolbar;
        this.transferCryptoHeaderView = transferCryptoHeaderView;
        this.transferUsdHeaderView = transferUsdHeaderView;
        this.withdrawUsdItemView = withdrawUsdItemView;
    }

    @androidx.annotation.NonNull
    public static TransferFundsBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // There is no one-argument overload here, so callers pass root and attachToRoot
        // themselves. The tree is added to root only when attachToRoot is true and root is not
        // null.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.fragment_transfer_assets, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
