/*
 * Abstract base for the binding of the fragment_registration_name layout. Its fields hold two text
 * input layouts, a continue button, a subtitle text, a progress bar and a toolbar. The inflate
 * overloads build the concrete subclass through the default data binding component, and the
 * one-argument form inflates without a parent.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.ui.custom.VoyagerTextInputLayout;

public abstract class TextInputBinding extends ViewDataBinding {

   public static final int sLayoutId = 0;
   public final AppCompatButton continueButton;
   public final VoyagerTextInputLayout emailInput;
   public final VoyagerTextInputLayout passwordInput;
   public final TextView fragmentRegistrationNameSubTitle;
   public final ProgressBar progressBar;
   public final Toolbar toolbar;


   /**
    * Of the seven views passed in, titleText is not stored. primaryButton becomes continueButton
    * and errorText becomes fragmentRegistrationNameSubTitle, matched by position only.
    */
   public TextInputBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton primaryButton, VoyagerTextInputLayout emailInput, VoyagerTextInputLayout passwordInput, TextView errorText, TextView titleText, ProgressBar progressBar, Toolbar toolbar) {
      super(bindingComponent, root, localFieldCount);
      this.continueButton = primaryButton;
      this.emailInput = emailInput;
      this.passwordInput = passwordInput;
      this.fragmentRegistrationNameSubTitle = errorText;
      this.progressBar = progressBar;
      this.toolbar = toolbar;
   }

    @androidx.annotation.NonNull
    public static TextInputBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // If the binding generated for this layout does not extend TextInputBinding, the return
        // throws ClassCastException.
        return ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.fragment_registration_name, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static TextInputBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
