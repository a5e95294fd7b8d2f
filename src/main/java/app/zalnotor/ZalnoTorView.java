package app.zalnotor;

import moxy.MvpView;

/**
 * Calls reach views through ZalnoTorViewState, which stores each one as a command.
 */
public interface ZalnoTorView extends MvpView {

    void showOverriddenTime(String time);
    void showDebitCardStatus(String str, String str2, String str3, String str4);

}
