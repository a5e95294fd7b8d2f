/*
 * Abstract binding base that keeps a progress bar, recycler view, title text and toolbar from its
 * layout as final fields. The app bar passed to the constructor is not stored.
 * fragmentSelectCurrencyProgressBar and fragmentSelectCurrencyRecycler hold the loadingSpinner and
 * recyclerView arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class RecyclerBinding extends ViewDataBinding {
    public final ProgressBar fragmentSelectCurrencyProgressBar;

    public final RecyclerView fragmentSelectCurrencyRecycler;

    public final TextView titleText;

    public final Toolbar toolbar;


    public RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayoutRecyclerFragment
        , ProgressBar loadingSpinner
        , RecyclerView recyclerView
        , TextView titleText
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentSelectCurrencyProgressBar = loadingSpinner;
        this.fragmentSelectCurrencyRecycler = recyclerView;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    public static final int defaultId = 0;
}
