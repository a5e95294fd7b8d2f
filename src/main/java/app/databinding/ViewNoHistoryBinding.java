package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The "no history yet" placeholder included by the order and transfer lists.
 */
public abstract class ViewNoHistoryBinding extends ViewDataBinding {
    @NonNull
    public final TextView noHistoryText;

    public ViewNoHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView noHistoryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noHistoryText = noHistoryText;
    }
}
