// Kinds of ActionRunnable that nothing builds, moved here unchanged (they name classes that exist nowhere): run kind 1 (only kind 2 is built).
package app.funds.confirm2;


final class ActionRunnableDeadKinds {
    public int kind, caseId, type;
    public Object target;

    public final void run() {
        switch (this.kind) {
            case 1:
                ConfirmZalneLorWithdrawPresenter withdrawPresenter =
                        (ConfirmZalneLorWithdrawPresenter) target;
                HashMap map = new HashMap<>();
                // CURRENCYSYMBOL and CURRENCY both carry the same currency value.
                map.put(AnalyticsDimension.CURRENCYSYMBOL, withdrawPresenter.screen.getCurrency());
                map.put(AnalyticsDimension.CURRENCY, withdrawPresenter.screen.getCurrency());
                map.put(AnalyticsDimension.VALUE, withdrawPresenter.screen.getAmount().getValue());
                // revenue falls back to zero when absent
                Object revenue = withdrawPresenter.screen.getRevenue();
                map.put(AnalyticsDimension.APPSFLYERREVENUE, revenue == null ? Double.valueOf(0.0) : revenue);
                withdrawPresenter.getAnalytics().trackEvent(R.string.milestones_submitted_withdraw_asset,
                        R.string.milestones_category, null, map);
                // The waiting indicator is hidden only after the event has been tracked.
                withdrawPresenter.d.showWaiting(false);
                break;
        }
    }

}
