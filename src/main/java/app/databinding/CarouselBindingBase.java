/*
 * Gives the debit card sign-up fragment typed fields for its pager, page indicator, progress bar
 * and register button, plus a slot for the view model. The constructor stores those four views
 * after ViewDataBinding takes the binding component, root and field count; the two margin
 * guidelines it receives are not kept. Both inflate methods build the binding from the same layout
 * with the default binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.debit.register.DebitRegisterViewModel;
import com.ralrotec.ui.carousel.VoyagerCircularViewPager;
import com.ralrotec.ui.dashboard.ui.VoyagerScrollingPagerIndicator;

/**
 * Views of the debit card sign-up carousel and its view model. CarouselFragmentBinding fills it
 * from fragment_debit_register_for_card.
 */
public abstract class CarouselBindingBase extends ViewDataBinding {
    @NonNull
    public final VoyagerCircularViewPager carouselViewPager;
    @NonNull
    public final VoyagerScrollingPagerIndicator pagerIndicator;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final AppCompatButton registerButton;

    /**
     * Starts null; getViewModel returns it as is, so callers must handle null.
     */
    @Nullable
    protected DebitRegisterViewModel mViewModel;

    public CarouselBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , VoyagerCircularViewPager carouselViewPager, Guideline endMargin
        , VoyagerScrollingPagerIndicator indicator, ProgressBar progressBarAvailable
        , AppCompatButton registerButton, Guideline startMargin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.carouselViewPager = carouselViewPager;
        this.pagerIndicator = indicator;
        this.progress = progressBarAvailable;
        this.registerButton = registerButton;
    }

    public abstract void setViewModel(@Nullable DebitRegisterViewModel viewModel);

    @Nullable
    public DebitRegisterViewModel getViewModel() {
        return mViewModel;
    }

    @androidx.annotation.NonNull
    public static CarouselBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.fragment_debit_register_for_card, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static CarouselBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // A null root with attachToRoot false returns the inflated view unattached, so the caller
        // adds it to a parent itself.
        return inflate(inflater, null, false);
    }
}
