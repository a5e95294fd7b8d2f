// Kinds of ButtonClickRouter that nothing builds, moved here unchanged (they name classes that exist nowhere): onClick kinds 0, 1, 3 (only 2 and 4 are built; they read companion constants and screen members that exist nowhere).
package app.ui.click;


final class ButtonClickRouterDeadKinds {
    public int kind, caseId, type;
    public Object target;

    public final void onClick(android.view.View view) {
        switch (this.kind) {
            case 0: {
                AppearanceFragment fragment = (AppearanceFragment) this.target;
                int magic = AppearanceFragment.u;
                Intrinsics.e(fragment, "");
                fragment.sendAction(AppearanceAction.Light.INSTANCE);
                return;
            }
            case 1: {
                UsdAccountFragment fragment = (UsdAccountFragment) this.target;
                int flags = UsdAccountFragment.w;
                Intrinsics.e(fragment, "");
                HashMap map = new HashMap();
                map.put(AnalyticsDimension.CURRENCYSYMBOL, "");
                fragment.getAnalytics().logEvent(R.string.usd_account_tapped_deposit, R.string.usd_account_page_title, null, map);
                AnalyticsDelegate.trackClick(fragment, null, 1);
                fragment.getPresenter().onDepositClicked();
                return;
            }
            case 3: {
                RegistrationBirthdayFragment fragment = (RegistrationBirthdayFragment) this.target;
                int value = RegistrationBirthdayFragment.w;
                Intrinsics.e(fragment, "");
                fragment.onBirthdayClicked();
                return;
            }
        }
    }

}
