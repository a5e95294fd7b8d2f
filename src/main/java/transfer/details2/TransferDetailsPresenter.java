/*
 * Presenter for a transfer details page. loadDetails fetches the transfer named by the screen
 * through the interactor's funding API and maps it. It reports back on the main scheduler through
 * callback objects built from this presenter and a kind number. onActionClicked branches on
 * isCancellable and details: it resends the withdrawal verification, opens the interest screen, or
 * opens the transfer's additional URL. The onCancel methods reuse the same kind-numbered
 * callbacks, so a cancel request reports start, end, success and failure like the other requests.
 * cancelTransfer reloads the transfer afterwards.
 */
package transfer.details2;

import app.auth.SchedulerProvider;
import app.dashboard.stats.ActionHandler;
import app.dashboard.stats.ResultMapper;
import app.mapping.CallbackHandler;
import app.dispatch.CallbackDispatcher;
import app.funds.transfer.DispatchAdapter;
import app.inappmessaging.ActionConsumer;
import app.inappmessaging.CaseConsumer;
import app.transfer.amount.ActionDispatcher;
import app.navigation.Navigator;
import app.navigation.RouterFactory;
import com.ralrotec.data.network.data.Transfer;
import com.ralrotec.data.network.data.TransferType;
import com.ralrotec.ui.base.BasePresenter;
import com.ralrotec.ui.history.details.transfer.TransferDetailsScreen;
import com.ralrotec.ui.interest.WelneVexScreen;
import errors.ExceptionMapper;
import funding2.ApiFundingProviderHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.observable.ActionFunction;
import resources.ResourceProvider;
import transfer.details.TransferDetails;
import transfers.TransferInteractor;

import java.util.Objects;

public final class TransferDetailsPresenter extends BasePresenter<TransferDetailsView> {

  /**
   * Selects the resend branch in onActionClicked.
   */
  public boolean isCancellable;

  /**
   * onActionClicked does nothing while this is null.
   */
  public TransferDetails details;

  public final ResourceProvider resourceProvider;

  public final SchedulerProvider schedulers;

  public final TransferDetailsScreen screen;

  public final ExceptionMapper errorProcessor;

  public final TransferInteractor interactor;

  public TransferDetailsPresenter(
      TransferDetailsScreen screen,
      TransferInteractor interactor,
      ExceptionMapper errorProcessor,
      ResourceProvider resourceProvider,
      RouterFactory routerFactory,
      SchedulerProvider schedulers) {
    super(routerFactory, null, 2);
    Intrinsics.checkNotNullParameter(screen, "screen");
    // interactor is not checked here. loadDetails and the resend path throw NullPointerException
    // through requireNonNull if it is null, before any request is made.
    Intrinsics.checkNotNullParameter(errorProcessor, "errorProcessor");
    Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
    this.screen = screen;
    this.interactor = interactor;
    this.errorProcessor = errorProcessor;
    this.resourceProvider = resourceProvider;
    this.schedulers = schedulers;
  }

  public final void loadDetails() {
    TransferInteractor interactor = this.interactor;
    String transferId = screen.getTransferId();
    Objects.requireNonNull(interactor);
    Intrinsics.checkNotNullParameter(transferId, "transferId");
    ApiFundingProviderHolder providerHolder = interactor.fundingProviderHolder;
    Objects.requireNonNull(providerHolder);
    // The chain calls getTransfer on the funding API, flatMaps through ActionFunction kind 6 and
    // maps with TRANSFER_MAPPER. subscribeOn runs the request on the io scheduler, and observeOn
    // delivers callbacks on the main scheduler. The kind 9 dispatcher runs at subscription. The
    // kind 3 adapter runs when the request ends or is disposed. The result goes to
    // ActionDispatcher kind 8 and any error to CaseConsumer kind 10. The returned subscription is
    // passed to removeDisposable.
    removeDisposable(providerHolder.getFundingApi().getTransfer(transferId).flatMap(new ActionFunction(interactor, 6))
        .map(ResultMapper.TRANSFER_MAPPER)
        .subscribeOn(this.schedulers.getIoScheduler()).observeOn(this.schedulers.getMainScheduler())
        .doOnSubscribe(new CallbackDispatcher(this, 9)).doFinally(new DispatchAdapter(this, 3))
        .subscribe(new ActionDispatcher(this, 8), new CaseConsumer(this, 10)));
  }

