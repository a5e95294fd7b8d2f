/*
 * Abstract binding for a dialog's button row; its constructor takes two buttons and two texts, and
 * passes only the component, root and local field count on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class DialogButtonsBinding extends ViewDataBinding {
    public DialogButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView errorText, AppCompatButton button1, AppCompatButton button2, TextView errorText1) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static final int defaultIndex = 0;
}
