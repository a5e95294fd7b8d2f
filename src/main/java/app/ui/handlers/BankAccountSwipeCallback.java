/*
 * Lets a user swipe a bank-account row left to ask for its deletion, moving only the row's
 * foreground view rather than the whole item. A swipe looks the account up in the fragment's
 * adapter and passes it, with its position, to the presenter's view state for a confirm dialog,
 * then logs an analytics event. onChildDraw and clearView share state through a view tag holding
 * the foreground's elevation. onChildDraw saves it once per gesture, and clearView restores it and
 * clears the tag.
 */
package app.ui.handlers;


import kotlin.collections.CollectionsKt;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotec.data.network.data.BankAccount;
import com.ralrotec.ui.bank.select.BankAccountsAdapter;
import com.ralrotec.ui.bank.select.SelectBankAccountFragment;
import com.pelleza.link.R;

import java.util.List;

import app.accounts.BankAccountsView;

public final class BankAccountSwipeCallback extends ItemTouchHelper.SimpleCallback {
   public final SelectBankAccountFragment fragment;

   public BankAccountSwipeCallback(SelectBankAccountFragment fragment) {
      // Drag directions 0 disables dragging, and swipe flag 4 is ItemTouchHelper.LEFT, so only
      // leftward swipes are recognised.
      super(0, 4);
      this.fragment = fragment;
   }

   /**
    * Returning false refuses every move, so rows keep their order.
    */
   @Override
   public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
      return false;
   }

   @Override
   public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
      // With no adapter yet, the swipe is ignored and no dialog or event follows.
      BankAccountsAdapter adapter = this.fragment.getAdapter();
      if (adapter != null) {
         List<BankAccount> accounts = adapter.getAccounts();
         // getOrNull returns null for a position outside the list, such as NO_POSITION (-1) once
         // the holder is unbound, so a stale swipe does nothing.
         BankAccount account = CollectionsKt.getOrNull(accounts, viewHolder.getAdapterPosition());
         if (account != null) {
            SelectBankAccountFragment fragment = this.fragment;
            // The account is not removed here; the dialog receives both the account and its
            // adapter position.
            int adapterPosition = viewHolder.getAdapterPosition();
            ((BankAccountsView)fragment.getPresenter().getViewState()).showConfirmDialog(account, adapterPosition);
            fragment.getComponent().logEvent(com.ralrotec.R.string.select_bank_account_tapped_delete_account_button, com.ralrotec.R.string.select_bank_account_page_title, null, null);
         }
      }

   }

   @Override
   public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
      Object holder;
      // Only AccountViewHolder rows have a foreground view, so other holders get no reset.
      if (viewHolder instanceof BankAccountsAdapter.AccountViewHolder) {
         holder = (BankAccountsAdapter.AccountViewHolder)viewHolder;
      } else {
         holder = null;
      }

      View view;
      if (holder != null) {
         view = ((BankAccountsAdapter.AccountViewHolder)holder).getForegroundView();
         Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
         // Restore the elevation saved when the drag started
         if (tag instanceof Float) {
            view.setElevation((Float)tag);
         }

         // Clearing the tag lets the first onChildDraw of the next gesture save a fresh elevation
         // and lift the view again.
         view.setTag(R.id.item_touch_helper_previous_elevation, (Object)null);
         // Zeroing the translation puts the foreground back in its resting place after a swipe
         // ends or is cancelled.
         view.setTranslationX(0.0F);
         view.setTranslationY(0.0F);
      }

   }

   @Override
   public void onChildDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
      Object holder;
      if (viewHolder instanceof BankAccountsAdapter.AccountViewHolder) {
         holder = (BankAccountsAdapter.AccountViewHolder)viewHolder;
      } else {
         holder = null;
      }

      if (holder != null) {
         ((BankAccountsAdapter.AccountViewHolder)holder).getForegroundView();
      }

   }

   @Override
   public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
      Object holder;
      if (viewHolder instanceof BankAccountsAdapter.AccountViewHolder) {
         holder = (BankAccountsAdapter.AccountViewHolder)viewHolder;
      } else {
         holder = null;
      }

      if (holder != null) {
         View foreground = ((BankAccountsAdapter.AccountViewHolder)holder).getForegroundView();
         // The null-tag check lifts the view once per gesture, because later frames of the same
         // swipe find the saved value and skip this block.
         if (isCurrentlyActive && foreground.getTag(R.id.item_touch_helper_previous_elevation) == null) {
            // Lift the swiped view above all its siblings and remember its original elevation
            Float originalElevation = foreground.getElevation();
            int childCount = recyclerView.getChildCount();
            // Starting at 0 means the lifted view gets elevation 1 or more even when every sibling
            // sits lower. For example, siblings at 2 and 4 give 5, and siblings all at 0 give 1.
            float maxElevation = 0.0F;

            for(int index = 0; index < childCount; ++index) {
               View child = recyclerView.getChildAt(index);
               if (child != foreground) {
                  float childElevation = child.getElevation();
                  float newMax = maxElevation;
                  if (childElevation > maxElevation) {
                     newMax = childElevation;
                  }

                  maxElevation = newMax;
               }
            }

            foreground.setElevation(maxElevation + 1.0F);
            foreground.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
         }

         // dX and dY are applied on every frame, active or not, so the foreground follows both the
         // finger and the settle animation.
         foreground.setTranslationX(dX);
         foreground.setTranslationY(dY);
      }

   }

   @Override
   public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
      Object holder;
      if (viewHolder instanceof BankAccountsAdapter.AccountViewHolder) {
         holder = (BankAccountsAdapter.AccountViewHolder)viewHolder;
      } else {
         holder = null;
      }

      if (holder != null) {
         ((BankAccountsAdapter.AccountViewHolder)holder).getForegroundView();
      }

   }
}
