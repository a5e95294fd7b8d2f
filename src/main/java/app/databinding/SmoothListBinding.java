/*
 * Abstract binding for a list screen whose constructor receives a recycler view, empty text,
 * refresh layout, tab layout, toolbar and progress bar, keeping only the recycler view in a public
 * final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralrotec.ui.custom.SmoothRecyclerView;
import com.ralrotec.ui.custom.VoyagerTabLayout;

public abstract class SmoothListBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    static {
        DEFAULT_VALUE = 0;
    }

    // views
    @NonNull
    public final SmoothRecyclerView mListView;

    /**
     * Views are passed positionally, so subclasses must keep this argument order.
     */
    public SmoothListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SmoothRecyclerView listView, TextView emptyView, SwipeRefreshLayout refreshLayout, VoyagerTabLayout accountOptions, Toolbar toolbar, ProgressBar progress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mListView = listView;
    }
}
