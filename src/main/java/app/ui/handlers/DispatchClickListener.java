/*
 * Routes a click to one of many screen actions, chosen by an integer type fixed when the listener
 * is built. Each case casts the stored target to the class it expects, so a target of the wrong
 * class fails with ClassCastException on click. Types 3 and 4, and any value outside 0 to 14, fall
 * into the default branch. Several cases record an analytics event or call into the target's
 * presenter. Cases 5 and 7 then navigate back through the presenter's router and skip navigation
 * when the router is null.
 */
package app.ui.handlers;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.ralrotec.R;
import com.ralrotec.data.analytics.AnalyticsDimension;
import com.ralrotec.ui.bank.select.SelectBankAccountFragment;
import com.ralrotec.ui.base.BasePresenter;
import com.ralrotec.ui.custom.SmoothRecyclerView;
import com.ralrotec.ui.details.presentation.CompareDynamicsLineChart;
import com.ralrotec.ui.details.presentation.CurrencyDetailsPresenter;
import com.ralrotec.ui.details.presentation.charts.DetailsBarChart;
import com.ralrotec.ui.details.presentation.charts.DetailsLineChart;
import com.ralrotec.ui.details.ui.CurrencyDetailsFragment;
import com.ralrotec.ui.funds.zalnelor.withdraw.ZalneLorWithdrawFragment;
import com.ralrotec.ui.funds.zalnelor.withdraw.presentation.ZalneLorWithdrawPresenter;
import com.ralrotec.ui.help.HelpFragment;
import com.ralrotec.ui.loyalty.about.LoyaltyProgramDetailsFragment;
import com.ralrotec.ui.news.ui.NewsFragment;
import com.ralrotec.ui.profile.settings.ProfileSettingsFragment;
import com.ralrotec.ui.profile.settings.qa_settings.ZalnoTorFragment;
import com.ralrotec.ui.resetpw.fragment.sent.SentPasswordFragment;
import com.ralrotec.ui.scan.qrcode.QrCodeScannerActivity;
import com.pelleza.internal.a0_2;
import com.pelleza.internal.c7_2;
import com.pelleza.internal.f1_2;
import com.pelleza.internal.r9_2;
import com.pelleza.internal.z6_2;

import java.util.HashMap;
import java.util.Objects;

