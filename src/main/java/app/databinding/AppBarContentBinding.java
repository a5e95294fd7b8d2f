/*
 * Abstract base for the binding of the fragment_crypto_transfer_deposit layout, holding views that
 * a concrete subclass passes to the constructor by position. Only thirteen of the nineteen views
 * passed in are kept in fields. inflate builds the concrete binding through the data binding
 * library's default component.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarContentBinding extends ViewDataBinding {

   public static final int sLayoutId = 0;
   public final View divider;
   public final ImageView addressQrCode;
   public final TextView depositAddressValue;
   public final Group depositTagGroup;
   public final TextView depositTagValue;
   public final ConstraintLayout container;
   public final ProgressBar fragmentZalneLorDepositProgressBar;
   public final AppCompatButton printButton;
   public final TextView description;
   public final View separator;
   public final ImageView tagQrCode;
   public final Toolbar toolbar;
   public final TextView statusText;


   /**
    * Fields are filled by position, and their names do not follow the parameter names: icon
    * becomes addressQrCode, title becomes depositAddressValue and logo becomes tagQrCode.
    * headerLayout, appBarLayout, headerText, secondaryText and both guidelines are accepted but
    * not stored.
    */
   public AppBarContentBinding(Object bindingComponent, View root, int localFieldCount, View divider, ConstraintLayout headerLayout, ImageView icon, AppBarLayout appBarLayout, TextView headerText, TextView title, Group contentGroup, TextView secondaryText, TextView subtitle, ConstraintLayout container, ProgressBar progressBar, Guideline startGuideline, Guideline endGuideline, AppCompatButton actionButton, TextView description, View separator, ImageView logo, Toolbar toolbar, TextView statusText) {
      super(bindingComponent, root, localFieldCount);
      this.divider = divider;
      this.addressQrCode = icon;
      this.depositAddressValue = title;
      this.depositTagGroup = contentGroup;
      this.depositTagValue = subtitle;
      this.container = container;
      this.fragmentZalneLorDepositProgressBar = progressBar;
      this.printButton = actionButton;
      this.description = description;
      this.separator = separator;
      this.tagQrCode = logo;
      this.toolbar = toolbar;
      this.statusText = statusText;
   }

    @androidx.annotation.NonNull
    public static AppBarContentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal creates whatever binding class is generated for this layout. The result
        // must extend AppBarContentBinding, or the return throws ClassCastException. attachToRoot
        // is passed through unchanged, so with a null root it has no effect.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.fragment_crypto_transfer_deposit, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
