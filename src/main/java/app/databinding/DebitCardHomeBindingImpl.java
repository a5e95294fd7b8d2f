/*
 * Concrete binding for the debit card home layout. One walk of the inflated tree fills a 32-slot
 * array, using an id table for slots 5 to 31 and an include table that creates nested bindings in
 * slots 2 to 4; the constructor casts those slots into the base fields. Changes are tracked in a
 * dirtyFlags bitmask, read and written under a lock on this. onFieldChange sets 0x1, 0x2 or 0x4
 * when a nested binding reports a change, and invalidateAll replaces the mask with 0x10.
 * executeBindings clears the mask, applies insets on a full rebind and then runs each nested
 * binding's pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralrotec.R;
import com.ralrotec.ui.debit.home.DebitCardHomeViewModel;
import app.ui.AppUtils;

public class DebitCardHomeBindingImpl extends DebitCardHomeBinding {

    /**
     * Sized 32 to match the slot count handed to mapBindings. The entries only describe which
     * slots come from included layouts.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdToIndex;
    /**
     * Starts at -1, with all bits set, so the binding reports pending work from construction. The
     * constructor's invalidateAll then replaces it with 0x10.
     */
    public long dirtyFlags = -1;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(32);
        // The includes sit inside the view at slot 1, buttonContainer. The names map in order to
        // slots 2, 3 and 4, which the constructor casts to rewardsBinding, statusBinding and
        // transactionsBinding.
        includedLayouts.setIncludes(1
            , new String[]{"debit_rewards_pill", "debit_card_status_view", "debit_card_home_transactions"}
            , new int[]{2, 3, 4}
            , new int[]{R.layout.debit_rewards_pill, R.layout.debit_card_status_view, R.layout.debit_card_home_transactions});
        // Slots 0 and 1 are absent from this table. They hold cardContentContainer and
        // buttonContainer, whose tags the constructor clears after mapping.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.verticalGuidelineRootStart, 5);
        viewIdToIndex.put(R.id.verticalGuidelineRootEnd, 6);
        viewIdToIndex.put(R.id.appbar_layout, 7);
        viewIdToIndex.put(R.id.toolbar, 8);
        viewIdToIndex.put(R.id.titleTextView, 9);
        viewIdToIndex.put(R.id.manageCardTextView, 10);
        viewIdToIndex.put(R.id.debit_card_home_sv, 11);
        viewIdToIndex.put(R.id.verticalGuidelineStart, 12);
        viewIdToIndex.put(R.id.verticalGuidelineEnd, 13);
        viewIdToIndex.put(R.id.horizontalGuidelineTop, 14);
        viewIdToIndex.put(R.id.debit_card_home_top_background, 15);
        viewIdToIndex.put(R.id.usd_coin_available_to_spend_tv, 16);
        viewIdToIndex.put(R.id.usd_coin_available_to_spend_question_iv, 17);
        viewIdToIndex.put(R.id.available_usd_coin_balance_tv, 18);
        viewIdToIndex.put(R.id.how_to_fund_tv, 19);
        viewIdToIndex.put(R.id.total_usd_coin_label_tv, 20);
        viewIdToIndex.put(R.id.total_usd_coin_balance_tv, 21);
        viewIdToIndex.put(R.id.card_image_barrier, 22);
        viewIdToIndex.put(R.id.debit_card_transaction_barrier, 23);
        viewIdToIndex.put(R.id.debit_card_iv, 24);
        viewIdToIndex.put(R.id.loadingSpinner, 25);
        viewIdToIndex.put(R.id.bottomContentContainerFadingEdge, 26);
        viewIdToIndex.put(R.id.bottomContentContainer, 27);
        viewIdToIndex.put(R.id.verticalGuidelineButtonContainerStart, 28);
        viewIdToIndex.put(R.id.verticalGuidelineButtonContainerEnd, 29);
        viewIdToIndex.put(R.id.add_funds_tv, 30);
        viewIdToIndex.put(R.id.add_funds_button, 31);
    }


    @SuppressWarnings("UnusedDeclaration")
    public DebitCardHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root once and returns an Object[32] indexed by the slots above. It
        // holds views and, in the include slots, nested bindings.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, includedLayouts, viewIdToIndex));
    }

    @SuppressWarnings("UnusedDeclaration")
    private DebitCardHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, matching onFieldChange cases 0 to 2. Each cast
        // pulls its slot from the tables above, so bindings[31] is add_funds_button and
        // bindings[18] is available_usd_coin_balance_tv.
        super(bindingComponent, root, 3
                , (androidx.appcompat.widget.AppCompatButton) bindings[31]
                , (android.widget.TextView) bindings[30]
                , (com.google.android.material.appbar.AppBarLayout) bindings[7]
                , (com.ralrotec.ui.details.presentation.FlippableTextView) bindings[18]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
                , (android.view.View) bindings[26]
                , (androidx.constraintlayout.widget.Barrier) bindings[22]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.core.widget.NestedScrollView) bindings[11]
                , (android.view.View) bindings[15]
                , (android.widget.ImageView) bindings[24]
                , (CardStatusBaseBinding) bindings[3]
                , (androidx.constraintlayout.widget.Barrier) bindings[23]
                , (ListContentBindingBase) bindings[4]
                , (ImageTextBaseBinding) bindings[2]
                , (androidx.constraintlayout.widget.Guideline) bindings[14]
                , (android.widget.TextView) bindings[19]
                , (android.widget.ProgressBar) bindings[25]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (androidx.appcompat.widget.Toolbar) bindings[8]
                , (com.ralrotec.ui.details.presentation.FlippableTextView) bindings[21]
                , (android.widget.TextView) bindings[20]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.TextView) bindings[16]
                , (androidx.constraintlayout.widget.Guideline) bindings[29]
                , (androidx.constraintlayout.widget.Guideline) bindings[28]
                , (androidx.constraintlayout.widget.Guideline) bindings[13]
                , (androidx.constraintlayout.widget.Guideline) bindings[6]
                , (androidx.constraintlayout.widget.Guideline) bindings[5]
                , (androidx.constraintlayout.widget.Guideline) bindings[12]
        );
        // These two views carry binding tags rather than being found by id, and clearing the tags
        // after mapping leaves them untagged.
        this.buttonContainer.setTag(null);
        this.cardContentContainer.setTag(null);
        // Registering the nested bindings as contained lets this binding drive them:
        // invalidateAll, hasPendingBindings and executeBindings below forward to all three.
        setContainedBinding(this.statusBinding);
        setContainedBinding(this.transactionsBinding);
        setContainedBinding(this.rewardsBinding);
        // Tagging the root with this binding lets DataBindingUtil.getBinding find it from the
        // view.
        root.setTag(R.id.dataBinding, this);
        // Called last, after every field and nested binding is assigned, because invalidateAll
        // dereferences the nested bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so any pending bits 0x1 to 0x4 are replaced. The
            // nested bindings are invalidated directly on the next lines instead.
            dirtyFlags = 1 << 4;
        }
        this.rewardsBinding.invalidateAll();
        this.statusBinding.invalidateAll();
        this.transactionsBinding.invalidateAll();
        // Schedules a later executeBindings pass rather than binding now, so repeated
        // invalidations before that pass collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks this binding's own mask under the lock. Outside the lock it then asks each
            // nested binding in turn, and the first one with work makes the answer true.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if(this.rewardsBinding.hasPendingBindings()) {
            return true;
        }
        if(this.statusBinding.hasPendingBindings()) {
            return true;
        }
        if(this.transactionsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }



    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean added = false;
        // Local field 0 is statusBinding, 1 is rewardsBinding and 2 is transactionsBinding. Any
        // other id falls through and returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                added = onFieldChangeStatusBinding((CardStatusBaseBinding) object, fieldId);
                break;
            case 1 :
                added = onFieldChangeRewardsBinding((ImageTextBaseBinding) object, fieldId);
                break;
            case 2 :
                added = onFieldChangeTransactionsBinding((ListContentBindingBase) object, fieldId);
                break;
        }
        return added;
    }

    private boolean onFieldChangeStatusBinding(CardStatusBaseBinding object, int fieldId) {
        // Only fieldId 0 marks the bit and returns true. Any other field id from the nested
        // binding is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }
    private boolean onFieldChangeRewardsBinding(ImageTextBaseBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }
    private boolean onFieldChangeTransactionsBinding(ListContentBindingBase object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is copied and cleared in one locked step. A change flagged while bindings
            // run lands in the fresh mask and is picked up by the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only construction and invalidateAll set 0x10, so insets are applied only on a full
        // rebind. A mask of 0x2 from a rewards change skips this, and only the nested bindings
        // below run.
        if ((dirtyFlags & 0x10) != 0) {
            // Every flag is false except the fifth.
            AppUtils.applyInsets(this.cardContentContainer, false, false, false, false, true, false, false, false, false, false, false, false, false, false, false, false, false);
        }
        // Nested bindings run after the parent's own work, in the order rewards, status,
        // transactions, and each executes only what it has pending.
        executeBindingsOn(this.rewardsBinding);
        executeBindingsOn(this.statusBinding);
        executeBindingsOn(this.transactionsBinding);
    }

    /**
     * The body is empty: the layout declares no variables and setVariable returns false for every
     * id, so a view model passed here is not stored.
     */
    @Override
    public void setViewModel(DebitCardHomeViewModel viewModel) {
    }

    /* flag mapping
        flag 0 (0x1L): statusBinding
        flag 1 (0x2L): rewardsBinding
        flag 2 (0x4L): transactionsBinding
        flag 4 (0x10L): full rebind
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }
}
