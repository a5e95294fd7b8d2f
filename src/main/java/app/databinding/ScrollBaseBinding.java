/*
 * Abstract binding base that forwards the component, root and local field count to
 * ViewDataBinding. It stores view arguments in public final fields whose names mostly differ from
 * the parameter names. DEFAULT_VALUE is fixed at 0, and there is no inflate method, so instances
 * come from subclass constructors.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final AppCompatButton primaryButton;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final AppCompatButton secondaryButton;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final ImageView imageView;

    static {
        DEFAULT_VALUE = 0;
    }

    public ScrollBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView subtitleText, TextView titleText, ConstraintLayout topLayout,
        Guideline verticalGuideline, AppCompatButton viewButton, ConstraintLayout bottomLayout,
        ScrollView scrollView, AppCompatButton reportButton, TextView headerText, TextView mainText,
        ImageView mainImage, ConstraintLayout footerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = subtitleText;
        this.subtitleText = titleText;
        // contentLayout, primaryButton, footerLayout and secondaryButton take topLayout,
        // viewButton, bottomLayout and reportButton.
        this.contentLayout = topLayout;
        this.primaryButton = viewButton;
        this.footerLayout = bottomLayout;
        this.secondaryButton = reportButton;
        // descriptionText, hintText and imageView take headerText, mainText and mainImage, so
        // trace views by parameter position, not by field name.
        this.descriptionText = headerText;
        this.hintText = mainText;
        this.imageView = mainImage;
    }

}
