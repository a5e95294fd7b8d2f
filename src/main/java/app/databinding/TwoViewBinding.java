/*
 * Abstract base binding for the transfer assets header, a merge layout with two bound views: a
 * content view and a title text. inflate goes through the data binding runtime with the default
 * component. A subclass supplies both views, and the constructor keeps them as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TwoViewBinding extends ViewDataBinding {

    public static final int includeIndex;
    static {
        includeIndex = 0;
    }

    @NonNull
    public final View contentView;
    @NonNull
    public final TextView titleView;

    public TwoViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View contentView, TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentView = contentView;
        this.titleView = titleView;
    }

    /** A merge layout: it is inflated into {@code root}, so attachToRoot must be true. */
    @androidx.annotation.NonNull
    public static TwoViewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.transfer_assets_header_view, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
