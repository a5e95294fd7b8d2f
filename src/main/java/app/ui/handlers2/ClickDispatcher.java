package app.ui.handlers2;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralrotec.R;
import com.ralrotec.ui.confirm.identity.ConfirmIdentityFragment;
import com.ralrotec.ui.currency.limit.LimitFragment;
import com.ralrotec.ui.currency.limit.presentation.LimitPresenter;
import com.ralrotec.ui.custom.MaskedPinEntryEditText;
import com.ralrotec.ui.custom.VoyagerTextInputLayout;
import com.ralrotec.ui.dashboard.ui.SearchPlugin;
import com.ralrotec.ui.debit.preregistration.registered.DebitPreRegisteredForCardFragment;
import com.ralrotec.ui.debit.preregistration.registered.DebitPreRegisteredForCardViewModel;
import com.ralrotec.ui.funds.select.currency.SelectTransferCurrencyFragment;
import com.ralrotec.ui.funds.transfer.TransferAssetsFragment;
import com.ralrotec.ui.history.details.transfer.TransferDetailsFragment;
import com.ralrotec.ui.registration.address.RegistrationAddressFragment;
import com.ralrotec.ui.registration.ssn.RegistrationSsnFragment;
import com.ralrotec.ui.resetpw.fragment.main.ResetPasswordFragment;
import com.ralrotec.ui.resetpw.fragment.newpw.NewPasswordFragment;
import com.ralrotec.utils.ExtensionUtilsKt;
import com.pelleza.internal.o_2;
import com.pelleza.internal.z8_2;

import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleDoFinally;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.MatchGroup;
import kotlin.text.MatchGroupCollection;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;

import app.funds.transfer.DispatchAdapter;

import app.navigation.Navigator;

import app.ui.sheet2.ConfirmationDialogFragment;

import common.CommonUtils;

import app.transfer.amount.ActionDispatcher;

import debit.preregistration.PreRegistrationEvent;

import app.inappmessaging.ActionConsumer;

import data.personalinfo.PersonalInfoRepository;

import extensions.FragmentExtensions;

import app.dispatch.CallbackDispatcher;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.dashboard.stats.ActionHandler;

import io.reactivex.schedulers.Schedulers;

import androidx.lifecycle.ViewModelKt;


import ssn.SsnPresenter;

/**
 * An Android {@link android.view.View.OnClickListener} that dispatches clicks to a target chosen by type.
 */
public final class ClickDispatcher implements View.OnClickListener {
  /**
   * The view listener type, selecting which click handling runs
   */
  public final int type;

  /**
   * The target click component
   */
  public final Object target;

