/*
 * One click listener serves many screens: the constructor stores a target object and an integer
 * type, and onClick switches on the type, casts the target to the matching class and runs that
 * screen's action. Most branches hide the keyboard, log a tap and go back or close the screen. The
 * rest retry an error view, show a help popup, register a card or open the app settings. Types 11
 * and 12, and every value outside 0 to 12, hand the target and the clicked view to static helpers.
 */
package app.ui.bindings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;

import app.navigation.Navigator;
import errors.ErrorView;
import extensions.FragmentExtensions;

import com.ralrotec.R;
import com.ralrotec.ui.dashboard.ui.SearchPlugin;
import com.ralrotec.ui.dashboard.ui.widget.ArrowedTextWidget;
import com.ralrotec.ui.debit.registration.register.DebitRegisterForCardFragment;
import com.ralrotec.ui.login.LoginFragment;
import com.ralrotec.ui.loyalty.about.LoyaltyProgramDetailsFragment;
import com.ralrotec.ui.loyalty.mylevel.MyLoyaltyLevelFragment;
import com.ralrotec.ui.portfolio.usd_account.ui.UsdAccountFragment;
import com.ralrotec.ui.profile.settings.ProfileSettingsFragment;
import com.ralrotec.ui.registration.name.RegistrationNameFragment;
import com.ralrotec.ui.scan.qrcode.old.OldScanQrCodeActivity;
import com.ralrotec.ui.utils.PopupFactory.PopUpWindowHorizontalGravity;
import com.ralrotec.ui.utils.PopupFactory.PopUpWindowVerticalGravity;
import com.ralrotec.ui.utils.PopupFactory;
import com.pelleza.internal.core.plaidstyleutils.PlaidNavigationBar;
import com.pelleza.internal.m0;
import com.pelleza.internal.y1_2;

import dashboard2.ArrowedTextViewModel;

import kotlin.jvm.functions.Function1;

// Shared click listener; the type selects which screen's handler runs for the target.
public final class ClickHandler implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; values 0 to 12 have their own case, and any other value falls
     * to the default branch.
     */
    public final int type;
    /**
     * Must be an instance of the class that the chosen type casts to, otherwise onClick throws
     * ClassCastException.
     */
    public final Object target;

    public ClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                {
                    SearchPlugin plugin = (SearchPlugin) target;
                    // The search controller is dismissed before the search is hidden.
                    plugin.getSearchController().onDismiss();
                    plugin.hideSearch();
                    return;
                }
            case 1:
                {
                    ArrowedTextWidget widget = (ArrowedTextWidget) target;
                    ArrowedTextViewModel model = widget.getPreviousModel();
                    // No popup appears when the widget has no previous model or the model has no
                    // description resource.
                    if (model != null) {
                        Number description = model.descriptionResId;
                        if (description != null) {
                            int intValue = description.intValue();
                            // The help text's popup is anchored to the widget's question button.
                            ImageView questionButton = (ImageView) widget.findViewById(R.id.arrowedTextViewQuestionBtn);
                            String text = widget.getResources().getString(intValue);
                            // The popup's default placement: start-aligned, above the button.
                            PopupFactory.INSTANCE.showTextPopup(questionButton, text,
                                    PopUpWindowHorizontalGravity.START, PopUpWindowVerticalGravity.TOP);
                        }
                    }
                    return;
                }
            case 2:
                ((DebitRegisterForCardFragment) target).onRegisterClicked();
                return;
            case 3:
                {
                    ErrorView errorView = (ErrorView) target;
                    // INVISIBLE hides the subtitle but keeps its layout space, while the progress
                    // bar appears and the divider is disabled.
                    errorView.binding.progressBar.setVisibility(View.VISIBLE);
                    errorView.binding.divider.setEnabled(false);
                    errorView.binding.subtitleText.setVisibility(View.INVISIBLE);
                    // The retry time is recorded before the callback runs; the callback is
                    // optional, and the UI changes above happen even without it.
                    errorView.retryClickedAt = System.currentTimeMillis();
                    kotlin.jvm.functions.Function0<kotlin.Unit> onRetry = errorView.onRetryClicked;
                    if (onRetry != null) {
                        onRetry.invoke();
                    }
                    return;
                }
            case 4:
                {
                    LoginFragment fragment = (LoginFragment) target;
                    fragment.onButtonClicked();
                    return;
                }
            case 5:
                {
                    LoyaltyProgramDetailsFragment fragment = (LoyaltyProgramDetailsFragment) target;
                    FragmentExtensions.hideKeyboard(fragment);
                    // Hides the keyboard first, then sends back to the hosting activity;
                    // requireActivity() throws if the fragment is not attached.
                    fragment.requireActivity().onBackPressed();
                    return;
                }
            case 6:
                {
                    MyLoyaltyLevelFragment fragment = (MyLoyaltyLevelFragment) target;
                    FragmentExtensions.hideKeyboard(fragment);
                    // The view model's tap event is the screen's back tap.
                    fragment.viewModel.logTap();
                    // Unlike case 5, a missing activity just skips the back step instead of
                    // throwing.
                    ComponentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                    return;
                }
            case 7:
                {
                    UsdAccountFragment fragment = (UsdAccountFragment) target;
                    FragmentExtensions.hideKeyboard(fragment);
                    // Logs the back tap under the USD account page title before going back.
                    fragment.getComponent().trackTap(R.string.usd_account_tapped_back, R.string.usd_account_page_title, null, null);
                    ComponentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                    return;
                }
            case 8:
                {
                    ProfileSettingsFragment fragment = (ProfileSettingsFragment) target;
                    // Here the tap is logged before the keyboard is hidden, the reverse of case
                    // 7's order.
                    fragment.getComponent().trackTap(R.string.settings_tapped_back_button, R.string.settings_page_title, null, null);
                    FragmentExtensions.hideKeyboard(fragment);
                    // Navigation goes through the presenter's router; with no router the click
                    // only logs and hides the keyboard.
                    Navigator navigator = fragment.presenter.router;
                    if (navigator != null) {
                        navigator.goBack();
                    }
                    return;
                }
            case 9:
                {
                    RegistrationNameFragment fragment = (RegistrationNameFragment) target;
                    Navigator navigator = fragment.presenter.router;
                    if (navigator != null) {
                        // Finishes through the router instead of going back, and does nothing when
                        // no router is set.
                        navigator.finish();
                    }
                    return;
                }
            case 10:
                {
                    Activity activity = (OldScanQrCodeActivity) target;
                    // Opens this app's details in the system settings, where the camera permission
                    // can be granted.
                    activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null)));
                    // The Uri has the form "package:<this app's package name>", which points the
                    // settings screen at this app.
                    return;
                }
            case 11:
                // Expects target to be a Function1.
                PlaidNavigationBar.a((Function1) target, view);
                return;
            case 12:
                // Passes the target and the clicked view to m0.b.
                m0.b((m0) target, view);
                return;
            default:
                // Every unmatched type ends here, so the target must be a y1_2.
                y1_2.a((y1_2) target, view);
                return;
        }
    }
}