  public final void openAdditionalUrl(String additionalUrl) {
    // Null, empty or whitespace-only URLs such as "  " are ignored.
    if (additionalUrl == null || StringsKt.isBlank(additionalUrl)) {
      return;
    }
    Navigator router = this.router;
    if (router != null) {
      router.openExternalUrl(additionalUrl);
    }
  }

  // Cancellable transfers resend the e-mail; others open the interest screen or the additional URL.
  public final void onActionClicked() {
    boolean isCancellable = this.isCancellable;
    String transferId = null;
    // A request is made only when details and its transfer are both present and the transfer has
    // an id.
    if (isCancellable) {
      TransferDetails details = this.details;
      if (details != null) {
        Transfer transfer = details.transfer;
        if (transfer != null) {
          transferId = transfer.getId();
        }
      }
      if (transferId != null) {
        TransferInteractor interactor = this.interactor;
        Objects.requireNonNull(interactor);
        ApiFundingProviderHolder apiProvider = interactor.transferApiProvider;
        Objects.requireNonNull(apiProvider);
        // Uses the same schedulers and doFinally as loadDetails, but starts with ActionConsumer
        // kind 7. On success it runs ClickRunnable kind 0, which shows the resent-e-mail message
        // on the view.
        removeDisposable(apiProvider.getFundingApi().resendWithdrawalVerification(transferId)
            .subscribeOn(schedulers.getIoScheduler()).observeOn(schedulers.getMainScheduler())
            .doOnSubscribe(new ActionConsumer(this, 7)).doFinally(new DispatchAdapter(this, 3))
            .subscribe(new ClickRunnable(this, 0), new CaseConsumer(this, 10)));
      }
    } else {
      TransferType transferType;
      Transfer transfer;
      TransferDetails details = this.details;
      if (details != null && (transfer = details.transfer) != null) {
        transferType = transfer.getTransferType();
      } else {
        transferType = null;
      }
      // With no details, transferType stays null, which is not INTEREST, so control falls to the
      // URL branch.
      if (transferType == TransferType.INTEREST) {
        Navigator router = this.router;
        if (router != null) {
          router.open(WelneVexScreen.INSTANCE);
        }
      } else {
        String transferAdditionalUrl;
        Transfer currentTransfer;
        TransferDetails currentDetails = this.details;
        if (currentDetails != null && (currentTransfer = currentDetails.transfer) != null) {
          transferAdditionalUrl = currentTransfer.getTransferAdditionalUrl();
        } else {
          transferAdditionalUrl = null;
        }
        // The URL is read again from details before opening, and openAdditionalUrl repeats the
        // blank check. A blank URL therefore ends here without a call.
        if (!(transferAdditionalUrl == null || StringsKt.isBlank(transferAdditionalUrl))) {
          String additionalUrl = null;
          TransferDetails latestDetails = this.details;
          if (latestDetails != null) {
            Transfer latestTransfer = latestDetails.transfer;
            if (latestTransfer != null) {
              additionalUrl = latestTransfer.getTransferAdditionalUrl();
            }
          }
          openAdditionalUrl(additionalUrl);
        }
      }
    }
  }

  /** The router while a view is attached, else null. */
  public final Navigator getNavigator() {
    return router;
  }

  /** What the page's cancel button sends its request through (apiProvider.api.cancelDeposit/cancelWithdrawal). */
  public final TransferInteractor getTransferRepository() {
    return interactor;
  }

  /** The cancel request started: the cancel button is off and the loading shows. */
  public final void onCancelStarted() {
    new CallbackHandler(this, 10).accept(null);
  }

  /** The cancel request ended either way: loading hidden, cancel button on again. */
  public final void onCancelFinished() {
    new ActionDispatcher(this, 1).run();
  }

  /** Shows the cancelled message, then reloads the transfer (see cancelTransfer). */
  public final void onCancelSucceeded() {
    new ActionHandler(this, 1).run();
  }

  public final void onCancelFailed(Throwable error) {
    // The error goes to the same CaseConsumer kind 10 used as the error callback of loadDetails
    // and the resend request.
    new CaseConsumer(this, 10).accept(error);
  }

  /** After a cancel went through, the transfer is read again so the page shows its new status. */
  public final void cancelTransfer() {
    loadDetails();
  }

  public interface Factory {
    /**
     * The screen passed in supplies the transfer id that loadDetails requests.
     */
    TransferDetailsPresenter create(TransferDetailsScreen screen);
  }
}
