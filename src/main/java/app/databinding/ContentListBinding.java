/*
 * Abstract binding for the terms-and-conditions layout. It exposes the header, body and footer
 * sections, the list, the scroll view, the progress bar, the toolbar and a button as public
 * fields, all set in the constructor. The caption, logo, subtitle and guideline views passed to
 * the constructor get no field. inflate builds an instance from that layout with the default
 * DataBindingComponent.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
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

public abstract class ContentListBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;

    /**
     * Holds the view passed as actionButton; the field and parameter names differ.
     */
    @NonNull
    public final AppCompatButton acceptAll;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ConstraintLayout bodyLayout;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Holds the recyclerView parameter under the all-lowercase name recyclerview.
     */
    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Subclasses must pass views in this parameter order, because each argument is assigned by
     * position.
     */
    public ContentListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton actionButton
        , TextView captionTextView
        , ConstraintLayout headerLayout
        , ConstraintLayout bodyLayout
        , android.view.View divider
        , ImageView logo
        , TextView subtitleTextView
        , ConstraintLayout footerLayout
        , ProgressBar progressBar
        , RecyclerView recyclerView
        , NestedScrollView scrollView
        , TextView subtitle2
        , Toolbar toolbar
        , Guideline guideline_h_50
        , Guideline guideline_v_50
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptAll = actionButton;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.divider = divider;
        this.footerLayout = footerLayout;
        this.progressBar = progressBar;
        this.recyclerview = recyclerView;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }

    @androidx.annotation.NonNull
    public static ContentListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The layout inflated here is fragment_terms_and_condition; attachToRoot decides whether
        // the result is added to root.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.fragment_terms_and_condition, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
