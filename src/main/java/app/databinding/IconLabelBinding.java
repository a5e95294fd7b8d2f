/*
 * Abstract binding for the loyalty_level_badge layout that exposes its icon and label views.
 * inflate builds it through the default data binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconLabelBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final ImageView icon;
    public final TextView label;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public IconLabelBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
    }

    @androidx.annotation.NonNull
    public static IconLabelBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the view is returned unattached, and root, if given, only
        // supplies layout parameters.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.loyalty_level_badge, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
