/*
 * Holds the views of a debit carousel item and the DebitCarouselItem that feeds them. A subclass
 * passes seven views by position and keeps four in final non-null fields. Binding the model is
 * left to the subclass through the abstract setViewModel(). The static inflate() builds
 * debit_carousel_item through the data-binding library and returns it as this type.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrotec.ui.dashboard.ui.VoyagerScrollingPagerIndicator;

import carousel.DebitCarouselItem;

public abstract class ScrollingIndicatorBaseBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * This class never assigns it, so it stays null until a subclass or caller sets it.
     */
    public DebitCarouselItem mViewModel;

    /**
     * Of the seven view arguments, the first ConstraintLayout, the Guideline and the pager
     * indicator are not stored. rootLayout comes from the second ConstraintLayout, the last
     * argument.
     */
    public ScrollingIndicatorBaseBinding(Object obj, View view, int localFieldCount, ConstraintLayout constraintLayout, LottieAnimationView lottieAnimationView, TextView textView, Guideline guideline, TextView textView2,
                                            VoyagerScrollingPagerIndicator voyagerScrollingPagerIndicator, ConstraintLayout constraintLayout2) {
        super(obj, view, localFieldCount);
        this.animationView = lottieAnimationView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.rootLayout = constraintLayout2;
    }

    public abstract void setViewModel(@Nullable DebitCarouselItem debitCarouselItem);

    /**
     * Uses the library's default binding component. root may be null, and attachToRoot decides
     * whether the inflated view is added to it.
     */
    @androidx.annotation.NonNull
    public static ScrollingIndicatorBaseBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.debit_carousel_item, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
