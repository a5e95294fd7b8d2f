/*
 * Abstract binding for a layout whose only exposed view is its root ConstraintLayout, kept in a
 * public final field set by the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RootOnlyBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    static {
        DEFAULT_VALUE = 0;
    }

    // views
    @NonNull
    public final ConstraintLayout mRootLayout;

    public RootOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mRootLayout = rootLayout;
    }
}
