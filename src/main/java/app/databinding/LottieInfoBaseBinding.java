/*
 * Abstract binding base for a screen that combines a scroll view, title, subtitle and body texts,
 * three guidelines, a barrier, an image and a Lottie animation view. The constructor forwards the
 * component, root and local field count to ViewDataBinding. It then stores each of its ten view
 * arguments in the field of the same name. There is no inflate method, so instances come only from
 * subclass constructors.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrotec.ui.custom.SmoothNestedScrollView;

public abstract class LottieInfoBaseBinding extends ViewDataBinding {

    @NonNull
    public final SmoothNestedScrollView scrollView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Guideline topGuideline;
    @NonNull
    public final Guideline bottomGuideline;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LottieAnimationView animationView;

    /**
     * Parameter order matters because LottieInfoBinding passes array slots by position. For
     * example, slot 8 becomes titleText and slot 9 becomes bodyText.
     */
    public LottieInfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SmoothNestedScrollView scrollView, TextView titleText, Guideline topGuideline,
        Guideline bottomGuideline, TextView subtitleText, TextView bodyText, Guideline guideline,
        Barrier barrier, ImageView imageView, LottieAnimationView animationView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.subtitleText = subtitleText;
        this.bodyText = bodyText;
        this.guideline = guideline;
        this.barrier = barrier;
        this.imageView = imageView;
        this.animationView = animationView;
    }

}
