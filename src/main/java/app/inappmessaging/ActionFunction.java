/*
 * Implements a three-way function whose `kind`, fixed at construction, picks which operation
 * `apply` runs, with `receiver` and `argument` captured up front and the third value taken from
 * `apply`'s input. Kind 0 builds the campaign-fetch `Maybe` for in-app messaging, handing the
 * network fetch to `SwitchingFunction` kind 0. Kind 1 turns a link success and one chosen link
 * account into an add-bank-account request. Every other kind sends a status update for the
 * captured id. Each branch casts its inputs, so the objects passed in must match the kind or
 * `apply` throws `ClassCastException`.
 */
package app.inappmessaging;

import analytics.EventsManagerConsumer;
import app.camera.support.DeviceHelperConsumer;
import account.bank.BankAccountRepository;
import bankapi.BankApiHolder;
import consumers.CoreConsumer;
import kotlincollections.CollectionSizes;
import kotlinsupport.RuntimeChecks;
import logging.HeadlessLogUtil;
import lorlatia.ZenriRexRepository;
import rxcompletable.SingleToCompletable;
import rxcore.MaybeStream;
import rxcore.SingleStream;
import rxfunctions.Function2;
import rxoperators.EmptyMaybe;
import rxoperators.FilterMaybe;
import sdkserving.SeenCampaignList;

import com.ralrotec.data.network.data.PlaidBankAccount;
import com.ralrotec.data.network.data.PlaidBankAccountKt;
import com.ralrotec.data.network.data.PlaidLinkAccount;
import com.ralrotec.data.network.data.PlaidLinkSuccessMetadata;
import com.ralrotec.data.network.data.UpdateZenriRexStatusRequest;
import com.ralrotec.ui.bank.plaid.presenter.AddPlaidBankAccountPresenter;
import com.pelleza.link.result.LinkAccount;
import com.pelleza.link.result.LinkInstitution;
import com.pelleza.link.result.LinkSuccess;
import com.pelleza.link.result.LinkSuccessMetadata;

import io.reactivex.internal.operators.maybe.MaybeMap;
import io.reactivex.internal.operators.maybe.MaybeSwitchIfEmpty;

import java.util.ArrayList;
import java.util.Objects;

public final class ActionFunction implements Function2 {

  /**
   * Branch selector for `apply`: 0 and 1 have their own cases, and any other value, negative
   * included, falls to the default branch.
   */
  public final int kind;
  /**
   * Captured object whose type depends on `kind`: the messaging core, the presenter, or the status
   * repository.
   */
  public final Object receiver;
  public final Object argument;

  public ActionFunction(Object receiver, Object argument, int kind) {
    this.kind = kind;
    this.receiver = receiver;
    this.argument = argument;
  }

