/*
 * Holds references to the views of the currency details layout for fragment code. A subclass
 * passes sixty-seven views by position, and only twenty-one are stored in final non-null fields:
 * the dividers, the empty, loading and error views, the chart container, the price text, the
 * header layout and a few others. The charts, buttons and labels among the rest are accepted but
 * not kept. The static inflate() builds the layout through the data-binding library and returns it
 * as this type.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.ui.custom.SmoothNestedScrollView;
import com.ralrotec.ui.custom.SmoothRecyclerView;
import com.ralrotec.ui.custom.VoyagerTabLayout;
import com.ralrotec.ui.details.presentation.CompareDynamicsLineChart;
import com.ralrotec.ui.details.presentation.FlippableTextView;
import com.ralrotec.ui.details.presentation.charts.DetailsBarChart;
import com.ralrotec.ui.details.presentation.charts.DetailsLineChart;
import com.ralrotec.ui.details.ui.DoubleTextView;

public abstract class DetailsBaseBinding extends ViewDataBinding {

    /**
     * Each field is filled by position from the constructor's view arguments, counted after
     * localFieldCount. chartDivider is the 5th.
     */
    @NonNull
    public final View chartDivider;

    /**
     * priceDivider is the 14th view argument.
     */
    @NonNull
    public final View priceDivider;

    /**
     * sectionDivider through summaryDivider are the 19th to 24th arguments, one after another.
     */
    @NonNull
    public final View sectionDivider;

    @NonNull
    public final View profitDivider;

    @NonNull
    public final View buttonDivider;

    @NonNull
    public final View footerDivider;

    @NonNull
    public final View headerDivider;

    @NonNull
    public final View summaryDivider;

    /**
     * emptyStateView is the 25th argument.
     */
    @NonNull
    public final View emptyStateView;

    /**
     * loadingView is the 27th argument. The 26th, closeAction, is not kept.
     */
    @NonNull
    public final View loadingView;

    /**
     * errorView is the 33rd argument.
     */
    @NonNull
    public final View errorView;

    /**
     * chartContainer is the 36th argument and the only FrameLayout among them.
     */
    @NonNull
    public final FrameLayout chartContainer;

    /**
     * tooltipView is the 41st argument.
     */
    @NonNull
    public final View tooltipView;

    /**
     * legendView is the 43rd argument.
     */
    @NonNull
    public final View legendView;

    /**
     * scrollSpacer is the 44th argument.
     */
    @NonNull
    public final View scrollSpacer;

    /**
     * priceText is the 46th argument, so a subclass must pass a DoubleTextView there.
     */
    @NonNull
    public final DoubleTextView priceText;

    /**
     * headerLayout is the 47th argument. The other ConstraintLayout, the 8th, is not kept.
     */
    @NonNull
    public final ConstraintLayout headerLayout;

    /**
     * bottomBar is the 52nd argument.
     */
    @NonNull
    public final View bottomBar;

    /**
     * shadowView is the 54th argument.
     */
    @NonNull
    public final View shadowView;

    /**
     * selectionView is the 59th argument.
     */
    @NonNull
    public final View selectionView;

    /**
     * overlayView is the 62nd argument and the last one kept. The five after it are dropped.
     */
    @NonNull
    public final View overlayView;

    /**
     * A subclass must match this order exactly. Many parameters are plain View, so swapping two of
     * them still compiles but stores the wrong view.
     */
    public DetailsBaseBinding(Object obj, View view, int localFieldCount,
                                 DoubleTextView profitableTimeFrame,
                                 DoubleTextView currentProfitLabelView,
                                 DetailsBarChart barChart,
                                 DoubleTextView expirationTimeView,
                                 View chartDivider,
                                 AppCompatButton goPortfolioButton,
                                 TextView historyNotAvailableText,
                                 ConstraintLayout placeholderContainer,
                                 DoubleTextView remainingTimeLabel,
                                 AppCompatTextView buyButton,
                                 CompareDynamicsLineChart compareDynamicsLineChart,
                                 FlippableTextView currentProfitView,
                                 FlippableTextView currentPriceTextView,
                                 View priceDivider,
                                 DoubleTextView paymentAmountLabelView,
                                 Group detailsContentGroup,
                                 TextView pendingView,
                                 TextView infoText,
                                 View sectionDivider,
                                 View profitDivider,
                                 View buttonDivider,
                                 View footerDivider,
                                 View headerDivider,
                                 View summaryDivider,
                                 View emptyStateView,
                                 ImageView closeAction,
                                 View loadingView,
                                 AppCompatImageView startTradingButton,
                                 Guideline guideline,
                                 DoubleTextView strikeTextView,
                                 DoubleTextView resultTextView,
                                 DoubleTextView datePickerLabel,
                                 View errorView,
                                 TextView changeProfitView,
                                 DetailsLineChart detailsLineChart,
                                 FrameLayout chartContainer,
                                 DoubleTextView investAmountLabelView,
                                 DoubleTextView paymentTimeLabel,
                                 DoubleTextView investmentSignLabel,
                                 DoubleTextView valuePerShareLabel,
                                 View tooltipView,
                                 SmoothRecyclerView smoothRecyclerView,
                                 View legendView,
                                 View scrollSpacer,
                                 Group boundedGroup,
                                 DoubleTextView priceText,
                                 ConstraintLayout headerLayout,
                                 TextView goToHistoryText,
                                 FlippableTextView openTimeTextView,
                                 FlippableTextView currentExpirationView,
                                 ProgressBar progressBar,
                                 View bottomBar,
                                 SmoothRecyclerView averagePriceView,
                                 View shadowView,
                                 TextView subtitleText,
                                 SmoothNestedScrollView scrollView,
                                 DoubleTextView remainingProfitabilityLabel,
                                 AppCompatButton sellButton,
                                 View selectionView,
                                 VoyagerTabLayout tabLayout,
                                 Toolbar toolbar,
                                 View overlayView,
                                 DoubleTextView positionLabelView,
                                 Barrier timeBarrier,
                                 TextView subtitleView,
                                 DoubleTextView initialPriceTextView,
                                 DoubleTextView priceSinceDateLabel) {
        // Passes localFieldCount on unchanged. This class tracks no observables of its own.
        super(obj, view, localFieldCount);
        this.chartDivider = chartDivider;
        this.priceDivider = priceDivider;
        this.sectionDivider = sectionDivider;
        this.profitDivider = profitDivider;
        this.buttonDivider = buttonDivider;
        this.footerDivider = footerDivider;
        this.headerDivider = headerDivider;
        this.summaryDivider = summaryDivider;
        this.emptyStateView = emptyStateView;
        this.loadingView = loadingView;
        this.errorView = errorView;
        this.chartContainer = chartContainer;
        this.tooltipView = tooltipView;
        this.legendView = legendView;
        this.scrollSpacer = scrollSpacer;
        this.priceText = priceText;
        this.headerLayout = headerLayout;
        this.bottomBar = bottomBar;
        this.shadowView = shadowView;
        this.selectionView = selectionView;
        this.overlayView = overlayView;
    }

    /**
     * Inflates R.layout.fragment_currency_details with the library's default binding component.
     * root may be null, and attachToRoot decides whether the inflated view is added to it.
     */
    @androidx.annotation.NonNull
    public static DetailsBaseBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.fragment_currency_details, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
