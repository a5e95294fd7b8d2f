// Kinds of CallbackHandler that nothing builds, moved here unchanged (they name classes that exist nowhere): accept kind 4 (DashboardViewModel.navigationEvents, SearchPlugin internals).
package app.mapping;


final class CallbackHandlerDeadKinds {
    public int kind, caseId, type;
    public Object target;

    public void accept2(final Object value) {
        switch (kind) {
            case 4:
                DashboardViewModel this$0 = (DashboardViewModel) target;
                Boolean shouldShow = (Boolean) value;
                f_2.e(this$0, "this$0");
                f_2.d(shouldShow, "shouldShow");
                // Only true opens the two-step prompt; false does nothing.
                if (shouldShow) {
                    this$0.navigationEvents.a(new NavigationEvent.ScreenNavigation(new TwoStepVerificationPromptScreen(), false, 2));
                }
                break;
        }
    }

}
