/*
 * Declares the abstract base for the help chat screen's binding. It inflates
 * R.layout.fragment_help_chat through the data binding runtime with the default component. It
 * exposes the embedded chat view and the close button as final fields. A concrete subclass looks
 * up the layout's views and passes them to the constructor, which stores two of them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import support.ada.embed.widget.AdaEmbedView;

public abstract class AdaChatBaseBinding extends ViewDataBinding {

    public static final int includeIndex;
    static {
        includeIndex = 0;
    }

    @NonNull
    public final AdaEmbedView adaChatFrame;
    @NonNull
    public final ImageView closeChatButton;

    public AdaChatBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AdaEmbedView adaChatFrame, AppBarLayout appNestedScrollView
            , ImageView closeChatButton, TextView titleView
            , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adaChatFrame = adaChatFrame;
        this.closeChatButton = closeChatButton;
    }

    /**
     * Delegates to ViewDataBinding.inflateInternal with the default DataBindingComponent. The
     * object returned is the binding class the runtime registers for this layout, typed here as
     * the base class.
     */
    @androidx.annotation.NonNull
    public static AdaChatBaseBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.fragment_help_chat, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static AdaChatBaseBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
