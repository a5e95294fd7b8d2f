/*
 * Routes one click to one of several handlers, chosen by an integer type fixed at construction, so
 * a single listener class can serve several screens. Each type must be paired with a target of the
 * class its case casts to; a mismatched pair is not caught when the listener is built and fails
 * with ClassCastException only when the click arrives. Types 0 and 11 navigate back through the
 * fragment presenter's router, 11 first logging an analytics event and hiding the keyboard, while
 * 12 and every other value pass the target and the clicked view to a static method on the target's
 * class.
 */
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
    // Each case must end in break; a missing one would fall through and cast the same target to
    // the next case's class.
    switch (type) {
      case 0: {
        final ConfirmIdentityFragment fragment = (ConfirmIdentityFragment) target;
        final Navigator navigator = fragment.getPresenter().router;
        // A null router turns the click into a no-op instead of a NullPointerException.
        if (navigator != null) {
          navigator.goBack();
        }
        break;
      }
      case 11: {
        final NewPasswordFragment fragment = (NewPasswordFragment) target;
        // Analytics and keyboard hiding run before the router check, so they still happen when the
        // router is null and only the navigation is skipped.
        fragment.getAnalytics().trackEvent(R.string.reset_password_tapped_back_button, R.string.reset_password_page_title, null,
            null);
        FragmentExtensions.hideKeyboard(fragment);
        final Navigator navigator = fragment.getPresenter().router;
        if (navigator != null) {
          navigator.goBack();
        }
        break;
      }
      case 12:
        o_2.a((o_2) target, view);
        break;
      // Catches every type other than 0, 11 and 12; a type of 5, for example, lands here, and its
      // target must therefore be a z8_2.b_2.
      default:
        z8_2.b_2.a((z8_2.b_2) target, view);
        break;
    }
  }
}
