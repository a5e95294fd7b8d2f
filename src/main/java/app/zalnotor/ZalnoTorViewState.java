package app.zalnotor;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Records each view call as a command and also forwards it to the attached views.
 */
public class ZalnoTorViewState extends MvpViewState<ZalnoTorView> implements ZalnoTorView {
    @Override
    public void showOverriddenTime(String str) {
        ShowOverriddenTimeCommand showOverriddenTimeCommand = new ShowOverriddenTimeCommand(str);
        // The command goes to the queue before the hasNotView() check, so it is kept even when no direct
        // call happens.
        viewCommands.beforeApply(showOverriddenTimeCommand);
        // Views are called directly only when hasNotView() is false. The command is then passed to the
        // queue again after those calls.
        if (!hasNotView()) {
            for (ZalnoTorView view : views) {
                view.showOverriddenTime(str);
            }
            viewCommands.afterApply(showOverriddenTimeCommand);
        }
    }

    public class OnBindCommand extends ViewCommand<ZalnoTorView> {
        public final String baseUrl;
        public final String socketUrl;
        public final String registrationStatus;
        public final String cardStatus;

        public OnBindCommand(String s, String s1, String s2, String s3) {
            // Tagged "onBind", but it replays showDebitCardStatus with the four stored strings in
            // their original order.
            super("onBind", AddToEndSingleStrategy.class);
            baseUrl = s;
            socketUrl = s1;
            registrationStatus = s2;
            cardStatus = s3;
        }
        @Override
        public void apply(ZalnoTorView view) {
            view.showDebitCardStatus(baseUrl, socketUrl, registrationStatus, cardStatus);
        }
    }

    public class ShowOverriddenTimeCommand extends ViewCommand<ZalnoTorView> {
        public final String time;
        public ShowOverriddenTimeCommand(String str) {
            super("showOverriddenTime", AddToEndSingleStrategy.class);
            this.time = str;
        }
        @Override
        public void apply(ZalnoTorView view) {
            view.showOverriddenTime(this.time);
        }
    }

    @Override
    public void showDebitCardStatus(String str, String str2, String str3, String str4) {
        OnBindCommand bindCard=new OnBindCommand(str, str2, str3, str4);
        viewCommands.beforeApply(bindCard);

        if (!hasNotView()) {
            for (ZalnoTorView view : this.views) {
                view.showDebitCardStatus(str, str2, str3, str4);
            }

            viewCommands.afterApply(bindCard);
        }
    }
}
