package app.zalnotor;

import java.util.List;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Records each view call as a command and also forwards it to the views in b.
 */
public class ZalnoTorViewState extends q4.a_2<ZalnoTorView> implements ZalnoTorView {
    @Override
    public void showOverriddenTime(String str) {
        ShowOverriddenTimeCommand showOverriddenTimeCommand = new ShowOverriddenTimeCommand(str);
        a4.h_2 queue = a;
        // The command goes to the queue before the w() check, so it is kept even when no direct
        // call happens.
        queue.d(showOverriddenTimeCommand).b((List) queue.b, showOverriddenTimeCommand);
        // Views in b are called directly only when w() is false. The command is then passed to the
        // queue again after those calls.
        if (!w()) {
            for (ZalnoTorView view : b) {
                view.showOverriddenTime(str);
            }
            a4.h_2 queue1 = a;
            queue1.d(showOverriddenTimeCommand).a((List) queue1.b, showOverriddenTimeCommand);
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
        a4.h_2 queue = this.a;
        queue.d(bindCard).b((List) queue.b, bindCard);

        if (!w()) {
            for (ZalnoTorView view : this.b) {
                view.showDebitCardStatus(str, str2, str3, str4);
            }

            a4.h_2 queue1 = this.a;
            queue1.d(bindCard).a((List) queue1.b, bindCard);
        }
    }
}
