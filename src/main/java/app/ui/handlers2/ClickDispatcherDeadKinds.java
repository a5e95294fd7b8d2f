// Kinds of ClickDispatcher that nothing builds, moved here unchanged: onClick kinds 1-10 (kind 0 is built by ConfirmIdentityFragment and kind 11 by NewPasswordFragment; the screens do these clicks themselves -- kind 9, the SSN continue chain, is SsnPresenter.onSsnConfirmed).
package app.ui.handlers2;


/**
 * Runs one of ten screen actions, chosen by the type field. Each case casts target to the class it
 * expects, so the target must match the type or the cast throws. Most cases make one close, submit
 * or navigation call. The SSN case reads the field, reformats a nine-digit entry, and runs the
 * repository request on the IO scheduler, with the presenter holding the subscription. Types
 * outside 1 to 10 do nothing.
 */
final class ClickDispatcherDeadKinds {
    public int kind, caseId, type;
    public Object target;

    public final void onClick(final android.view.View view) {
        switch (type) {
      case 1: {
        final LimitFragment fragment = (LimitFragment) target;
        KeyboardUtils.hideKeyboard(fragment, null, 1);
        final LimitPresenter presenter = fragment.getPresenter();
        // With no limit yet, the amount sets a new limit and a confirmation is shown. Otherwise
        // the amount updates the existing limit and the formatted value is shown. A null amount
        // skips both branches, so the click does nothing.
        if (!presenter.isLimitSet()) {
          final BigDecimal amount = presenter.amount;
          if (amount != null) {
            presenter.setLimit(amount);
            presenter.view.showConfirmation(presenter.getConfirmation());
          }
        } else {
          final BigDecimal amount = presenter.amount;
          if (amount != null) {
            presenter.updateLimit(amount);
            presenter.view.showUpdatedLimit(CommonUtils.formatLimit(presenter.amount, presenter.currency));
          }
        }
        break;
      }
      case 2: {
        final SearchPlugin plugin = (SearchPlugin) target;
        plugin.listener.onSearchCancelled();
        plugin.collapse();
        break;
      }
      case 3: {
        final DebitPreRegisteredForCardFragment fragment = (DebitPreRegisteredForCardFragment) target;
        final DebitPreRegisteredForCardViewModel viewModel = fragment.getViewModel();
        viewModel.events.send(PreRegistrationEvent.Confirm.INSTANCE, ViewModelScopes.of(viewModel));
        break;
      }
      case 4: {
        final ConfirmationDialogFragment dialog = (ConfirmationDialogFragment) target;
        ConfirmationDialogFragment.Listener listener = null;
        final Fragment parentFragment = dialog.getParentFragment();
        // Only a parent fragment that implements Listener is told. With any other parent, or none,
        // the dialog just closes.
        if (parentFragment instanceof ConfirmationDialogFragment.Listener) {
          listener = (ConfirmationDialogFragment.Listener) parentFragment;
        }
        if (listener != null) {
          listener.onConfirmClicked();
        }
        // dismiss runs whether or not a listener was found.
        dialog.dismiss();
        break;
      }
      case 5:
        ((SelectTransferCurrencyFragment) target).close();
        break;
      case 6:
        ((TransferAssetsFragment) target).close();
        break;
      case 7: {
        final TransferDetailsFragment fragment = (TransferDetailsFragment) target;
        fragment.logTap(R.string.order_detail_tapped_cancel_button);
        KeyboardUtils.hideKeyboard(fragment, null, 1);
        final Navigator navigator = fragment.getPresenter().navigator;
        if (navigator != null) {
          navigator.goBack();
        }
        break;
      }
      case 8:
        ((RegistrationAddressFragment) target).getPresenter().submit();
        break;
      case 9: {
        final RegistrationSsnFragment fragment = (RegistrationSsnFragment) target;
        fragment.getAnalytics().trackTap(R.string.on_boarding_tapped_continue_button, R.string.on_boarding_page_7_page_title,
            fragment.getAnalytics().getScreenProperties());
        KeyboardUtils.hideKeyboard(fragment, null, 1);
        final SsnPresenter presenter = fragment.presenter;
        String ssn = String.valueOf(((MaskedPinEntryEditText) fragment._$_findCachedViewById(R.id.ssnEditText)).getText());
        final SsnInteractor interactor = presenter.interactor;
        // A complete 9-digit number is rewritten as its matched groups joined with dashes
        if (StringsKt.trim((CharSequence) ssn).toString().length() == 9) {
          // matchEntire runs on the untrimmed text. When it does not match, the entry is sent as
          // typed.
          final MatchResult match = SsnInteractor.SSN_PATTERN.matchEntire(ssn);
          if (match != null) {
            final MatchGroupCollection groups = match.getGroups();
            if (groups != null) {
              // drop(1) removes group 0, the whole match, so only the capture groups are joined.
              // For example, groups 123, 45 and 6789 become 123-45-6789.
              final List<MatchGroup> parts = CollectionsKt.drop(groups, 1);
              if (parts != null) {
                final ArrayList<String> values = new ArrayList<>(parts.size());
                for (final MatchGroup group : parts) {
                  // An optional group that did not take part adds null, which joinToString writes
                  // as the text null.
                  values.add(group == null ? null : group.getValue());
                }
                // The limit of -1 means no truncation, so the ellipsis argument never shows.
                ssn = CollectionsKt.joinToString(values, "-", "", "", -1, "...", null);
              }
            }
          }
        }
        final Single request = interactor.repository.submitSsn(ssn);
        // subscribeOn moves the request onto the IO scheduler, and observeOn brings its result
        // back to the main thread, where the presenter's callbacks touch the view.
        final Single scheduled = new CallbackSingle<>(request, new InteractorHandler(interactor, 22))
            .subscribeOn(SchedulerProvider.IO)
            .observeOn(MainThreadScheduler.get());
        final SubscribeHookSingle hooked = new SubscribeHookSingle<>(scheduled, new SubscribeListener(presenter, 18));
        // SingleDoFinally runs this action after success, after error or on disposal.
        final FinallyAction finallyAction = new FinallyAction(presenter, 9);
        presenter.addDisposable(new SingleDoFinally<>(hooked, finallyAction)
            .subscribe(new SuccessConsumer(presenter, 17), new ErrorObserver(presenter, 19)));
        break;
      }
      case 10: {
        final ResetPasswordFragment fragment = (ResetPasswordFragment) target;
        fragment.getPresenter().resetPassword(
            String.valueOf(((VoyagerTextInputLayout) fragment._$_findCachedViewById(R.id.emailEditText)).getText()));
        final FragmentActivity activity = fragment.getActivity();
        // The reset request has already been sent at this point; only hiding the keyboard depends
        // on the fragment still being attached.
        if (activity != null) {
          ExtensionUtilsKt.hideKeyboard(activity);
        }
        break;
      }
        }
    }

}
