/*
 * Declares the portfolio binding base. Its constructor takes twenty-nine views and one nested
 * binding in a fixed order and keeps ten of them as public final fields. The parameter order is
 * the contract with PortfolioBinding, which passes mapped slots by position. inflate produces an
 * instance from R.layout.fragment_portfolio with the default binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralrotec.ui.custom.MarketTable;
import com.ralrotec.ui.custom.SwipeButtonConstraintLayout;
import com.ralrotec.ui.details.presentation.FlippableTextView;
import com.ralrotec.ui.portfolio.ui.PortfolioPieChart;

/**
 * Base binding of the portfolio screen; keeps only the views that are referenced later.
 */
public abstract class PortfolioBindingBase extends ViewDataBinding {
  public static final int NONE = 0;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final SwipeButtonConstraintLayout swipeButton;

  /**
   * Assigned from the marketTable parameter.
   */
  @NonNull
  public final MarketTable fragmentPortfolioMarketTable;

  /**
   * Holds whatever is passed as topDivider; PortfolioBinding passes slot 23 here.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final View registrationDivider;

  @NonNull
  public final View pieChartDivider;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A nested binding rather than a view; PortfolioBinding registers it as contained and runs its
   * bindings on every pass.
   */
  @NonNull
  public final VoyagerBadgeBinding ordersItem;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Parameters that are not stored, such as the registration texts, pie chart, app bar and
   * toolbar, are not reachable from this binding after the constructor returns.
   */
  public PortfolioBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView assetTextView, ConstraintLayout contentLayout, SwipeButtonConstraintLayout swipeButton,
      TextView additionalButton, MarketTable marketTable, View topDivider,
      TextView registrationButton, LinearLayout registrationButtons, Group registrationGroup,
      Space registrationGroupBottomSpace, TextView registrationLink, TextView registrationSubTitle,
      TextView registrationTitle, View registrationDivider, View pieChartDivider, Group pieGroup,
      AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbarLayout,
      PortfolioPieChart portfolioPieChart, CoordinatorLayout coordinatorLayout, TextView portfolioTitle,
      ProgressBar progressBar, Toolbar toolbar, Group topGroup, FlippableTextView totalReturnView,
      TextView totalValueLabel, FlippableTextView totalValueView, TextView totalWithdrawView,
      VoyagerBadgeBinding ordersItem, ConstraintLayout rootLayout) {
    // The fields are assigned only after the super call, since Java requires it to come first.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.swipeButton = swipeButton;
    this.fragmentPortfolioMarketTable = marketTable;
    this.topDivider = topDivider;
    this.registrationDivider = registrationDivider;
    this.pieChartDivider = pieChartDivider;
    this.coordinatorLayout = coordinatorLayout;
    this.progressBar = progressBar;
    this.ordersItem = ordersItem;
    this.rootLayout = rootLayout;
  }

    @androidx.annotation.NonNull
    public static PortfolioBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The layout must map to a PortfolioBindingBase subclass, or the implicit cast of the
        // result throws ClassCastException.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.fragment_portfolio, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
