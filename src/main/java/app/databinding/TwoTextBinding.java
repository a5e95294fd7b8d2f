/*
 * Abstract binding for a layout with a root ConstraintLayout, a title text and a body text, each
 * stored in a public final field by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    static {
        DEFAULT_VALUE = 0;
    }

    // views
    @NonNull
    public final TextView mBodyText;
    @NonNull
    public final ConstraintLayout mRootLayout;
    @NonNull
    public final TextView mTitleText;

    /**
     * Subclasses pass root, title and body in that order; swapping the two TextViews would compile
     * and bind the wrong views.
     */
    public TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout, TextView titleText, TextView bodyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mRootLayout = rootLayout;
        this.mTitleText = titleText;
        this.mBodyText = bodyText;
    }
}
