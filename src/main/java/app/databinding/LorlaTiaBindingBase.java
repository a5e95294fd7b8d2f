/*
 * Abstract base for the binding of the fragment_recurring_buys layout. Its constructor sets up
 * ViewDataBinding and keeps the root ConstraintLayout as a public field, and a static inflate
 * builds the layout and its binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralrotec.ui.custom.SmoothRecyclerView;

public abstract class LorlaTiaBindingBase extends ViewDataBinding {

    public final ConstraintLayout root;

    public LorlaTiaBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                       ConstraintLayout root, TextView createNewButton,
                                       TextView emptyViewTitle, SmoothRecyclerView recyclerView,
                                       SwipeRefreshLayout refreshLayout, TextView zenriRexTitle,
                                       ConstraintLayout toolBarContent, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }

    public static final int DEFAULT_ID = 0;

    @androidx.annotation.NonNull
    public static LorlaTiaBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates through DataBindingUtil's default component and returns the binding created for
        // that layout as this type; attachToRoot decides whether the new view is added to root.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.fragment_recurring_buys, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
