// Kinds of CallbackDispatcher that nothing builds, moved here unchanged (they name classes that exist nowhere): accept kind 19 (confirm.ConfirmPresenter). accept kinds 0, 3, 11, 17.
package app.dispatch;

import confirm.ConfirmPresenter;
import confirm.ConfirmView;

/**
 * Holds one callback whose behaviour is picked by kind. Each case casts target to the type it
 * needs, so a kind paired with a target of another type throws ClassCastException at that cast.
 * caseId and type are never read here.
 */
final class CallbackDispatcherDeadKinds {
    public int kind, caseId, type;
    public Object target;

    public final void accept(Object value) {
        // Only kind 19 acts in accept. Any other kind falls through the switch and the value is
        // ignored.
        switch (this.kind) {
            case 19: {
                ConfirmPresenter confirmPresenter = (ConfirmPresenter) this.target;
                f_2.e(confirmPresenter, "this$0");
                ((ConfirmView) confirmPresenter.d).confirm();
                break;
            }
        }
    }

    /**
     * The value's type depends on kind: a Throwable for kinds 0 and 17, an Optional holding a
     * Phone for kind 3, and a DashboardEvent for kind 11. Any other kind does nothing.
     */
    public final void accept2(Object value) {
        switch (this.kind) {
            case 0: {
                AddPlaidBankAccountPresenter this$0 = (AddPlaidBankAccountPresenter) this.target;
                Throwable th = (Throwable) value;
                f_2.e(this$0, "this$0");
                // A null navigator only skips the back step. The failure below is still reported
                // and logged.
                Navigator navigator = this$0.navigator;
                if (navigator != null) {
                    navigator.goBack();
                }
                String existingToken = this$0.screen.getExistingToken();
                // The existing token counts only when it is non-null and non-empty, so both null
                // and "" report "add". A token such as "abc" yields "Failed to relink plaid bank
                // account: " followed by the throwable.
                boolean relink = false;
                if (existingToken != null && existingToken.length() > 0) {
                    relink = true;
                }
                this$0.crashReporter.report(new IllegalStateException("Failed to " + (relink ? "relink" : "add") + " plaid bank account: " + th));
                AppLogger.logger.error(th, "Failed to connect account", new Object[0]);
                break;
            }
            case 3: {
                ConfirmFundsPresenter this$03 = (ConfirmFundsPresenter) this.target;
                Optional optional = (Optional) value;
                f_2.e(this$03, "this$0");
                ConfirmFundsView access$getView = this$03.view;
                ResendMessages resendMessages = this$03.resourceProvider;
                Phone phone = (Phone) optional.getValue();
                // The success message is built by ResendMessages from the resource provider and
                // the Phone taken out of the optional.
                access$getView.showResendCodeSuccess(ResendMessages.buildResendSuccessMessage(resendMessages, phone));
                break;
            }
            case 11: {
                PortfolioFragment this$08 = (PortfolioFragment) this.target;
                DashboardEvent dashboardEvent = (DashboardEvent) value;
                int i = PortfolioFragment.INITIAL_VALUE;
                f_2.e(this$08, "this$0");
                // One map is shared by every branch. Only the asset, slider-open and slider-close
                // events put the currency symbol into it before tracking.
                HashMap hashMap = new HashMap();
                if (dashboardEvent instanceof DashboardEvent.OnAssetClick) {
                    hashMap.put(AnalyticsDimension.CURRENCYSYMBOL, ((DashboardEvent.OnAssetClick) dashboardEvent).assetSign);
                    this$08.getComponent().trackEvent(R.string.tapped_position_cell, Integer.valueOf(R.string.portfolio_page_title), (String) null, hashMap);
                    // Mask 1 makes trackTap pass a null view, so the keyboard is closed using only
                    // the fragment.
                    AnalyticsDelegate.trackTap(this$08, (String) null, 1);
                    this$08.getViewModel().setFilter(((DashboardEvent.OnAssetClick) dashboardEvent).assetSign, ((DashboardEvent.OnAssetClick) dashboardEvent).assetName);
                } else if (dashboardEvent instanceof DashboardEvent.OnTradeClick) {
                    // A trade click sends no tracking event; it only closes the keyboard and
                    // updates the view model with the event's sign and name.
                    AnalyticsDelegate.trackTap(this$08, (String) null, 1);
                    PortfolioViewModel viewModel = this$08.getViewModel();
                    String sign = ((DashboardEvent.OnTradeClick) dashboardEvent).assetSign;
                    viewModel.setSortOrder(sign, ((DashboardEvent.OnTradeClick) dashboardEvent).assetName);
                } else if (dashboardEvent instanceof DashboardEvent.OpenSliderClick) {
                    hashMap.put(AnalyticsDimension.CURRENCYSYMBOL, ((DashboardEvent.OpenSliderClick) dashboardEvent).assetSign);
                    this$08.getComponent().trackEvent(R.string.slide_button_opened_position_cell, Integer.valueOf(R.string.portfolio_page_title), (String) null, hashMap);
                    this$08.getViewModel().setSearchQuery(((DashboardEvent.OpenSliderClick) dashboardEvent).assetSign);
                } else if (dashboardEvent instanceof DashboardEvent.CloseSliderClick) {
                    hashMap.put(AnalyticsDimension.CURRENCYSYMBOL, ((DashboardEvent.CloseSliderClick) dashboardEvent).assetSign);
                    this$08.getComponent().trackEvent(R.string.slide_button_closed_position_cell, Integer.valueOf(R.string.portfolio_page_title), (String) null, hashMap);
                    // Closing the slider refreshes the market table instead of changing a
                    // view-model setting.
                    this$08.getViewModel().marketTableController.refresh();
                } else if (dashboardEvent instanceof DashboardEvent.HeaderClick) {
                    // A header click closes the keyboard and changes the stats type but sends no
                    // tracking event. An event of any other type matches no branch and does
                    // nothing.
                    AnalyticsDelegate.trackTap(this$08, (String) null, 1);
                    this$08.getViewModel().setStatsType(((DashboardEvent.HeaderClick) dashboardEvent).statsType);
                }
                break;
            }
            case 17: {
                RegistrationNamePresenter registrationNamePresenter = (RegistrationNamePresenter) this.target;
                Throwable error3 = (Throwable) value;
                f_2.e(registrationNamePresenter, "this$0");
                // The throwable is turned into a user error, passed through the error processor,
                // and the result is shown on the view.
                registrationNamePresenter.view.showError(registrationNamePresenter.errorProcessor.process(Extensions.toUserError(error3)));
                break;
            }
        }
    }

}
