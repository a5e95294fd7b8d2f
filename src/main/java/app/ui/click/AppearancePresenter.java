package app.ui.click;

import i30.StateFlow;

import m00.Continuation;

import i00.Unit;

public interface AppearancePresenter {
    Object handleAction(AppearanceAction action, Continuation<? super Unit> continuation);

    StateFlow<AppearanceState> state();
}
