/*
 * Base for bindings whose layout exposes one ImageView and one TextView; a subclass supplies both
 * views and all binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextItemBinding extends ViewDataBinding  {

    public static final int NONE = 0;
    public final ImageView imageView;
    public final TextView textView;

    public ImageTextItemBinding(Object dataBindingComponent, View root, int localFieldCount, ImageView imageView, TextView textView) {
        super(dataBindingComponent, root, localFieldCount);

        this.imageView = imageView;
        this.textView = textView;
    }
}
