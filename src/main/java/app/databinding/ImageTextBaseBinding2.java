/*
 * Abstract base binding that exposes an icon and a message text view. A subclass passes three
 * views, and the constructor keeps the second and third as iconView and messageView.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBaseBinding2 extends ViewDataBinding {

    public static final int includeIndex;
    static {
        includeIndex = 0;
    }

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView messageView;

    public ImageTextBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView loadingIv, ImageView iconView
            , TextView messageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.messageView = messageView;
    }
}
