/*
 * Abstract binding base whose constructor forwards the binding component, root view and local
 * field count to ViewDataBinding. After those three, its signature takes a text input layout,
 * progress bar, button, text view and toolbar. DEFAULT_VALUE is fixed at 0.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.ui.custom.VoyagerTextInputLayout;

public abstract class InputBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public InputBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , VoyagerTextInputLayout appBarLayout, ProgressBar progressBar, AppCompatButton
        resetPasscodeButton, TextView resetPasscodeText, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);

    }
}
