// Kinds of FragmentClickRouter that nothing builds, moved here unchanged (they name classes that exist nowhere): onClick kind 4 (WelneVexFragment + app.tasks.TaskRunnable). onClick kinds 0, 2, 3, 5, 7, 8 (only 1 and 6 are built).
package app.ui.click;

import app.tasks.TaskRunnable;

/**
 * kind selects the branch and target is cast to the screen type that branch expects, so a kind
 * paired with another target type throws ClassCastException.
 */
final class FragmentClickRouterDeadKinds {
    public int kind, caseId, type;
    public Object target;

    /**
     * Only kind 4 acts here. Any other kind returns without effect.
     */
    public final void onClick(android.view.View view) {
        switch (this.kind) {
            case 4: {
                WelneVexFragment fragment = (WelneVexFragment) this.target;
                int flags = WelneVexFragment.z;
                Intrinsics.e(fragment, "");
                // The no-argument Handler binds to the calling thread's looper, so the task runs
                // on the clicking thread 100 ms after the tap, not during it.
                new Handler().postDelayed(new TaskRunnable(fragment, 4), 100L);
                return;
            }
        }
    }

    /**
     * Handles kinds 0, 2, 3, 5, 7 and 8. Any other kind falls through and does nothing.
     */
    public final void onClick2(android.view.View view) {
        switch (this.kind) {
            case 0: {
                AppearanceFragment fragment = (AppearanceFragment) this.target;
                int flags = AppearanceFragment.u;
                Intrinsics.e(fragment, "");
                fragment.sendAction(AppearanceAction.FollowSystem.INSTANCE);
                return;
            }
            case 2: {
                CurrencyFragment fragment = (CurrencyFragment) this.target;
                int flags = CurrencyFragment.z;
                Intrinsics.e(fragment, "");
                fragment.getAnalytics().logEvent(R.string.trade_tapped_cancel_button, null, null, null);
                // The keyboard is hidden only while the fragment has an activity, but the click is
                // still tracked and the presenter told of the cancel.
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    ExtensionUtilsKt.hideKeyboard(activity);
                }
                AnalyticsDelegate.trackClick(fragment, null, 1);
                fragment.getPresenter().onCancelClicked();
                return;
            }
            case 3: {
                FundsFragment fragment = (FundsFragment) this.target;
                int flags = FundsFragment.A;
                Intrinsics.e(fragment, "");
                AnalyticsDelegate.trackClick(fragment, null, 1);
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    ExtensionUtilsKt.hideKeyboard(activity);
                }
                FundsPresenter presenter = fragment.getPresenter();
                TransferDirection direction = presenter.direction;
                // A null direction makes this switch throw NullPointerException, and an unlisted
                // constant throws NoWhenBranchMatchedException, so the back navigation below runs
                // only after one of the two logged cases.
                switch (direction) {
                    case WITHDRAW:
                        presenter.getAnalyticsModule().logEvent(R.string.deposit_funds_tapped_cancel_button, R.string.withdraw_funds_tapped_cancel_button, null, null);
                        break;
                    case DEPOSIT:
                        presenter.getAnalyticsModule().logEvent(R.string.deposit_funds_tapped_cancel_button, R.string.deposit_funds_page_title, null, null);
                        break;
                    default: {
                        throw new NoWhenBranchMatchedException();
                    }
                }
                // With no router set the cancel is still logged and tracked, but the screen stays.
                Navigator router = presenter.router;
                if (router != null) {
                    router.goBack();
                }
                return;
            }
            case 5: {
                LoyaltyProgramDetailsFragment fragment = (LoyaltyProgramDetailsFragment) this.target;
                int defaultFlag = LoyaltyProgramDetailsFragment.A;
                Intrinsics.e(fragment, "");
                // The view model's delegate learns of the close before the click is tracked. A
                // router is created from the factory on each click to go back.
                fragment.getViewModel().delegate.onCloseClicked();
                AnalyticsDelegate.trackClick(fragment, null, 1);
                fragment.getNavigationRouterFactory().create(fragment).goBack();
                return;
            }
            case 7: {
                ZenriRexDetailsFragment fragment = (ZenriRexDetailsFragment) this.target;
                int defCode = ZenriRexDetailsFragment.x;
                Intrinsics.e(fragment, "");
                fragment.getAnalytics().logEvent(R.string.recurring_buy_tapped_back, R.string.recurring_buy_detail_page_title, null, null);
                AnalyticsDelegate.trackClick(fragment, null, 1);
                // A null router skips only the navigation; the event is already logged and
                // tracked.
                Navigator router = fragment.requirePresenter().router;
                if (router != null) {
                    router.goBack();
                }
                return;
            }
            case 8: {
                SelectZenriRexCurrencyFragment fragment = (SelectZenriRexCurrencyFragment) this.target;
                int defValue = SelectZenriRexCurrencyFragment.w;
                Intrinsics.e(fragment, "");
                fragment.getAnalytics().logEvent(R.string.recurring_buy_select_add_tapped_back, R.string.recurring_buy_select_asset_page_title, null, null);
                AnalyticsDelegate.trackClick(fragment, null, 1);
                BasePresenter presenter = fragment.presenter;
                // An unset presenter makes Intrinsics.m run with the field name and then throw
                // null raises NullPointerException, after the event has been logged and tracked
                // but before any navigation.
                if (presenter == null) {
                    Intrinsics.m("presenter");
                    throw null;
                }
                Navigator router = presenter.router;
                if (router != null) {
                    router.goBack();
                }
                return;
            }
        }
    }

}
