package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

/**
 * extraTextView is the one constructor view that is not stored. Every other view becomes a public
 * final field.
 */
public abstract class PromptBindingBase extends ViewDataBinding {

    public final AppCompatButton primaryButton;
    public final ImageView icon;
    public final View topDivider;
    public final View bottomDivider;
    public final Group group;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView titleTextView;
    public final TextView messageTextView;
    public final AppCompatButton positiveButton;
    public final AppCompatButton negativeButton;
    public final Toolbar toolbar;

    /**
     * There are three AppCompatButton and three ImageView parameters, so a misordered call still
     * compiles. Callers must follow this order exactly.
     */
    public PromptBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                AppCompatButton primaryButton, ImageView icon, TextView extraTextView,
                                View topDivider, View bottomDivider, Group group, ImageView leftIcon,
                                ImageView rightIcon, TextView titleTextView, TextView messageTextView,
                                AppCompatButton positiveButton, AppCompatButton negativeButton, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.icon = icon;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.group = group;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleTextView = titleTextView;
        this.messageTextView = messageTextView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.toolbar = toolbar;
    }

    public static final int DEFAULT_ID = 0;

}
