/*
 * Abstract base for the transfer_assets_item_view binding, keeping two plain views and a title
 * text as final fields. Only the three-argument inflate exists. IncludedViewBindingImpl builds the
 * binding from an array of root views rather than a single root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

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

    /** A merge layout: it is inflated into {@code root}, so attachToRoot must be true. */
    @androidx.annotation.NonNull
    public static IncludedViewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Hands root and attachToRoot to inflateInternal unchanged, with the default binding
        // component.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.transfer_assets_item_view, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
