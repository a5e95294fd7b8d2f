/*
 * Exposes transfer-related work to a screen: refreshing transfer assets through the use case, and
 * loading bank accounts off the main thread with the results delivered back on it. The view model
 * holds seven injected collaborators and two publish relays, and its disposal handling comes from
 * ClearableDisposer.
 */
package app.account;

import com.ralrotec.data.network.data.BankAccount;
import com.jakewharton.rxrelay2.PublishRelay;
import io.reactivex.Completable;

import app.auth.SchedulerProvider;
import loyalty.LoyaltyRepository;
import app.rx.ClearableDisposer;
import app.transfer.available.AvailableTransferAssetsRepository;
import app.user.UserInfo;
import account.bank.BankAccountRepository;
import io.reactivex.Single;
import lorlatia.ProfileRepository;
import result.Result2;
import pc.TransferAssetsUseCase;

import java.util.List;

public final class TransferViewModel extends ClearableDisposer {

    public final AvailableTransferAssetsRepository availableTransferAssetsRepository;
    public final SessionStore transferDataSource;
    public final BankAccountRepository bankAccountRepository;
    public final ProfileRepository profileRepository;
    public final LoyaltyRepository vlpRepository;
    public final TransferAssetsUseCase transferAssetsUseCase;
    public final SchedulerProvider schedulers;

    /**
     * A publish relay gives each subscriber only values accepted after it subscribed, and it never
     * sends complete or error, so no single result can end the relay.
     */
    public final PublishRelay<Result2<UserInfo>> assetSelections = PublishRelay.create();
    public final PublishRelay<Result2<Boolean>> validationResults = PublishRelay.create();

    public TransferViewModel(
            final AvailableTransferAssetsRepository availableTransferAssetsRepository,
            final SessionStore transferDataSource,
            final BankAccountRepository bankAccountRepository,
            final ProfileRepository profileRepository,
            final LoyaltyRepository vlpRepository,
            final TransferAssetsUseCase transferAssetsUseCase,
            final SchedulerProvider schedulers
    ) {
        super(null, 1);
        this.availableTransferAssetsRepository = availableTransferAssetsRepository;
        this.bankAccountRepository = bankAccountRepository;
        this.transferDataSource = transferDataSource;
        this.profileRepository = profileRepository;
        this.vlpRepository = vlpRepository;
        this.transferAssetsUseCase = transferAssetsUseCase;
        this.schedulers = schedulers;
    }

    /**
     * Returns the use case's Completable unchanged, with no schedulers applied, unlike
     * getBankAccounts, so the caller decides where it runs.
     */
    public final Completable refreshTransferAssets() {
        return transferAssetsUseCase.execute();
    }

    public final Single<List<BankAccount>> getBankAccounts() {
        // Fetching runs on the IO scheduler, and the list or the error is delivered on the main
        // scheduler, so subscribers may touch views directly.
        return bankAccountRepository.getBankAccounts()
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainScheduler());
    }

}
