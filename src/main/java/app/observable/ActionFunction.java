/*
 * Turns one input into one output for RxJava by switching on the integer kind given at
 * construction. Each kind casts the stored target to the receiver that branch expects and the
 * input to that branch's argument type. Kinds 2 to 10 each forward the input to one repository,
 * interactor or client call, or filter or pair values locally. Every other kind takes the default
 * branch, which rebuilds a KycStatus from a status pair. A kind must be paired with a target and
 * an input of the matching types.
 */
package app.observable;


import kotlin.collections.ArraysKt;
import app.account.LoginInteractor;
import app.address.AutocompleteClient;
import app.asset.AssetDetails;
import app.asset.DashboardState;
import currency.details.CurrencyDetailsViewModel2;
import currency.trading.CurrencyTradeRepository;
import kyc.KycStatusRepository;
import kyc.RegistrationStatusMapper;
import app.network.api.OrderApi;
import app.prefs.PreferencesHolder;
import com.ralrotec.data.network.data.ResetPasswordRequest;
import lorlatia.ZenriRexRepository;
import app.support.ResourceHelper;
import transfers.TransferInteractor;

import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.ralrotec.data.network.data.AccountVerificationStatus;
import com.ralrotec.data.network.data.AccountVerificationSubStatus;
import com.ralrotec.data.network.data.CreateUserRequest;
import com.ralrotec.data.network.data.KycStatus;
import com.ralrotec.data.network.data.PlaceOrder;
import com.ralrotec.data.network.data.Transfer;
import com.ralrotec.data.repository.auth.AuthRepositoryImpl;
import com.ralrotec.model.exception.ApplicationException;


import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableError;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleJust;
import io.reactivex.internal.operators.single.SingleMap;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import security.SecurityRepository;

import rxtasks.TaskSubscriber;

public final class ActionFunction implements Function {
    /**
     * Selects the branch in apply and never changes after construction.
     */
    public final int kind;
    /**
     * Receiver for the selected branch, cast unchecked to a different type in each case.
     */
    public final Object target;

    public ActionFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        // Casts are unchecked, so a kind constructed with the wrong target or input type throws
        // ClassCastException here, not in the constructor.
        switch (this.kind) {
            case 2:
                AuthRepositoryImpl authRepositoryImpl = (AuthRepositoryImpl) this.target;
                CreateUserRequest request = (CreateUserRequest) obj;
                // Kind 2 forwards the CreateUserRequest to the auth API's createUser and returns
                // its result untouched.
                return authRepositoryImpl.getApi().createUser(request);
            case 3:
                app.mainactivity.AccountSecurityGate holder = (app.mainactivity.AccountSecurityGate) this.target;
                Boolean it = (Boolean) obj;
                // Kind 3 ignores the Boolean value entirely and always loads from the
                // SecurityRepository held in the gate's field d.
                return ((SecurityRepository) holder.d).load();
            case 4:
                CurrencyTradeRepository currencyTradeRepository = (CurrencyTradeRepository) this.target;
                PlaceOrder placeOrder = (PlaceOrder) obj;
                // The order API is fetched from the provider on every apply rather than cached,
                // then the order is placed with it.
                Object api = currencyTradeRepository.apiOrdersProvider.get();
                return ((OrderApi) api).placeOrder(placeOrder);
            case 5:
                CurrencyDetailsViewModel2 currencyDetailsViewModel = (CurrencyDetailsViewModel2) this.target;
                DashboardState state = (DashboardState) obj;
                Iterable assets = state.assets;
                ArrayList list = new ArrayList<>();
                // Keeps each asset whose sign differs from the view model's symbol, comparing
                // null-safely. For example, symbol BTC with assets BTC, ETH and SOL yields ETH and
                // SOL, and an empty asset list yields an empty list.
                for (Object asset : assets) {
                    if (!Intrinsics.areEqual(((AssetDetails) asset).sign, currencyDetailsViewModel.symbol)) {
                        list.add(asset);
                    }
                }
                return list;
            case 6:
                TransferInteractor transferDetailsLoader = (TransferInteractor) this.target;
                Transfer transfer = (Transfer) obj;
                String zenriRexId = transfer.getZenriRexId();
                Single single;
                // A transfer with a ZenriRex id gets that ZenriRex fetched and paired with it.
                // Without an id, the pair is emitted at once with null as its second element, so
                // consumers must accept a null second value.
                if (zenriRexId != null) {
                    Single zenriRexSingle = ((ZenriRexRepository) transferDetailsLoader.zenriRexRepository).fetchZenriRex(zenriRexId);
                    single = new SingleMap(zenriRexSingle, zenriRex -> new Pair(transfer, zenriRex));
                } else {
                    single = new SingleJust(new Pair(transfer, null));
                }
                return single;
            case 7:
                LoginInteractor loginInteractor = (LoginInteractor) this.target;
                Unit unit = (Unit) obj;
                // Kind 7 discards the Unit trigger and returns the mapper's fetchState result.
                return loginInteractor.registrationStatusMapper.fetchState();
            case 8:
                PreferencesHolder emailCheckSource = (PreferencesHolder) this.target;
                String email = (String) obj;
                // Kind 8 uses the input string as the email of a forgot-password request and
                // returns the repository's result.
                return emailCheckSource.repository.forgotPassword(new ResetPasswordRequest(email, ""));
            case 9:
                AutocompleteClient autocompleteClient = (AutocompleteClient) this.target;
                FetchPlaceRequest request2 = (FetchPlaceRequest) obj;
                // The place fetch starts as soon as apply runs, not on subscription.
                // TaskSubscriber then adapts the resulting Task into a Single.
                Task<FetchPlaceResponse> task = autocompleteClient.placesClient.fetchPlace(request2);
                return new SingleCreate(new TaskSubscriber(task, new ResourceHelper()));
            case 10:
                RegistrationStatusMapper registrationStatusMapper = (RegistrationStatusMapper) this.target;
                KycStatus kycStatus = (KycStatus) obj;
                // Kind 10 maps the KycStatus directly through the registration mapper.
                return registrationStatusMapper.mapStatus(kycStatus);
            default:
                // Reached by every kind not listed above, including 0 and 1.
                KycStatusRepository kycStatusRepository = (KycStatusRepository) this.target;
                Pair statusPair = (Pair) obj;
                // Rebuilds a KycStatus from the pair's status and sub-status, leaving its other
                // two fields null. For example, PENDING with UNDER_REVIEW is emitted unchanged.
                // PENDING with any other sub-status, or any non-pending status, calls
                // getVerificationStatus. If that call fails, the rebuilt status is emitted in
                // place of the error.
                KycStatus kycStatus2 = new KycStatus((AccountVerificationStatus) statusPair.getFirst(), (AccountVerificationSubStatus) statusPair.getSecond(), null, null);
                // A pending status whose documents are being reviewed is returned as is; otherwise the current status is fetched.
                return (kycStatus2.getAccountVerificationStatus() == AccountVerificationStatus.PENDING && ArraysKt.contains(new AccountVerificationSubStatus[]{AccountVerificationSubStatus.PROCESSING_DOCUMENTS, AccountVerificationSubStatus.UNDER_REVIEW, AccountVerificationSubStatus.NEEDS_MANUAL_REVIEW}, kycStatus2.getAccountVerificationSubStatus())) ? new SingleJust(kycStatus2) : kycStatusRepository.getVerificationStatus().onErrorReturnItem(kycStatus2);
        }
    }
}
