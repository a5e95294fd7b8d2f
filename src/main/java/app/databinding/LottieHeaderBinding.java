/*
 * Abstract binding for the fragment_debit_preregistered_for_card layout. The constructor takes
 * eleven views in a fixed order and stores five: the accent line, the header, the learn-more link
 * and two top images, one plain and one a Lottie animation view. Two inflate overloads create it
 * through the default data binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class LottieHeaderBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final View accentLine;
    public final TextView header;
    public final TextView learnMoreLink;
    public final ImageView topImage;
    public final com.airbnb.lottie.LottieAnimationView topLottieImage;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Parameter order is the contract with the subclass, which passes views by array index. The
     * description, headStart, guidelines and barrier are accepted but not stored.
     */
    public LottieHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, View accentLine, TextView description, Guideline endMargin, Barrier fragmentDebitPreregisteredForCardBarrier, Guideline halfWayGuideline, TextView headStart, TextView header, TextView learnMoreLink, Guideline startMargin, ImageView topImage, com.airbnb.lottie.LottieAnimationView topLottieImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accentLine = accentLine;
        this.header = header;
        this.learnMoreLink = learnMoreLink;
        this.topImage = topImage;
        this.topLottieImage = topLottieImage;
    }

    @androidx.annotation.NonNull
    public static LottieHeaderBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.fragment_debit_preregistered_for_card, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static LottieHeaderBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Passing a null parent with attachToRoot false creates the view detached. The root
        // element's layout attributes are not turned into layout parameters until the view is
        // added to a parent.
        return inflate(inflater, null, false);
    }
}