  @Override
  public final Object apply(Object o) {
    switch (kind) {
      case 0:
        {
          InAppMessagingCore core = (InAppMessagingCore) receiver;
          MaybeStream installation = (MaybeStream) argument;
          SeenCampaignList impressions = (SeenCampaignList) o;
          MaybeStream result;
          // With automatic collection off, no fetch chain is built at all and the stream emits the
          // fallback response as its one value.
          if (!core.dataCollection.isAutomaticDataCollectionEnabled()) {
            HeadlessLogUtil.logHeadlessInfo("Automatic data collection is disabled, not attempting campaign fetch from service.");
            result = MaybeStream.just(InAppMessagingCore.fallbackResponse());
          } else {
            androidx.appcompat.widget.m0 predicate = androidx.appcompat.widget.m0.b;
            // A null installation stream fails here with `NullPointerException` while the chain is
            // being assembled, not later at subscription.
            Objects.requireNonNull(installation);
            // Installation values that fail the predicate are dropped, which leaves the filtered
            // `Maybe` empty so the switch below supplies the fallback.
            FilterMaybe filtered = new FilterMaybe<>(installation, predicate);
            SwitchingFunction fetch = new SwitchingFunction(core, impressions, 0);
            // Each installation that passes the filter is mapped through `SwitchingFunction` kind
            // 0, which makes a blocking service call with the captured impressions.
            MaybeMap fetched = new MaybeMap<>(filtered, fetch);
            MaybeStream fallback = MaybeStream.just(InAppMessagingCore.fallbackResponse());
            // The fetched response or the fallback flows through the same success hooks in order:
            // the fetch log, then the core consumer, then the events manager, then the device
            // helper.
            MaybeStream logged = new MaybeSwitchIfEmpty<>(fetched, fallback)
                .doOnSuccess(FetchLogConsumer.logFetchedCampaigns)
                .doOnSuccess(new CoreConsumer(core, 2));
            EventsManager eventsManager = core.eventsManager;
            Objects.requireNonNull(eventsManager);
            MaybeStream updated = logged.doOnSuccess(new EventsManagerConsumer(eventsManager, 1));
            DeviceHelper deviceHelper = core.deviceHelper;
            Objects.requireNonNull(deviceHelper);
            // Errors from any earlier step are logged first and then replaced by
            // `EmptyMaybe.INSTANCE`, so a failed fetch becomes an empty `Maybe` instead of an
            // error.
            result = updated.doOnSuccess(new DeviceHelperConsumer(deviceHelper, 1))
                .doOnError(HeadlessLogConsumer.logServiceFetchError)
                .onErrorResumeNext(EmptyMaybe.INSTANCE);
          }
          return result;
        }
      case 1:
        {
          AddPlaidBankAccountPresenter presenter = (AddPlaidBankAccountPresenter) receiver;
          LinkSuccess success = (LinkSuccess) argument;
          LinkAccount linkAccount = (LinkAccount) o;
          // Each of the three inputs is checked under its own name before any of them is read.
          RuntimeChecks.checkParameterIsNotNull(presenter, "this$0");
          RuntimeChecks.checkParameterIsNotNull(success, "$result");
          RuntimeChecks.checkParameterIsNotNull(linkAccount, "linkAccount");
          BankAccountRepository repository = presenter.bankAccountRepository;
          String id = linkAccount.getId();
          String userId = presenter.userIdProvider.get();
          String publicToken = success.getPublicToken();
          LinkSuccessMetadata metadata = success.getMetadata();
          LinkInstitution institution = metadata.getInstitution();
          // The chosen account is converted once for the metadata's single-account slot, and its
          // id is repeated as `accountId`, the same value as `id` above.
          PlaidLinkAccount plaidAccount = PlaidBankAccountKt.toPlaidLinkAccount(linkAccount);
          String accountId = linkAccount.getId();
          Iterable accounts = metadata.getAccounts();
          // The list is sized with `CollectionSizes.sizeOrDefault`, with 10 as the default
          // capacity. Every metadata account is converted in iteration order, so three linked
          // accounts yield a three-element list.
          ArrayList<PlaidLinkAccount> list = new ArrayList<>(CollectionSizes.sizeOrDefault(accounts, 10));
          for (LinkAccount account : (Iterable<LinkAccount>) accounts) {
            list.add(PlaidBankAccountKt.toPlaidLinkAccount(account));
          }
          String linkSessionId = metadata.getLinkSessionId();
          // The public token is read a second time so that it sits both on the bank account and
          // inside its metadata.
          String publicToken1 = success.getPublicToken();
          PlaidLinkSuccessMetadata successMetadata = new PlaidLinkSuccessMetadata(institution, plaidAccount, accountId, list,
              linkSessionId, publicToken1);
          PlaidBankAccount bankAccount = new PlaidBankAccount(id, userId, publicToken, successMetadata);
          Objects.requireNonNull(repository);
          // `apiSource` is cast to `BankApiHolder`. If it holds any other type, this line throws
          // `ClassCastException` before a request is built.
          BankApiHolder apiHolder = (BankApiHolder) repository.apiSource;
          Objects.requireNonNull(apiHolder);
          SingleStream request = apiHolder.getApi().addPlaidBankAccount(bankAccount);
          Objects.requireNonNull(request);
          // The request `Single` is wrapped in `SingleToCompletable`, and that wrapper is what
          // this branch returns.
          return new SingleToCompletable<>(request);
        }
      default:
        {
          // Reached for every `kind` other than 0 and 1.
          ZenriRexRepository repository = (ZenriRexRepository) receiver;
          String zenriRexId = (String) argument;
          UpdateZenriRexStatusRequest request = (UpdateZenriRexStatusRequest) o;
          RuntimeChecks.checkParameterIsNotNull(repository, "this$0");
          RuntimeChecks.checkParameterIsNotNull(zenriRexId, "$zenriRexId");
          RuntimeChecks.checkParameterIsNotNull(request, "request");
          // Returns the API call's result unchanged. The captured id and the request from
          // `apply`'s input are its two arguments.
          return repository.getApi().updateZenriRexStatus(zenriRexId, request);
        }
    }
  }
}
