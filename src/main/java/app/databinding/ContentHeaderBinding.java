/*
 * Declares the typed view fields for the layout_title_body_popout layout: a root ConstraintLayout,
 * an image, and title and subtitle texts. Its static inflate helpers build a binding from that
 * layout through the default DataBindingComponent.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ContentHeaderBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.ImageView imageView;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    /**
     * Subclasses pass in the views they located; the fields are final, so they stay fixed for the
     * binding's life.
     */
    public ContentHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.ImageView imageView
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static final int initialFlags = 
           0x0;

    @androidx.annotation.NonNull
    public static ContentHeaderBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.layout_title_body_popout, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static ContentHeaderBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent view and without attaching the result.
        return inflate(inflater, null, false);
    }
}
