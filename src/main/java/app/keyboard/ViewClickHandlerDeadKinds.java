// Kinds of ViewClickHandler that nothing builds, moved here unchanged (they name classes that exist nowhere): onClick kinds 0, 1, 3, 6 (only 2 and 5 are built; kind 6, the new-password update, is NewPasswordPresenter.resetPassword).
package app.keyboard;


final class ViewClickHandlerDeadKinds {
    public int kind, caseId, type;
    public Object target;

    /**
     * Dispatches on kind and casts target to that kind's screen or plugin; a kind other than 0, 1,
     * 3 or 6 falls through the switch and does nothing.
     */
    public final void onClick(android.view.View view) {
        switch (this.kind) {
            case 0: {
                MarketFragment fragment = (MarketFragment) this.target;
                // Throws at once if the handler was built without a target, before any view is
                // touched.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentExtensionsKt.hideKeyboard$default(fragment, null, 1);
                MarketPresenter presenter = fragment.getPresenter();
                BigDecimal availableBalance = presenter.availableBalance;
                // The full balance is filled in only when one is known; with a null balance the
                // amount stays as it was, but the tap below is still tracked.
                if (availableBalance != null) {
                    presenter.viewState.setAmount(availableBalance, presenter.editScale);
                }
                HashMap hashMap = new HashMap();
                hashMap.put(AnalyticsDimension.CURRENCYSYMBOL, fragment.getPresenter().assetSign);
                // Only SELL reports the sell page title; any other direction, null included,
                // reports the buy page title.
                if (fragment.getPresenter().direction == OrderDirection.SELL) {
                    fragment.getComponent().trackTap(R.string.trade_tapped_full_balance_button, R.string.trade_market_sell_page_title, null, hashMap);
                } else {
                    fragment.getComponent().trackTap(R.string.trade_tapped_full_balance_button, R.string.trade_market_buy_page_title, null, hashMap);
                }
                return;
            }
            case 1: {
                SearchPlugin searchPlugin = (SearchPlugin) this.target;
                Intrinsics.checkNotNullParameter(searchPlugin, "this$0");
                searchPlugin.searchController.reset();
                searchPlugin.hideSearch();
                searchPlugin.clearSearch();
                return;
            }
            case 3:
                MyLoyaltyLevelFragment.handleClick((MyLoyaltyLevelFragment) this.target, view);
                return;
            case 6: {
                NewPasswordFragment fragment = (NewPasswordFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The password field loses focus before the keyboard is hidden and the update
                // starts.
                ExtensionUtilsKt.clearFocus(((VoyagerTextInputLayout) fragment._$_findCachedViewById(R.id.form_password)).editText);
                fragment.getComponent().trackTap(R.string.reset_password_tapped_update_password_button, R.string.reset_password_page_title, null, null);
                FragmentExtensionsKt.hideKeyboard$default(fragment, null, 1);
                NewPasswordPresenter presenter = fragment.getPresenter();
                ResetPasswordInteractor interactor = presenter.interactor;
                // Fails with a NullPointerException here rather than inside the chain on the io
                // thread.
                Objects.requireNonNull(interactor);
                Unit unit = Unit.INSTANCE;
                // Unit is only a seed value: the single emits it once, and SwitchingFunction kind
                // 3 turns it into the interactor's update Completable, run on io with results on
                // the ui thread.
                ValueCallable source = new ValueCallable<>(unit);
                SwitchingFunction updatePassword = new SwitchingFunction(interactor, 3);
                Completable completable = new SingleFlatMapCompletable<>(source, updatePassword)
                        .subscribeOn(presenter.schedulers.io())
                        .observeOn(presenter.schedulers.ui())
                        .doOnSubscribe(new CallbackDispatcher(presenter, 17));
                // CompletableDoFinally runs this action after completion, after an error or on
                // disposal, so it runs whichever way the update ends.
                ActionConsumer finallyAction = new ActionConsumer(presenter, 8);
                // The subscription is handed to the presenter; success goes to HideLoadingAction
                // and errors to ActionHandler.
                presenter.addDisposable(new CompletableDoFinally(completable, finallyAction)
                        .subscribe(new HideLoadingAction(presenter, 6), new ActionHandler(presenter, 25)));
                return;
            }
        }
    }

}
