package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds three views of an included layout. The fields are final and are set once, in the
 * constructor.
 */
public abstract class IncludedViewBinding extends ViewDataBinding {
    public final View firstView;

    public final View secondView;

    public final TextView titleView;


    public IncludedViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View firstView
        , View secondView
        , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstView = firstView;
        this.secondView = secondView;
        this.titleView = titleView;
    }

    public static final int defaultId = 0;
}
