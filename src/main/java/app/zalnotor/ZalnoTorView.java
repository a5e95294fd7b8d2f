package app.zalnotor;

/**
 * Calls reach views through ZalnoTorViewState, which stores each one as a command.
 */
public interface ZalnoTorView extends app.inject.g {

    void showOverriddenTime(String time);
    void showDebitCardStatus(String str, String str2, String str3, String str4);

}
