// Kinds of CallbackDispatcher that nothing builds, moved here unchanged (they name classes that exist nowhere in the tree): accept kind 19 (confirm.ConfirmPresenter).
package app.dispatch;

import confirm.ConfirmPresenter;
import confirm.ConfirmView;

final class CallbackDispatcherDeadKinds {
    public int kind, caseId, type;
    public Object target;

    public final void accept(Object value) {
        switch (this.kind) {
            case 19: {
                ConfirmPresenter confirmPresenter = (ConfirmPresenter) this.target;
                f_2.e(confirmPresenter, "this$0");
                ((ConfirmView) confirmPresenter.d).confirm();
                break;
            }
        }
    }

}
