/*
 * Abstract binding that exposes a barrier, a badge view, an icon and a label, all stored by the
 * constructor. The implementation in VoyagerBadgeBindingImpl binds a layout with more than one
 * root view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.ui.custom.VoyagerBadgeTextView;

public abstract class VoyagerBadgeBinding extends ViewDataBinding {
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final VoyagerBadgeTextView badgeView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;

    /**
     * Each view argument is stored by position, so subclasses must keep this order.
     */
    public VoyagerBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier barrier
        , VoyagerBadgeTextView badgeView
        , ImageView icon
        , TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.badgeView = badgeView;
        this.icon = icon;
        this.label = label;
    }
}
