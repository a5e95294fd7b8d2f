/*
 * Abstract binding for the fragment_terms_document_agreement layout. It exposes a WebView, an
 * agree check box, an accept button, title and message text, a progress bar, two containers and a
 * Group. The constructor takes eleven views and stores nine, dropping the app bar and toolbar. It
 * assigns fields by parameter name, so the difference between field declaration order and
 * parameter order has no effect. Two inflate overloads build it through the default data binding
 * component.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class WebPageBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final CheckBox agreeCheckBox;
    public final AppCompatButton acceptButton;
    public final TextView titleText;
    public final TextView messageText;
    public final ProgressBar progressBar;
    public final ConstraintLayout contentContainer;
    public final ConstraintLayout topContainer;
    public final WebView webView;
    /**
     * A ConstraintLayout Group; its visibility applies to all views it references in the layout.
     */
    public final Group contentGroup;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Subclasses must pass views in exactly this order. The types alone do not catch a swap
     * between the two ConstraintLayouts or between the title and message TextViews.
     */
    public WebPageBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appbarLayout, ConstraintLayout contentContainer, ConstraintLayout topContainer, WebView webView, Group contentGroup, CheckBox agreeCheckBox, AppCompatButton acceptButton, TextView titleText, TextView messageText, Toolbar toolbar, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentContainer = contentContainer;
        this.topContainer = topContainer;
        this.webView = webView;
        this.contentGroup = contentGroup;
        this.agreeCheckBox = agreeCheckBox;
        this.acceptButton = acceptButton;
        this.titleText = titleText;
        this.messageText = messageText;
        this.progressBar = progressBar;
    }

    @androidx.annotation.NonNull
    public static WebPageBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The assignment holds only if the data binding mapper maps this layout to a
        // WebPageBinding subclass.
        return ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.fragment_terms_document_agreement, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static WebPageBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Detached inflation with no parent, so the caller adds the root view to a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }
}
