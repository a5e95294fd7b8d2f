/*
 * Concrete binding for the profile screen. The public constructor maps the root and 28 id-matched
 * views into a 29-slot array. The private constructor casts all of them in the order
 * LoyaltyBaseBinding's constructor expects, clears the content layout's tag and registers the
 * binding on the root. Its only binding work is one AppUtils.applyInsets call on contentLayout,
 * which runs whenever the 0x1 bit is set. The flags are copied and cleared under the lock before
 * any view is touched, so an invalidation that arrives mid-pass is kept for the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.R;
import com.ralrotec.ui.loyalty.LoyaltyLevelBadge;

import app.ui.AppUtils;

public class ProfileBinding extends LoyaltyBaseBinding {

    public static final SparseIntArray viewIds; // View id -> index in the bindings array
    static {
        // Ids are numbered 1 through 28 because slot 0 is reserved for the root, which mapBindings
        // places itself.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.titleTextView, 2);
        viewIds.put(R.id.signOutTextView, 3);
        viewIds.put(R.id.progressBar, 4);
        viewIds.put(R.id.profileScrollContainer, 5);
        viewIds.put(R.id.linearLayout, 6);
        viewIds.put(R.id.userBannerContainer, 7);
        viewIds.put(R.id.loyaltyLevelBadge, 8);
        viewIds.put(R.id.vlpBarrier, 9);
        viewIds.put(R.id.nameTextView, 10);
        viewIds.put(R.id.emailTextView, 11);
        viewIds.put(R.id.profileSettings, 12);
        viewIds.put(R.id.bankAccountsContainer, 13);
        viewIds.put(R.id.bankAccounts, 14);
        viewIds.put(R.id.warningIcon, 15);
        viewIds.put(R.id.transferFunds, 16);
        viewIds.put(R.id.lorlaTia, 17);
        viewIds.put(R.id.history, 18);
        viewIds.put(R.id.earnBitcoin, 19);
        viewIds.put(R.id.welneVex, 20);
        viewIds.put(R.id.vlpItemContainer, 21);
        viewIds.put(R.id.vlpNewBadgeIv, 22);
        viewIds.put(R.id.vlpItem, 23);
        viewIds.put(R.id.vlpContainerArrow, 24);
        viewIds.put(R.id.promotions, 25);
        viewIds.put(R.id.nodeBlogTextView, 26);
        viewIds.put(R.id.helpTextView, 27);
        viewIds.put(R.id.versionTextView, 28);
    }

    /**
     * Starts at -1 with every bit set, so hasPendingBindings is true until the first pass;
     * executeBindings then resets it to 0.
     */
    public long dirtyFlags = -1L;

    /**
     * 29 slots cover the root in slot 0 plus ids 1 to 28. An id the layout lacks leaves its slot
     * null.
     */
    public ProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The views have to be mapped before the superclass constructor runs
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, null, viewIds));
    }

    private ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameters, not the slot numbers. Slot 14
        // (bankAccounts) comes first, the root in slot 0 is the sixth argument, and slot 8 is cast
        // to LoyaltyLevelBadge. Worked example: R.id.vlpItem maps to 23, so bindings[23] is passed
        // as a TextView right after the ImageView from slot 24.
        super(bindingComponent, root, 0, (TextView) bindings[14], (RelativeLayout) bindings[13],
                (TextView) bindings[20], (TextView) bindings[19], (TextView) bindings[11],
                (ConstraintLayout) bindings[0], (TextView) bindings[27], (TextView) bindings[18],
                (LinearLayout) bindings[6], (LoyaltyLevelBadge) bindings[8], (TextView) bindings[10],
                (TextView) bindings[26], (ScrollView) bindings[5], (TextView) bindings[12],
                (ProgressBar) bindings[4], (TextView) bindings[25], (TextView) bindings[17],
                (TextView) bindings[3], (TextView) bindings[2], (Toolbar) bindings[1], (TextView) bindings[16],
                (ConstraintLayout) bindings[7], (TextView) bindings[28], (Barrier) bindings[9],
                (ImageView) bindings[24], (TextView) bindings[23], (ConstraintLayout) bindings[21],
                (ImageView) bindings[22], (ImageView) bindings[15]);
        // Clears the binding tag on contentLayout, the same view that executeBindings later hands
        // to applyInsets.
        this.contentLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Narrows the flags to 0x1 and requests a rebind, so applyInsets runs once after
        // inflation.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and reset inside the lock, and view work happens outside it. A
            // concurrent invalidateAll therefore sets its bit again for the next pass instead of
            // losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Bit set by invalidateAll()
        if ((dirtyFlags & 0x1L) != 0) {
            // Worked example: the constructor leaves the flags at 0x1, so the first pass applies
            // insets once. Without another invalidateAll, later passes see 0 and skip this call.
            // Only the third flag is true here, and its meaning is defined by
            // AppUtils.applyInsets.
            AppUtils.applyInsets(
                this.contentLayout,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                    false
            );
        }
    }

    /**
     * Returns if DataBinding has pending bindings left to bind.
     */
    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value means pending, including the initial -1.
        synchronized (this) {
            if (this.dirtyFlags != 0) return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        // Overwrites the flags with 0x1 under the lock rather than OR-ing a bit in, since 0x1 is
        // the only bit this binding uses. It then schedules the pass outside the lock.
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
