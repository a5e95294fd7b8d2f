package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The "no history yet" placeholder included by the order and transfer lists: an icon, a title and a
 * link inside one container, which the lists show or hide.
 */
public abstract class ViewNoHistoryBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout noHistoryContent;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView noHistoryLink;

    public ViewNoHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout noHistoryContent, ImageView icon, TextView title, TextView noHistoryLink) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noHistoryContent = noHistoryContent;
        this.icon = icon;
        this.title = title;
        this.noHistoryLink = noHistoryLink;
    }
}
