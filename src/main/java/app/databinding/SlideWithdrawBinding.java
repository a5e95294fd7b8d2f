/*
 * Abstract binding for a withdraw screen with a slide button. A subclass passes the mapped views,
 * and the constructor stores five of them as public final fields: the container layout, progress
 * bar, slide button, frame layout and overlay view. Two inflate overloads create the
 * fragment_currency layout through the library; the one-argument form delegates to the
 * three-argument form with no parent.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralrotec.ui.custom.SlideButton;
import com.ralrotec.ui.custom.VoyagerTabLayout;

public abstract class SlideWithdrawBinding extends ViewDataBinding {

    public SlideWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView bodyText, TextView errorText,
                                ConstraintLayout containerLayout, TextView detailsText, TextView infoText,
                                ProgressBar progressBar, SlideButton slideButton, FrameLayout frameLayout,
                                View overlayView, VoyagerTabLayout tabLayout, Toolbar toolbar,
                                TextView withdrawalFeeValue, ViewPager withdrawalViewPager) {
        // The library constructor has to run before the view fields are assigned; the local field
        // count is the number of observed fields a subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);

        this.containerLayout = containerLayout;
        this.progressBar = progressBar;
        this.slideButton = slideButton;
        this.frameLayout = frameLayout;
        this.overlayView = overlayView;
    }

    public static final int defaultIndex = 0;

    // Views
    public final ConstraintLayout containerLayout;
    public final ProgressBar progressBar;
    public final SlideButton slideButton;
    public final FrameLayout frameLayout;
    public final View overlayView;

    @androidx.annotation.NonNull
    public static SlideWithdrawBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The result is cast to this class, so the binding the library creates for that layout has
        // to extend SlideWithdrawBinding.
        return ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.fragment_currency, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static SlideWithdrawBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the caller has to add the returned root view
        // to a container itself.
        return inflate(inflater, null, false);
    }
}
