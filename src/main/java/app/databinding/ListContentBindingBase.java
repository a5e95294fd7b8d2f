/*
 * Base for a list section binding that exposes a Group, a divider, a container, a
 * SmoothRecyclerView and an empty-state TextView. It has no inflate helpers or binding logic;
 * those come from a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.ui.custom.SmoothRecyclerView;

public abstract class ListContentBindingBase extends ViewDataBinding  {

    /**
     * A ConstraintLayout Group: setting its visibility changes every view it references at once.
     */
    public final Group group;
    public final View divider;
    public final ConstraintLayout container;
    public final SmoothRecyclerView recyclerView;
    public final TextView emptyText;

    public ListContentBindingBase(Object dataBindingComponent, View root, int localFieldCount, Group group, TextView textView1, View divider, TextView textView2, ConstraintLayout container, SmoothRecyclerView recyclerView, TextView emptyText) {
        super(dataBindingComponent, root, localFieldCount);

        this.group = group;
        this.divider = divider;
        this.container = container;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }
}