import app.zalnotor.ZalnoTorPresenter;
import app.ui.recycler.BaseRecyclerAdapter;
import app.settings.ServerUrls;
import app.navigation.Navigator;
import app.transfer.available.TransferAvailableAsset;
import unnamed.SharedState;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick and is fixed at construction, so one instance always performs
     * the same action.
     */
    public final int type;
    /**
     * Its runtime class must match the cast made by the case selected by type.
     */
    public final Object target;

    public DispatchClickListener(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            default: {
                z6_2.a((z6_2)this.target, view);
                return;
            }
            case 10: {
                final PopupWindow popupWindow = (PopupWindow)this.target;
                popupWindow.dismiss();
                return;
            }
            case 13: {
                f1_2.b((f1_2)this.target, view);
                return;
            }
            case 12: {
                c7_2.a((c7_2)this.target, view);
                return;
            }
            case 14: {
                r9_2.b((r9_2)this.target, view);
                return;
            }
            case 11: {
                a0_2.b((a0_2)this.target, view);
                return;
            }
            case 2: {
                final ZalneLorWithdrawFragment zalneLorWithdrawFragment = (ZalneLorWithdrawFragment)this.target;
                final ZalneLorWithdrawPresenter withdrawPresenter = zalneLorWithdrawFragment.getPresenter();
                final TransferAvailableAsset selectedAsset = withdrawPresenter.getAssetValue();
                // With no selected asset, the click does nothing.
                if (selectedAsset != null) {
                    withdrawPresenter.getViewState().showAssetInfo(selectedAsset.symbol);
                }
                return;
            }
            case 1: {
                final CurrencyDetailsFragment currencyDetailsFragment = (CurrencyDetailsFragment)this.target;
                // Case 1 leaves the landscape chart view: it hides the keyboard, switches both
                // charts to portrait mode, then locks the screen to portrait.
                app.delegates.AnalyticsDelegate.hideKeyboard(currencyDetailsFragment, null, 1);
                ((DetailsLineChart)currencyDetailsFragment._$_findCachedViewById(R.id.lineChart)).setMode(DetailsLineChart.Mode.PORTRAIT);
                ((DetailsBarChart)currencyDetailsFragment._$_findCachedViewById(R.id.barChart)).setMode(DetailsBarChart.Mode.PORTRAIT);
                final Activity activity = currencyDetailsFragment.getActivity();
                if (activity != null) {
                    // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT. A fragment with no activity
                    // skips the rotation but still resets its views.
                    activity.setRequestedOrientation(1);
                }
                currencyDetailsFragment.setUpToolbar();
                // Expanded constraints go to the outer layout and collapsed ones to the inner
                // layout, giving the portrait arrangement.
                currencyDetailsFragment.getExpandedConstraints().applyTo((ConstraintLayout)currencyDetailsFragment._$_findCachedViewById(R.id.parentConstraint));
                currencyDetailsFragment.getCollapsedConstraints().applyTo((ConstraintLayout)currencyDetailsFragment._$_findCachedViewById(R.id.childConstraint));
                final DetailsLineChart detailsLineChart = (DetailsLineChart)currencyDetailsFragment._$_findCachedViewById(R.id.lineChart);
                detailsLineChart.setVisibility(View.VISIBLE);
                final TextView textView = (TextView)currencyDetailsFragment._$_findCachedViewById(R.id.compareDelimiter);
                // The compare delimiter, clear button, spinner and compare chart are all hidden,
                // and setCompareViewsVisible is also called with false below.
                textView.setVisibility(View.GONE);
                final TextView textView2 = (TextView)currencyDetailsFragment._$_findCachedViewById(R.id.compareClearButton);
                textView2.setVisibility(View.GONE);
                final AppCompatSpinner appCompatSpinner = (AppCompatSpinner)currencyDetailsFragment._$_findCachedViewById(R.id.compareSpinner);
                appCompatSpinner.setVisibility(View.GONE);
                final CompareDynamicsLineChart compareDynamicsLineChart = (CompareDynamicsLineChart)currencyDetailsFragment._$_findCachedViewById(R.id.compareLineChart);
                compareDynamicsLineChart.setVisibility(View.GONE);
                final CurrencyDetailsPresenter presenter = currencyDetailsFragment.getPresenter();
                presenter.tickerDisposable.set(null);
                presenter.historyDisposable.set(null);
                currencyDetailsFragment.setCompareViewsVisible(false);
                final AppCompatImageView appCompatImageView = (AppCompatImageView)currencyDetailsFragment._$_findCachedViewById(R.id.favoriteIcon);
                appCompatImageView.setVisibility(View.VISIBLE);
                final SmoothRecyclerView smoothRecyclerView = (SmoothRecyclerView)currencyDetailsFragment._$_findCachedViewById(R.id.lorlaTiaRecyclerView);
                final androidx.recyclerview.widget.RecyclerView.Adapter lorlaTiaAdapter = currencyDetailsFragment.lorlaTiaAdapter;
                int visibility;
                boolean lorlaTiaEmpty;
                // For example, an adapter with 0 items gives true, while an adapter with 3 items
                // or no adapter at all gives false.
                if (lorlaTiaAdapter != null && lorlaTiaAdapter.getItemCount() == 0) {
                    lorlaTiaEmpty = true;
                }
                else {
                    lorlaTiaEmpty = false;
                }
                // A missing adapter keeps the list visible; only an empty one hides it
                if (!lorlaTiaEmpty) {
                    visibility = View.VISIBLE;
                }
                else {
                    visibility = View.GONE;
                }
                smoothRecyclerView.setVisibility(visibility);
                final SmoothRecyclerView smoothRecyclerView2 = (SmoothRecyclerView)currencyDetailsFragment._$_findCachedViewById(R.id.newsRecyclerView);
                final androidx.recyclerview.widget.RecyclerView.Adapter newsAdapter = currencyDetailsFragment.newsAdapter;
                boolean newsEmpty;
                if (newsAdapter != null && newsAdapter.getItemCount() == 0) {
                    newsEmpty = true;
                }
                else {
                    newsEmpty = false;
                }
                // This applies the same rule as the list above, folded into one expression:
                // newsEmpty true yields 0 and so GONE, and false yields 1 and so VISIBLE.
                smoothRecyclerView2.setVisibility((!newsEmpty ? 1 : 0) == 0 ? View.GONE : View.VISIBLE);
                final CurrencyDetailsPresenter presenter2 = currencyDetailsFragment.getPresenter();
                // The parameters come from the presenter's current state and are sent with the
                // collapse event.
                final HashMap<AnalyticsDimension, Object> buildAnalyticsParams = presenter2.buildAnalyticsParams();
                presenter2.getAnalyticsModule().trackEvent(R.string.graph_tapped_collapse_button, R.string.graph_landscape_page_title, null, buildAnalyticsParams);
                presenter2.updateActions();
                return;
            }
            case 5: {
                final NewsFragment newsFragment = (NewsFragment)this.target;
                newsFragment.getComponent().trackEvent(R.string.news_tapped_back_button, R.string.news_page_title, null, null);
                final BasePresenter presenter3 = newsFragment.getPresenter();
                // Flushing comes after the back-tap event is tracked and before navigation.
                presenter3.flushAnalytics();
                final Navigator router = presenter3.router;
                // A null router leaves the user on this screen, though the event is still tracked
                // and flushed.
                if (router != null) {
                    router.goBack();
                }
                return;
            }
            case 9: {
                QrCodeScannerActivity.onScanClick((QrCodeScannerActivity)this.target, view);
                return;
            }
            case 0: {
                final SelectBankAccountFragment selectBankAccountFragment = (SelectBankAccountFragment)this.target;
                // The add-account event is tracked before the keyboard is hidden and before the
                // presenter is told.
                selectBankAccountFragment.getComponent().trackEvent(R.string.select_bank_account_tapped_add_account_button, R.string.select_bank_account_page_title, null, null);
                app.delegates.AnalyticsDelegate.hideKeyboard(selectBankAccountFragment, null, 1);
                selectBankAccountFragment.getPresenter().onAddAccountClick();
                return;
            }
            case 6: {
                final ProfileSettingsFragment profileSettingsFragment = (ProfileSettingsFragment)this.target;
                profileSettingsFragment.requireContext();
                final SharedState sharedState = SharedState.INSTANCE;
                // filePath is never initialized on this path, so the click always ends here
                Intrinsics.throwUninitializedPropertyAccessException("filePath");
                throw null;
            }
            case 8: {
                final SentPasswordFragment sentPasswordFragment = (SentPasswordFragment)this.target;
                sentPasswordFragment.getComponent().trackEvent(R.string.password_reset_requested_tapped_dismiss_button, R.string.password_reset_requested_page_title, null, null);
                sentPasswordFragment.returnToPreviousScreen();
                return;
            }
            case 7: {
                final ZalnoTorFragment zalnoTorFragment = (ZalnoTorFragment)this.target;
                final ZalnoTorPresenter presenter4 = zalnoTorFragment.getPresenter();
                // Both fields are trimmed, so leading or trailing spaces never count as a change.
                final String string = StringsKt.trim(String.valueOf(((TextInputEditText)zalnoTorFragment._$_findCachedViewById(R.id.baseUrlEdit)).getText())).toString();
                final String string2 = StringsKt.trim(String.valueOf(((TextInputEditText)zalnoTorFragment._$_findCachedViewById(R.id.socketUrlEdit)).getText())).toString();
                // If either URL differs from its stored value, both are written to memory and to
                // the store. For example, an unchanged base URL with a new socket URL still
                // rewrites both.
                if (!Objects.equals(string, presenter4.debitInfo.baseUrl) || !Objects.equals(string2, presenter4.debitInfo.socketUrl)) {
                    final ServerUrls debitInfo = presenter4.debitInfo;
                    debitInfo.baseUrl = string;
                    debitInfo.store.setBaseUrl(string);
                    final ServerUrls debitInfo2 = presenter4.debitInfo;
                    debitInfo2.socketUrl = string2;
                    debitInfo2.store.setUserSocketUrl(string2);
                }
                // Navigation back happens whether or not the URLs changed.
                final Navigator router2 = zalnoTorFragment.getPresenter().router;
                if (router2 != null) {
                    router2.goBack();
                }
                return;
            }
        }
    }
}
