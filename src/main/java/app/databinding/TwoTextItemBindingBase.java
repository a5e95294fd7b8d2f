/*
 * Base for a binding that exposes two TextViews: key, filled from the titleView argument, and
 * value, filled from valueView. A subclass supplies both views and the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextItemBindingBase extends ViewDataBinding  {

    public static final int NONE = 0;
    public final TextView key;
    public final TextView value;

    public TwoTextItemBindingBase(Object dataBindingComponent, View root, int localFieldCount, TextView titleView, TextView valueView) {
        super(dataBindingComponent, root, localFieldCount);

        this.key = titleView;
        this.value = valueView;
    }
}
