// The two cases of SwitchingConsumer whose first-commit bodies name what the tree holds nowhere, moved here unchanged so
// that SwitchingConsumer compiles: kind 9 reads `assets` and `positionOrder.get()/set()`, which
// DefaultAvailableTransferAssetsRepository (the class that builds kind 9) does not have; kind 21 casts to
// app.strongauth.ConfirmStrongAuthenticationPresenter, which exists nowhere and which nothing builds. Stays on pending.txt.
package com.ralrotec.data.network.data.repository;

import app.camera.support.ChartIconFactory;
import app.inject.ApiErrorParser;
import app.strongauth.ConfirmStrongAuthenticationPresenter;
import app.transfer.available.DefaultAvailableTransferAssetsRepository;

final class SwitchingConsumerDeadKinds {
    final int kind;
    final Object target;

    SwitchingConsumerDeadKinds(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    void accept(Object obj) {
        switch (this.kind) {
            case 9:
                DefaultAvailableTransferAssetsRepository availableTransferAssetsRepositoryImpl = (DefaultAvailableTransferAssetsRepository) this.target;
                // Picks the first available asset when none is selected yet.
                if (!availableTransferAssetsRepositoryImpl.assets.isEmpty() && ApiErrorParser.isNullOrEmpty(availableTransferAssetsRepositoryImpl.positionOrder.get())) {
                    availableTransferAssetsRepositoryImpl.positionOrder.set(availableTransferAssetsRepositoryImpl.assets.first().getCurrency().getCode());
                }
                return;
            case 21:
                ConfirmStrongAuthenticationPresenter presenter4 = (ConfirmStrongAuthenticationPresenter) this.target;
                Throwable t2 = (Throwable) obj;
                presenter4.view.showError(presenter4.errorProcessor.process(ChartIconFactory.parseError(t2)));
                return;
            default:
        }
    }
}
