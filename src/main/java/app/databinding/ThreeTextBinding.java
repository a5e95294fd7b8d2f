package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for layouts with three text views. Subclasses must pass them in first, second, third order.
 */
public abstract class ThreeTextBinding extends ViewDataBinding {

   public static final int sLayoutId = 0;
   public final TextView firstText;
   public final TextView secondText;
   public final TextView thirdText;


   public ThreeTextBinding(Object bindingComponent, View root, int localFieldCount, TextView firstText, TextView secondText, TextView thirdText) {
      super(bindingComponent, root, localFieldCount);
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdText = thirdText;
   }
}
