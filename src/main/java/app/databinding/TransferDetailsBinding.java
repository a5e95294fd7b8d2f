/*
 * Binds the transfer details screen. The constructor maps thirty-seven slots, keeps slot 0 as
 * rootLayout and hands every slot from 1 to 36, each exactly once, to DoubleTextDetailsBinding in
 * that class's parameter order. There are no variables or observed fields. invalidateAll sets bit
 * 1 and requests a rebind; executeBindings clears the flags under the lock and, if bit 1 was set,
 * calls AppUtils.applyInsets once on the root.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.AppUtils;

import com.ralrotec.R;
import com.ralrotec.ui.details.ui.DoubleTextView;

public class TransferDetailsBinding extends DoubleTextDetailsBinding {

   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final ConstraintLayout rootLayout;
   /**
    * Set to 1 by invalidateAll in the constructor; zero means no pass is pending.
    */
   public long mDirtyFlags = -1L;


   public TransferDetailsBinding(DataBindingComponent bindingComponent, View root) {
      // Thirty-seven slots: slot 0 is the tagged root, and slots 1 to 36 each have an entry in the
      // id table below. A new view needs a new slot number, a larger size here and a matching
      // constructor argument.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, null, sViewsWithIds));
   }

   private TransferDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Arguments follow the superclass's order, not the slot numbers: amountView (slot 6) comes
      // first, cancelButton (slot 36) second and typeView (slot 3) last. Each cast must match the
      // view in its slot, so changing a view's type in the layout means changing its cast here.
      super(bindingComponent, root, 0, (DoubleTextView)bindings[6], (AppCompatButton)bindings[36], (DoubleTextView)bindings[7], (View)bindings[27], (Group)bindings[18], (View)bindings[8], (DoubleTextView)bindings[20], (View)bindings[34], (DoubleTextView)bindings[31], (DoubleTextView)bindings[12], (ImageView)bindings[13], (View)bindings[14], (View)bindings[21], (Group)bindings[22], (DoubleTextView)bindings[19], (View)bindings[24], (Group)bindings[25], (ProgressBar)bindings[35], (DoubleTextView)bindings[33], (View)bindings[32], (DoubleTextView)bindings[15], (ImageView)bindings[16], (View)bindings[17], (View)bindings[30], (Group)bindings[29], (DoubleTextView)bindings[28], (View)bindings[5], (TextView)bindings[9], (DoubleTextView)bindings[23], (DoubleTextView)bindings[4], (TextView)bindings[10], (TextView)bindings[2], (Toolbar)bindings[1], (View)bindings[11], (DoubleTextView)bindings[26], (DoubleTextView)bindings[3]);
      // The root stays in this class rather than in the superclass, and executeBindings reaches it
      // through this field.
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag(null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      if((dirtyFlags & 1L) != 0L) {
         // Both the third and the fifth flags are true, combining what PreviewToolbarBinding and
         // SingleRootBinding each set alone.
         AppUtils.applyInsets(this.rootLayout, false, false, true, false, true, false, false, false, false, false, false, false, false, false, false, false, false);
      }

   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }

      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 1L;
      }

      // requestRebind schedules executeBindings rather than running it, so several invalidations
      // before the pass lead to a single applyInsets call.
      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   static {
      sViewsWithIds.put(R.id.toolbar, 1);
      // This key comes from the com.appsflyer R class, so the title view lands in slot 2 only
      // while that constant equals the id the layout gives it.
      sViewsWithIds.put(com.appsflyer.R.id.title, 2);
      sViewsWithIds.put(R.id.typeView, 3);
      sViewsWithIds.put(R.id.sourceView, 4);
      sViewsWithIds.put(R.id.fragmentTransferDetailsTypeSourceDivider, 5);
      sViewsWithIds.put(R.id.amountView, 6);
      sViewsWithIds.put(R.id.dateView, 7);
      sViewsWithIds.put(R.id.fragmentTransferDetailsAmountDateDivider, 8);
      sViewsWithIds.put(R.id.labelTextView, 9);
      sViewsWithIds.put(R.id.statusTextView, 10);
      sViewsWithIds.put(R.id.transactionDetailsStatusTextViewDivider, 11);
      sViewsWithIds.put(R.id.fragmentTransferDetailsFromAddress, 12);
      sViewsWithIds.put(R.id.fragmentTransferDetailsFromAddressCopyBtn, 13);
      sViewsWithIds.put(R.id.fragmentTransferDetailsFromAddressDivider, 14);
      sViewsWithIds.put(R.id.fragmentTransferDetailsToAddress, 15);
      sViewsWithIds.put(R.id.fragmentTransferDetailsToAddressCopyBtn, 16);
      sViewsWithIds.put(R.id.fragmentTransferDetailsToAddressDivider, 17);
      sViewsWithIds.put(R.id.fragmentTransferDetailsAddressesGroup, 18);
      sViewsWithIds.put(R.id.fragmentTransferDetailsInterestRate, 19);
      sViewsWithIds.put(R.id.fragmentTransferDetailsAverageDailyBalance, 20);
      sViewsWithIds.put(R.id.fragmentTransferDetailsInterestDivider, 21);
      sViewsWithIds.put(R.id.fragmentTransferDetailsInterestGroup, 22);
      sViewsWithIds.put(R.id.noteView, 23);
      sViewsWithIds.put(R.id.fragmentTransferDetailsNoteDivider, 24);
      sViewsWithIds.put(R.id.fragmentTransferDetailsNoteGroup, 25);
      sViewsWithIds.put(R.id.transactionIdView, 26);
      sViewsWithIds.put(R.id.fragmentTransactionHashDivider, 27);
      sViewsWithIds.put(R.id.fragmentTransferDetailsTransactionHashView, 28);
      sViewsWithIds.put(R.id.fragmentTransferDetailsTransactionHashGroup, 29);
      sViewsWithIds.put(R.id.fragmentTransferDetailsTotalDivider, 30);
      sViewsWithIds.put(R.id.fragmentTransferDetailsForZenriRex, 31);
      sViewsWithIds.put(R.id.fragmentTransferDetailsRelatedOrderDivider, 32);
      sViewsWithIds.put(R.id.fragmentTransferDetailsRelatedOrder, 33);
      sViewsWithIds.put(R.id.fragmentTransferDetailsBottomDivider, 34);
      sViewsWithIds.put(R.id.fragmentTransferDetailsProgressBar, 35);
      sViewsWithIds.put(R.id.cancelButton, 36);
   }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
