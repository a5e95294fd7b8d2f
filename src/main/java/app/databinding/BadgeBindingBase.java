/*
 * Abstract holder for the badge layout's views: once ViewDataBinding is set up, the constructor
 * stores the root ConstraintLayout and the badge text view as public final fields that subclasses
 * and callers read directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BadgeBindingBase extends ViewDataBinding {

    public final ConstraintLayout root;
    public final TextView badgeTextView;

    public BadgeBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                               ImageView badgeImageView, TextView badgeTextView, ConstraintLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.badgeTextView = badgeTextView;
    }

    public static final int DEFAULT_ID = 0;

}
