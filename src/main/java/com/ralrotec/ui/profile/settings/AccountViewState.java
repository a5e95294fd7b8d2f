/*
 * Every AccountView method goes through apply, which wraps the call in a command tagged with the
 * method's name and runs it on each attached view.
 */
package com.ralrotec.ui.profile.settings;

import java.util.function.Consumer;

import app.account2.AccountView;
import com.ralrotec.ui.error.UserError;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;

/**
 * The settings page's Moxy view state (AccountView's commands): each call goes to the attached views and is kept,
 * the last one per method, for a view that attaches later.
 */
public class AccountViewState extends MvpViewState<AccountView> implements AccountView {

    private void apply(String tag, Consumer<AccountView> call) {
        ViewCommand<AccountView> command = new ViewCommand<AccountView>(tag, AddToEndSingleTagStrategy.class) {
            @Override
            public void apply(AccountView view) {
                // Used when the queue replays the command to a view that attaches later; live
                // calls run through the loop below instead.
                call.accept(view);
            }
        };
        // Registered before the no-view check, so a call made while no view is attached is still
        // queued and replayed on attach.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AccountView view : views) {
            call.accept(view);
        }
        // Reached only when views were present; with none, the command stays as beforeApply left
        // it.
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(UserError error) {
        apply("showError", view -> view.showError(error));
    }

    @Override
    public void showLoading(boolean visible) {
        apply("showLoading", view -> view.showLoading(visible));
    }

    @Override
    public void setPushChecked(boolean value) {
        apply("setPushChecked", view -> view.setPushChecked(value));
    }

    @Override
    public void showCloseAccount() {
        apply("showCloseAccount", AccountView::showCloseAccount);
    }

    @Override
    public void showUpdateMyEmail() {
        apply("showUpdateMyEmail", AccountView::showUpdateMyEmail);
    }
}
