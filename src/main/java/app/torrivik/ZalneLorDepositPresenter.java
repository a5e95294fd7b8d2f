/*
 * Presenter for the deposit screen of one currency. On construction it sets the title and asset
 * name on the view from the screen's currency sign, then starts loading the deposit address.
 * loadDepositDetails asks the transfer API for the address and wraps it in DepositDetails. It runs
 * the request on the I/O scheduler, delivers the result on the main scheduler, and shows a loading
 * indicator while the request is active. A success stores the details and shows them; a failure is
 * mapped to a UserError and shown with a retry option.
 */
package app.torrivik;

import app.auth.SchedulerProvider;
import errors.ExceptionMapper;
import app.navigation.RouterFactory;
import app.network.api.TransferApi;

import asset.AssetNameProvider;

import com.ralrotec.ui.base.BasePresenter;
import com.ralrotec.ui.funds.zalnelor.deposit.ZalneLorDepositScreen;

import deposit.DepositDetails;

import io.reactivex.Observable;

import io.reactivex.internal.operators.observable.ObservableSingleSingle;

public final class ZalneLorDepositPresenter extends BasePresenter<ZalneLorDepositView> {
    public final ZalneLorDepositScreen screen;
    public final TransferApi walletApi;
    public final SchedulerProvider schedulers;
    public final ExceptionMapper errorProcessor;

    public DepositDetails depositDetails;

    public ZalneLorDepositPresenter(
            ZalneLorDepositScreen screen,
            TransferApi walletApi,
            AssetNameProvider blockchainRepository,
            ExceptionMapper errorProcessor,
            SchedulerProvider schedulers,
            RouterFactory routerFactory) {
        super(routerFactory, null, 2);

        this.screen = screen;
        this.walletApi = walletApi;
        this.errorProcessor = errorProcessor;
        this.schedulers = schedulers;
        String sign = screen.getCurrencySign();
        // The view calls go through the view state, which records them, so a view that attaches
        // after construction still receives the title and asset name.
        getViewState().setTitle(sign);
        getViewState()
                .setBlockchainInfo(
                        sign,
                        blockchainRepository.getAssetName(sign));
        loadDepositDetails();
    }

    public final void loadDepositDetails() {
        TransferApi walletApi = this.walletApi;
        String currencySign = screen.getCurrencySign();
        Observable depositDetailsSource = walletApi.getDepositAddress(currencySign)
                .map(response -> new DepositDetails(currencySign, currencySign, response.getData().getWalletAddress(), null))
                .toObservable();
        // The null second argument gives no default item, so a source that completes without
        // emitting ends in an error instead of a value.
        removeDisposable(new ObservableSingleSingle<>(depositDetailsSource, null)
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainScheduler())
                .doOnSubscribe(disposable -> getViewState().showLoadingIndicator(true))
                .doFinally(() -> getViewState().showLoadingIndicator(false))
                .subscribe(
                        details -> getViewState().showDetails(depositDetails = (DepositDetails) details),
                        throwable -> getViewState().showErrorWithRetry(errorProcessor.process(app.camera.support.ChartIconFactory.toError((Throwable) throwable)))));
    }

    public interface Factory {
        ZalneLorDepositPresenter create(ZalneLorDepositScreen screen);
    }

}