  /**
   * Initialize a new {@link ClickDispatcher} instance.
   *
   * @param target The target
   * @param type   A unique type identifier
   */
  public ClickDispatcher(final Object target, final int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void onClick(final View view) {
    // Each type value fixes which class the target is cast to. A mismatched target and type pair
    // throws ClassCastException on the first click, not at construction.
    switch (type) {
      case 0: {
        final ConfirmIdentityFragment fragment = (ConfirmIdentityFragment) target;
        final Navigator navigator = fragment.getPresenter().navigator;
        if (navigator != null) {
          navigator.goBack();
        }
        break;
      }
      case 1: {
        final LimitFragment fragment = (LimitFragment) target;
        FragmentExtensions.hideKeyboard(fragment);
        final LimitPresenter presenter = fragment.getPresenter();
        // The first confirmation sets the limit and shows the confirmation. Once a limit exists,
        // the same click updates it and shows the formatted new value. A null amount makes either
        // branch do nothing.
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
        // The listener learns of the cancel before the plugin collapses.
        plugin.listener.onSearchCancelled();
        plugin.collapse();
        break;
      }
      case 3: {
        final DebitPreRegisteredForCardFragment fragment = (DebitPreRegisteredForCardFragment) target;
        final DebitPreRegisteredForCardViewModel viewModel = fragment.getViewModel();
        // Confirmation is sent as an event through the view model's channel in the view model's
        // scope.
        viewModel.dispatch(PreRegistrationEvent.Confirm.INSTANCE, ViewModelKt.getViewModelScope(viewModel));
        break;
      }
      case 4: {
        final ConfirmationDialogFragment dialog = (ConfirmationDialogFragment) target;
        ConfirmationDialogFragment.Listener listener = null;
        // Only a parent fragment that implements Listener gets the confirm callback. With no such
        // parent, the dialog is still dismissed.
        final Fragment parentFragment = dialog.getParentFragment();
        if (parentFragment instanceof ConfirmationDialogFragment.Listener) {
          listener = (ConfirmationDialogFragment.Listener) parentFragment;
        }
        if (listener != null) {
          listener.onConfirmClicked();
        }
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
        // The tap is logged first. A null navigator skips only the back navigation.
        fragment.logTap(R.string.order_detail_tapped_cancel_button);
        FragmentExtensions.hideKeyboard(fragment);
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
        FragmentExtensions.hideKeyboard(fragment);
        final SsnPresenter presenter = fragment.presenter;
        String ssn = String.valueOf(((MaskedPinEntryEditText) fragment._$_findCachedViewById(R.id.ssnEditText)).getText());
        final PersonalInfoRepository interactor = presenter.registrationRepository;
        // A complete 9-digit number is rewritten as its matched groups joined with dashes
        if (StringsKt.trim((CharSequence) ssn).toString().length() == 9) {
          // Trimming is used only for the length check. The match runs on the untrimmed text, so
          // it can fail, and then the entered text is sent unchanged.
          final MatchResult match = PersonalInfoRepository.ssnPattern.matchEntire(ssn);
          if (match != null) {
            final MatchGroupCollection groups = match.getGroups();
            if (groups != null) {
              // Group 0 is the whole match, so it is dropped to keep only the capture groups. For
              // example, groups "123", "45" and "6789" join to "123-45-6789".
              final List<MatchGroup> parts = CollectionsKt.drop(groups, 1);
              if (parts != null) {
                final ArrayList<String> values = new ArrayList<>(parts.size());
                for (final MatchGroup group : parts) {
                  values.add(group == null ? null : group.getValue());
                }
                // A limit of -1 means no truncation, so the "..." marker is never applied.
                ssn = CollectionsKt.joinToString(values, "-", "", "", -1, "...", null);
              }
            }
          }
        }
        final Single request = interactor.remoteSource.fetchPersonalInfo(ssn);
        // The request is subscribed on the IO scheduler, and its result is delivered on the main
        // thread to the presenter callbacks.
        final Single scheduled = request.doOnSuccess(new ActionConsumer(interactor, 22))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
        final Single hooked = scheduled.doOnSubscribe(new CallbackDispatcher(presenter, 18));
        final DispatchAdapter finallyAction = new DispatchAdapter(presenter, 9);
        // The finally action runs after either the success or the error consumer. The presenter
        // keeps the disposable of this subscription.
        presenter.addDisposable(new SingleDoFinally<>(hooked, finallyAction)
            .subscribe(new ActionDispatcher(presenter, 17), new ActionHandler(presenter, 19)));
        break;
      }
      case 10: {
        final ResetPasswordFragment fragment = (ResetPasswordFragment) target;
        // The email is read from the field before the keyboard is hidden. Hiding is skipped while
        // the fragment has no activity.
        fragment.getPresenter().resetPassword(
            String.valueOf(((VoyagerTextInputLayout) fragment._$_findCachedViewById(R.id.emailEditText)).getText()));
        final FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
          ExtensionUtilsKt.hideKeyboard(activity);
        }
        break;
      }
      case 11: {
        final NewPasswordFragment fragment = (NewPasswordFragment) target;
        // This is tracked as an event with no extra properties, unlike the tap tracking used
        // elsewhere.
        fragment.getAnalytics().trackEvent(R.string.reset_password_tapped_back_button, R.string.reset_password_page_title, null,
            null);
        FragmentExtensions.hideKeyboard(fragment);
        final Navigator navigator = fragment.getPresenter().navigator;
        if (navigator != null) {
          navigator.goBack();
        }
        break;
      }
      case 12:
        o_2.a((o_2) target, view);
        break;
      // Any type outside 0 to 12, including a negative one, lands here and casts the target to
      // z8_2.b_2.
      default:
        z8_2.b_2.a((z8_2.b_2) target, view);
        break;
    }
  }
}
