/*
 * Abstract ViewDataBinding base for a layout of four buttons, four text views and a progress bar.
 * Its constructor forwards only the binding component, root view and observed-field count to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonsBinding extends ViewDataBinding {
    /**
     * Assigned in the static block rather than inline, so it is not a compile-time constant and
     * every use reads the field at run time.
     */
    public static final int DEFAULT_VALUE;
    static {
        DEFAULT_VALUE = 0;
    }

    public ButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton firstBtn, android.widget.TextView firstText, android.widget.TextView secondText, android.widget.TextView thirdText, androidx.appcompat.widget.AppCompatButton secondBtn, androidx.appcompat.widget.AppCompatButton thirdBtn, android.widget.ProgressBar progressBar, androidx.appcompat.widget.AppCompatButton fourthBtn, android.widget.TextView fourthText) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
