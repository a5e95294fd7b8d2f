/*
 * Abstract base for the binding of the fragment_transfers layout: a swipe-to-refresh wrapper
 * around a SmoothRecyclerView, with an included empty-state layout held as its own nested binding.
 * inflate builds the concrete subclass through the default data binding component. The
 * one-argument overload inflates without a parent.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralrotec.ui.custom.SmoothRecyclerView;

public abstract class RecyclerRefreshBinding extends ViewDataBinding {

   public static final int sLayoutId = 0;
   /**
    * Held apart from the rootView passed to the superclass; the constructor does not require the
    * two to be the same view.
    */
   public final ConstraintLayout root;
   public final ViewNoHistoryBinding noHistoryContainer;
   public final ConstraintLayout content;
   public final SwipeRefreshLayout swipeRefresh;
   public final SmoothRecyclerView transfersRecyclerView;


   /**
    * All fields are assigned by position: the nested binding noContent is stored as
    * noHistoryContainer, and recyclerView as transfersRecyclerView.
    */
   public RecyclerRefreshBinding(Object bindingComponent, View rootView, int localFieldCount, ConstraintLayout root, ViewNoHistoryBinding noContent, ConstraintLayout content, SwipeRefreshLayout swipeRefresh, SmoothRecyclerView recyclerView) {
      super(bindingComponent, rootView, localFieldCount);
      this.root = root;
      this.noHistoryContainer = noContent;
      this.content = content;
      this.swipeRefresh = swipeRefresh;
      this.transfersRecyclerView = recyclerView;
   }

    @androidx.annotation.NonNull
    public static RecyclerRefreshBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.fragment_transfers, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static RecyclerRefreshBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // A null parent with false leaves the views unattached, and the caller adds them.
        return inflate(inflater, null, false);
    }
}
