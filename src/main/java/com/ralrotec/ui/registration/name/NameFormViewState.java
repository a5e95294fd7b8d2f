/*
 * Queues each NameFormView command in Moxy's view commands and runs it on every attached view.
 * With no view attached, the command is only queued and is replayed when a view attaches. Each tag
 * is its method's name, so AddToEndSingleTagStrategy keeps one command per method.
 */
package com.ralrotec.ui.registration.name;

import java.util.function.Consumer;

import app.profile.name.NameFormView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;

/**
 * The name step's Moxy view state (NameFormView's commands): each call goes to the attached views and is kept,
 * the last one per method, for a view that attaches later (the presenter calls it from its constructor).
 */
public class NameFormViewState extends MvpViewState<NameFormView> implements NameFormView {

    /**
     * Example: showFirstNameError("a"), then hideFirstNameError, then showFirstNameError("b"). The
     * second show removes the first and goes to the end, so a new view replays hide and then
     * show("b").
     */
    private void apply(String tag, Consumer<NameFormView> call) {
        // apply here is only used for replay to views that attach later. Live views get the call
        // directly below.
        ViewCommand<NameFormView> command = new ViewCommand<NameFormView>(tag, AddToEndSingleTagStrategy.class) {
            @Override
            public void apply(NameFormView view) {
                call.accept(view);
            }
        };
        viewCommands.beforeApply(command);
        // The command stays queued when no view is attached, so nothing is lost before attach.
        if (hasNotView()) {
            return;
        }
        for (NameFormView view : views) {
            call.accept(view);
        }
        // Lets the strategy act once the command has run on the views.
        viewCommands.afterApply(command);
    }

    @Override
    public void showFirstNameError(String message) {
        apply("showFirstNameError", view -> view.showFirstNameError(message));
    }

    @Override
    public void hideFirstNameError() {
        apply("hideFirstNameError", NameFormView::hideFirstNameError);
    }

    @Override
    public void showLastNameError(String message) {
        apply("showLastNameError", view -> view.showLastNameError(message));
    }

    @Override
    public void hideLastNameError() {
        apply("hideLastNameError", NameFormView::hideLastNameError);
    }

    @Override
    public void showLoadingIndicator(boolean showIndicator) {
        apply("showLoadingIndicator", view -> view.showLoadingIndicator(showIndicator));
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        apply("setButtonEnabled", view -> view.setButtonEnabled(enabled));
    }

    @Override
    public void showSubTitle(boolean show) {
        apply("showSubTitle", view -> view.showSubTitle(show));
    }
}
