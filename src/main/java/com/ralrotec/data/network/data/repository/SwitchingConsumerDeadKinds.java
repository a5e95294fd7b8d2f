// The case of SwitchingConsumer that nothing builds, moved here unchanged: kind 21 casts to
// app.strongauth.ConfirmStrongAuthenticationPresenter, which exists nowhere.
package com.ralrotec.data.network.data.repository;

import app.camera.support.ChartIconFactory;
import app.strongauth.ConfirmStrongAuthenticationPresenter;

final class SwitchingConsumerDeadKinds {
    final int kind;
    final Object target;

    SwitchingConsumerDeadKinds(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    void accept(Object obj) {
        switch (this.kind) {
            case 21:
                ConfirmStrongAuthenticationPresenter presenter4 = (ConfirmStrongAuthenticationPresenter) this.target;
                Throwable t2 = (Throwable) obj;
                presenter4.view.showError(presenter4.errorProcessor.process(ChartIconFactory.parseError(t2)));
                return;
            default:
        }
    }
}
