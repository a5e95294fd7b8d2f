/*
 * Abstract base binding for the fragment_debit_registration_completed layout. It holds the
 * included header as its own nested binding, plus a submit button. The view model sits in a public
 * field next to the abstract setViewModel, which a concrete subclass implements. Both inflate
 * overloads return that subclass as the data binding library creates it.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.ui.debit.registration.completed.DebitRegistrationCompletedViewModel;

public abstract class DebitRegistrationCompletedBinding extends ViewDataBinding {

   public static final int sLayoutId = 0;
   public final LottieInfoBaseBinding header;
   public final AppCompatButton submitButton;
   public DebitRegistrationCompletedViewModel viewModel;


   public DebitRegistrationCompletedBinding(Object bindingComponent, View root, int localFieldCount, LottieInfoBaseBinding header, AppCompatButton submitButton) {
      super(bindingComponent, root, localFieldCount);
      this.header = header;
      this.submitButton = submitButton;
   }

   public abstract void setViewModel(DebitRegistrationCompletedViewModel viewModel);

    @androidx.annotation.NonNull
    public static DebitRegistrationCompletedBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The binding generated for this layout must extend DebitRegistrationCompletedBinding, or
        // the return throws ClassCastException.
        return ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.fragment_debit_registration_completed, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static DebitRegistrationCompletedBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Passes a null parent and false, so the inflated views are not attached and no parent
        // layout params are applied.
        return inflate(inflater, null, false);
    }
}
