package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the reward explained row: the disclaimer (detail), the key (title) and the value
 * (subtitle), passed in that order.
 */
public abstract class ThreeTextBinding extends ViewDataBinding {

   public static final int sLayoutId = 0;
   public final TextView detail;
   public final TextView title;
   public final TextView subtitle;


   public ThreeTextBinding(Object bindingComponent, View root, int localFieldCount, TextView firstText, TextView secondText, TextView thirdText) {
      super(bindingComponent, root, localFieldCount);
      this.detail = firstText;
      this.title = secondText;
      this.subtitle = thirdText;
   }
}
