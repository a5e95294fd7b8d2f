/*
 * Holds the views of a list screen and inflates fragment_orders into a binding of this type. The
 * views are a SwipeRefreshLayout, a SmoothRecyclerView, two ConstraintLayouts and the nested
 * binding of an included empty-history layout. Binding logic comes from a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralrotec.ui.custom.SmoothRecyclerView;

public abstract class ListBindingBase extends ViewDataBinding  {

    public static final int NONE = 0;
    public final ConstraintLayout rootLayout;
    /**
     * A binding object rather than a view, so its views are reached through that binding's own
     * fields.
     */
    public final ViewNoHistoryBinding noHistoryContainer;
    public final SmoothRecyclerView recyclerView;
    public final ConstraintLayout container;
    public final SwipeRefreshLayout refreshLayout;

    public ListBindingBase(Object dataBindingComponent, View root, int localFieldCount, ConstraintLayout container, ViewNoHistoryBinding noHistoryView, SmoothRecyclerView recyclerView, ConstraintLayout rootLayout, SwipeRefreshLayout refreshLayout) {
        super(dataBindingComponent, root, localFieldCount);

        // The rootLayout field takes the container parameter and container takes rootLayout, so a
        // subclass must pass views in the constructor's listed order, not by field name.
        this.rootLayout = container;
        this.noHistoryContainer = noHistoryView;
        this.recyclerView = recyclerView;
        this.container = rootLayout;
        this.refreshLayout = refreshLayout;
    }

    @androidx.annotation.NonNull
    public static ListBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.fragment_orders, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static ListBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
