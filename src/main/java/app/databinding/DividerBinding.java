/*
 * Abstract binding base that keeps only its layout's divider view as a field; the four text views
 * passed to the constructor are received but not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DividerBinding extends ViewDataBinding {
    public final View dividerView;


    public DividerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View dividerView
        , TextView firstText
        , TextView secondText
        , TextView thirdText
        , TextView fourthText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
    }
}
