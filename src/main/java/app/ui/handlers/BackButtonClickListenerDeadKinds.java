// Kinds of BackButtonClickListener that nothing builds, moved here unchanged (they name classes that exist nowhere): onClick kinds 1 (the asset page back), 3, 7.
package app.ui.handlers;


/**
 * Runs one of three screen actions, chosen by the type field, and casts target to the screen class
 * that case expects, so a target of the wrong class throws ClassCastException. Type 1 tracks the
 * back tap with the current asset's symbol, hides the keyboard and goes back if a navigator is
 * set. Type 3 shows details for the selected asset, if one is selected. Type 7 hands the back
 * press to the SSN registration fragment. Any other type does nothing.
 */
final class BackButtonClickListenerDeadKinds {
    public int kind, caseId, type;
    public Object target;

    public final void onClick(android.view.View view) {
        switch (type) {
            case 1: {
                CurrencyDetailsFragment fragment = (CurrencyDetailsFragment) target;
                HashMap map = new HashMap<>();
                map.put(AnalyticsDimension.CURRENCYSYMBOL, fragment.getPresenter().currency.getSymbol());
                fragment.getAnalytics().trackEvent(R.string.asset_detail_tapped_back_button,
                        R.string.asset_detail_page_title, null, map);
                AnalyticsDelegate.hideKeyboard(fragment, null, 1);
                Navigator navigator = fragment.getPresenter().navigator;
                // The navigator may be null; the tap is still tracked and the keyboard hidden, but
                // no navigation happens.
                if (navigator != null) {
                    navigator.goBack();
                }
                break;
            }
            case 3: {
                ZalneLorWithdrawFragment fragment = (ZalneLorWithdrawFragment) target;
                ZalneLorWithdrawPresenter presenter = fragment.getPresenter();
                TransferAvailableAsset selectedAsset = presenter.selectedAsset;
                if (selectedAsset != null) {
                    presenter.view.showAssetDetails(selectedAsset.symbol);
                }
                break;
            }
            case 7:
                ((RegistrationSsnFragment) target).handleBack();
                break;
        }
    }

}
