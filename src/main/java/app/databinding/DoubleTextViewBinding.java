/*
 * Abstract base for the binding of the fragment_order_details layout. The constructor receives
 * seventeen views by position but keeps only the three dividers. inflate builds the concrete
 * subclass through the default data binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.ui.details.ui.DoubleTextView;

public abstract class DoubleTextViewBinding extends ViewDataBinding {

   public static final int sLayoutId = 0;
   public final View firstDivider;
   public final View secondDivider;
   public final View thirdDivider;


   /**
    * The eleven DoubleTextView views, the button, the progress bar and the toolbar are accepted
    * but not stored. A subclass that needs them has to keep its own references.
    */
   public DoubleTextViewBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton button, DoubleTextView firstView, DoubleTextView secondView, DoubleTextView thirdView, View firstDivider, DoubleTextView fourthView, DoubleTextView fifthView, View secondDivider, View thirdDivider, DoubleTextView sixthView, DoubleTextView seventhView, DoubleTextView eighthView, DoubleTextView ninthView, ProgressBar progressBar, DoubleTextView tenthView, Toolbar toolbar, DoubleTextView eleventhView) {
      super(bindingComponent, root, localFieldCount);
      this.firstDivider = firstDivider;
      this.secondDivider = secondDivider;
      this.thirdDivider = thirdDivider;
   }

    @androidx.annotation.NonNull
    public static DoubleTextViewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The binding generated for this layout must extend DoubleTextViewBinding, or the return
        // throws ClassCastException.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.fragment_order_details, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
