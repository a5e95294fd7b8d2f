/*
 * Abstract base binding that holds three views of a guideline-based layout: a text view, an icon
 * and a container. A subclass passes nine views in a fixed order, and the constructor keeps three
 * of them. It defines no inflate helper of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class GuidelineBaseBinding extends ViewDataBinding {

    public static final int includeIndex;
    static {
        includeIndex = 0;
    }

    @NonNull
    public final TextView actionTv;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ConstraintLayout containerLayout;

    /**
     * Argument order decides the fields: contentView becomes actionTv, profileArrow becomes
     * iconView, and containerLayout is stored under the same name.
     */
    public GuidelineBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView contentView, TextView textView, ImageView profileArrow
            , ConstraintLayout containerLayout, TextView toolbar
            , Guideline verticalGuideStart, Guideline verticalGuideEnd, Guideline horizontalGuideStart
            , Guideline horizontalGuideEnd

    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionTv = contentView;
        this.iconView = profileArrow;
        this.containerLayout = containerLayout;
    }
}
