/*
 * Abstract binding for a radio-style item that exposes its title and three state icons: selected,
 * deselected and disabled. The constructor takes five views and stores four; the barrier is
 * accepted but not kept.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

public abstract class RadioItemBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final ImageView deselectedIcon;
    public final ImageView disabledIcon;
    public final TextView itemTitle;
    public final ImageView selectedIcon;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * RadioItemBindingImpl passes these views by array index, so the parameter order must stay
     * aligned with it.
     */
    public RadioItemBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrierRadioButton, ImageView deselectedIcon, ImageView disabledIcon, TextView itemTitle, ImageView selectedIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deselectedIcon = deselectedIcon;
        this.disabledIcon = disabledIcon;
        this.itemTitle = itemTitle;
        this.selectedIcon = selectedIcon;
    }

}
