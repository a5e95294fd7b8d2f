/*
 * Holds the assets repository, a second repository stored under the name schedulers, and a relay
 * for transfer-limit results; construction only stores these and creates the relay.
 */
package app.transfer.available;

import account.bank.BankAccountRepository;

import app.rx.ClearableDisposer;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.jvm.internal.Intrinsics;

import result.Result2;

import transfer.TransferDirectionAmounts;

public final class AvailableTransferLimitsViewModel extends ClearableDisposer {

    public final BankAccountRepository schedulers;
    public final AvailableTransferAssetsRepository availableAssetsRepository;
    /**
     * PublishRelay keeps no last value, so a subscriber sees only results emitted after it
     * subscribes.
     */
    public final PublishRelay<Result2<TransferDirectionAmounts>> limitsRelay;

    public AvailableTransferLimitsViewModel(
            BankAccountRepository schedulers,
            AvailableTransferAssetsRepository availableTransferAssetsRepository
    ) {
        super(null, 1);
        // Only the assets repository is null-checked, so a null schedulers argument is accepted
        // and stored.
        Intrinsics.checkNotNullParameter(availableTransferAssetsRepository, "availableTransferAssetsRepository");
        this.schedulers = schedulers;
        this.availableAssetsRepository = availableTransferAssetsRepository;
        this.limitsRelay = PublishRelay.create();
    }
}
