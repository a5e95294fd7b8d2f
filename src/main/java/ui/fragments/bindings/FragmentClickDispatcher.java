/*
 * Routes a click to one of several screens or helpers: caseId chooses the branch, and target
 * supplies the object that branch casts and acts on. Each branch assumes a specific target type,
 * so a mismatched pair fails with a ClassCastException on click. A null target fails the not-null
 * checks in cases 0 to 6. Several fragment branches log a tap, hide the keyboard and go back
 * through the presenter's router when one is present.
 */
package ui.fragments.bindings;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;

import com.ralrotec.R;
import com.ralrotec.data.analytics.AnalyticsDimension;
import com.ralrotec.ui.base.BasePresenter;
import com.ralrotec.ui.details.ui.CurrencyDetailsFragment;
import com.ralrotec.ui.history.details.order.OrderDetailsFragment;
import com.ralrotec.ui.portfolio.ui.PortfolioFragment;
import com.ralrotec.ui.portfolio.ui.viewmodel.PortfolioViewModel;
import com.ralrotec.ui.recurring.buys.list.LorlaTiaFragment;
import com.ralrotec.ui.refer.friend.ReferFriendFragment;
import com.ralrotec.ui.smsverify.phone.VerifyPhoneFragment;
import com.pelleza.internal.s_2;
import com.pelleza.internal.x9_2;
import com.pelleza.internal.y5_2;

import java.util.HashMap;

import extensions.FragmentExtensions;
import app.navigation2.BottomNavItemView;
import app.navigation2.NavigationItemClickListener;
import app.navigation.Navigator;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/* Shared click listener; caseId selects which target and handler a click is routed to. */
public final class FragmentClickDispatcher implements View.OnClickListener {
    /**
     * Fixed at construction, so one instance always routes to the same branch.
     */
    public final int caseId;
    /**
     * Held as Object so one listener type can serve unrelated targets; its actual type must match
     * what the chosen branch casts to.
     */
    public final Object target;

    public FragmentClickDispatcher(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each branch returns right after its work, so no case falls through to the next.
        switch (this.caseId) {
            case 0:
                CurrencyDetailsFragment currencyFragment = (CurrencyDetailsFragment) this.target;
                int currencyDefaultState = CurrencyDetailsFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(currencyFragment, "this$0");
                HashMap<AnalyticsDimension, Object> dimensions = currencyFragment.buildAnalyticsParams();
                // Resets the compare spinner to position 0 after logging the tap; requireView
                // throws if the fragment currently has no view.
                currencyFragment.getComponent().trackTap(R.string.graph_tapped_clear_button, R.string.graph_landscape_page_title, null, dimensions);
                ((AppCompatSpinner) currencyFragment.requireView().findViewById(R.id.compareSpinner)).setSelection(0);
                return;
            case 1:
                OrderDetailsFragment orderFragment = (OrderDetailsFragment) this.target;
                int orderOrigin = OrderDetailsFragment.ORIGIN;
                Intrinsics.checkNotNullParameter(orderFragment, "this$0");
                // Logs the tap and hides the keyboard before navigating, so both happen even when
                // the router is null and the screen stays put.
                orderFragment.getComponent().trackTap(R.string.order_detail_tapped_back_button, R.string.order_detail_page_title, null, null);
                FragmentExtensions.hideKeyboard(orderFragment);
                Navigator navigator = orderFragment.presenter.router;
                if (navigator == null) {
                    return;
                }
                navigator.goBack();
                return;
            case 2:
                BottomNavItemView navItemView = (BottomNavItemView) this.target;
                int navItemDefaultStyle = BottomNavItemView.DEFAULT_STYLE;
                Intrinsics.checkNotNullParameter(navItemView, "this$0");
                NavigationItemClickListener navigationItemClickedListener = navItemView.navigationItemClickedListener;
                if (navigationItemClickedListener == null) {
                    return;
                }
                // Passes the id of the item's root layout, so the listener identifies the tapped
                // item by that view id. With no listener attached, the click does nothing.
                navigationItemClickedListener.select(navItemView.binding.rootLayout.getId());
                return;
            case 3:
                PortfolioFragment portfolioFragment = (PortfolioFragment) this.target;
                int portfolioInitialValue = PortfolioFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(portfolioFragment, "this$0");
                FragmentExtensions.hideKeyboard(portfolioFragment);
                PortfolioViewModel viewModel = portfolioFragment.getViewModel();
                // The view model logs the tap and sends Back through its navigation handler, so no
                // navigator null check is needed.
                viewModel.onBackClicked();
                return;
            case 4:
                LorlaTiaFragment lorlaTiaFragment = (LorlaTiaFragment) this.target;
                Intrinsics.checkNotNullParameter(lorlaTiaFragment, "this$0");
                // Same order as the order details branch: log, hide the keyboard, then go back
                // only if the presenter has a router.
                lorlaTiaFragment.getComponent().trackTap(R.string.recurring_buys_tapped_back, R.string.recurring_buys_page_title, null, null);
                FragmentExtensions.hideKeyboard(lorlaTiaFragment);
                Navigator navigator2 = lorlaTiaFragment.presenter.router;
                if (navigator2 == null) {
                    return;
                }
                navigator2.goBack();
                return;
            case 5:
                ReferFriendFragment referFriendFragment = (ReferFriendFragment) this.target;
                int referZero = ReferFriendFragment.ZERO;
                Intrinsics.checkNotNullParameter(referFriendFragment, "this$0");
                // Logs through getAnalytics rather than getComponent().trackTap, unlike the other
                // fragment branches.
                referFriendFragment.getAnalytics().logEvent(R.string.rewards_program_tapped_back_button, R.string.rewards_program_page_title, null, null);
                BasePresenter referPresenter = referFriendFragment.getPresenter();
                // The analytics are flushed even when the navigator below is null and goBack is
                // skipped.
                referPresenter.flushAnalytics();
                Navigator navigator3 = referPresenter.router;
                if (navigator3 == null) {
                    return;
                }
                navigator3.goBack();
                return;
            case 6:
                VerifyPhoneFragment verifyPhoneFragment = (VerifyPhoneFragment) this.target;
                int verifyInitialState = VerifyPhoneFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(verifyPhoneFragment, "this$0");
                // The fragment's own onButtonClicked decides what the tap does; no analytics or
                // navigation happens here.
                verifyPhoneFragment.onButtonClicked();
                return;
            case 7:
                // Cases 7 to 9 hand the target and the clicked view to static methods of their
                // target classes, with no not-null check here.
                com.pelleza.internal.h_2.c((com.pelleza.internal.h_2) this.target, view);
                return;
            case 8:
                s_2.b((s_2) this.target, view);
                return;
            case 9:
                x9_2.a((x9_2) this.target, view);
                return;
            // Any caseId other than 0 to 9, including negative values, lands here, so target must
            // then be a Function1.
            default:
                y5_2.b((Function1) this.target, view);
                return;
        }
    }
}
