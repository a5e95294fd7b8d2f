/*
 * View model that only stores the repository it is given; it extends ClearableDisposer and adds no
 * behaviour of its own.
 */
package app.transfer.assets;

import kotlin.jvm.internal.Intrinsics;

import app.rx.ClearableDisposer;

import app.transfer.available.AvailableTransferAssetsRepository;

public final class AvailableTransferAssetsViewModel extends ClearableDisposer {
    public final AvailableTransferAssetsRepository repository;

    public AvailableTransferAssetsViewModel(AvailableTransferAssetsRepository availableTransferAssetsRepository) {
        super(null, 1);
        // A null repository fails here, before it is stored.
        Intrinsics.checkNotNullParameter(availableTransferAssetsRepository, "availableTransferAssetsRepository");
        this.repository = availableTransferAssetsRepository;
    }
}
