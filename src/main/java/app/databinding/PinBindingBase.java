/*
 * Declares the base binding type for the layout its inflate method uses,
 * R.layout.fragment_registration_ssn, inflated with the default binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.ui.custom.MaskedPinEntryEditText;

/**
 * Base binding of the pin entry screen; none of its views are kept.
 */
public abstract class PinBindingBase extends ViewDataBinding {
  public static final int NONE = 0;

  /**
   * Only the component, root and local field count are passed on. The six view arguments are
   * dropped, so views have to be found through the root.
   */
  public PinBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buttonAction, TextView description, ProgressBar loader,
      MaskedPinEntryEditText pinEntry, Toolbar toolbar, TextView userPhoneNumber) {
    super(_bindingComponent, _root, _localFieldCount);
  }

    @androidx.annotation.NonNull
    public static PinBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The layout must map to a PinBindingBase subclass, or the implicit cast of the result
        // throws ClassCastException.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.fragment_registration_ssn, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
