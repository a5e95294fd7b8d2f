/*
 * Declares a binding base for the layout inflated from R.layout.fragment_usd_account, keeping six
 * of its eight view arguments as fields. The two inflate methods differ only in the parent and
 * attach arguments they pass on.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding of a screen built around a recycler view with two buttons.
 */
public abstract class RecyclerScreenBindingBase extends ViewDataBinding {
  public static final int NONE = 0;

  /**
   * The only nullable field, so callers must check it before use.
   */
  @Nullable
  public final AppCompatButton primaryButton;

  /**
   * Assigned from the subtitleView parameter.
   */
  @NonNull
  public final AppCompatTextView historyTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatButton secondaryButton;

  /**
   * contentLayout and titleView are accepted but not stored.
   */
  public RecyclerScreenBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton primaryButton, AppCompatTextView subtitleView, RecyclerView recyclerView,
      ProgressBar progressBar, Toolbar toolbar, ConstraintLayout contentLayout,
      AppCompatTextView titleView, AppCompatButton secondaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.historyTextView = subtitleView;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.secondaryButton = secondaryButton;
  }

    @androidx.annotation.NonNull
    public static RecyclerScreenBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The layout must map to a RecyclerScreenBindingBase subclass, or the implicit cast of the
        // result throws ClassCastException.
        return ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.fragment_usd_account, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static RecyclerScreenBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Passes a null parent and attachToRoot false, so the inflated views are left unattached.
        return inflate(inflater, null, false);
    }
}
