/*
 * Abstract binding for a toolbar screen with a scrollable list. The constructor stores the root,
 * header, content and list layouts, the title, close button, list, scroll view, overlay, progress
 * bar and toolbar as public fields. The four guideline views it receives get no field.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ToolbarListBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final android.view.View headerView;
    @NonNull
    public final AppCompatButton closeButton;
    @NonNull
    public final ConstraintLayout listLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * Holds the view passed as recyclerView under this longer name.
     */
    @NonNull
    public final RecyclerView closeAccountChecklistRv;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final android.view.View overlayView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Views are assigned by position, so subclasses must pass them in this exact order, with the
     * guidelines last.
     */
    public ToolbarListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , android.view.View headerView
        , AppCompatButton closeButton
        , ConstraintLayout listLayout
        , TextView titleText
        , ConstraintLayout contentLayout
        , RecyclerView recyclerView
        , NestedScrollView scrollView
        , android.view.View overlayView
        , ProgressBar progressBar
        , Toolbar toolbar
        , Guideline topGuideline
        , Guideline listTopGuideline
        , Guideline listStartGuideline
        , Guideline listEndGuideline
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.headerView = headerView;
        this.closeButton = closeButton;
        this.listLayout = listLayout;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.closeAccountChecklistRv = recyclerView;
        this.scrollView = scrollView;
        this.overlayView = overlayView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

}
