/*
 * Routes LiveData updates to one of four fragments, picking the handler by the integer given with
 * the owner at construction. For the loyalty program screen it rebuilds a grid of level headers
 * and reward tiles inside a ConstraintLayout. It links them with a ConstraintSet chain and
 * barrier, fades them in level by level on the first load, and fills a rewards list. The other
 * handlers restyle the loyalty level screen from a badge, show or clear a password error, and
 * react to a verification code loading flag by toggling buttons, a progress bar and the keyboard.
 * Each handler reads the owning fragment's binding, which must be non-null whenever a value
 * arrives.
 */
package com.ralrotec.ui.loyalty.about;

import app.ui.util.ImageUtils;

import app.shared.SharedHelpers;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotec.R;
import com.ralrotec.ui.custom.VoyagerTextInputLayout;
import com.ralrotec.ui.loyalty.LoyaltyLevelBadge;
import com.ralrotec.ui.loyalty.mylevel.MyLoyaltyLevelFragment;
import com.ralrotec.ui.registration.change.ChangeEmailFragment;
import com.ralrotec.ui.security.code.VerificationCodeFragment;
import com.ralrotec.utils.ExtensionUtilsKt;
import com.ralrotec.utils.ViewKt;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import grid.LoyaltyRewardsGridManager;

import app.ui.bindings.ClickHandler;

import kotlin.collections.CollectionsKt;

import app.databinding.LoyaltyLevelBaseBinding;
import app.databinding.VerificationCodeBaseBinding;
import app.databinding.FragmentLoyaltyRewardsBinding;
import app.databinding.TextInputBinding2;

import app.ui.base.ErrorHandlingFragment;

import kotlin.jvm.internal.Intrinsics;

import loyalty.LoyaltyRewardsAdapter;

import app.settings.LoyaltyBadge;

import app.loyalty.widget.LoyaltyHeaderView;
import app.loyalty.widget.LoyaltyTileView;
import app.loyalty.widget.RestartingAnimatorListener;

import loyalty3.LoyaltyRewardListItem;

import email.change.ChangeEmailViewModel;

import extensions.FragmentExtensions;

/**
 * One Observer class serves several screens: kind picks the branch in onChanged, and owner is cast
 * to the fragment type that branch expects. A kind paired with the wrong fragment is not caught at
 * construction; it fails with a ClassCastException on the first update.
 */
public final class LoyaltyObserver implements Observer {
    /**
     * 0 selects the loyalty program details handler, 1 the loyalty level screen and 2 the change
     * email password check; every other value falls through to the verification code handler.
     */
    public final int kind;
    /**
     * Stored as Object and cast inside each branch; it is the fragment whose binding, view model
     * and resources the handler uses.
     */
    public final Object owner;

    /**
     * Accepts any ErrorHandlingFragment, but the cast to the concrete fragment happens only when a
     * value is delivered, so the subclass must match the kind.
     */
    public LoyaltyObserver(ErrorHandlingFragment obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    /**
     * LiveData calls this with each new value. obj is cast to the type the chosen kind expects, so
     * the LiveData each instance observes must emit that type.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                LoyaltyProgramDetailsFragment loyaltyProgramDetailsFragment = (LoyaltyProgramDetailsFragment) this.owner;
                LoyaltyProgramDetailsViewModel.LoyaltyProgramDetailModel loyaltyProgramDetailModel = (LoyaltyProgramDetailsViewModel.LoyaltyProgramDetailModel) obj;
                Intrinsics.checkNotNullParameter(loyaltyProgramDetailsFragment, "this$0");
                FragmentLoyaltyRewardsBinding fragmentLoyaltyRewardsBinding = loyaltyProgramDetailsFragment.binding;
                // Every binding read is checked non-null, so an update delivered after the
                // fragment's binding has been cleared throws instead of being skipped.
                Intrinsics.checkNotNull(fragmentLoyaltyRewardsBinding);
                // The buy button label is set on every update, whatever tier the user holds.
                fragmentLoyaltyRewardsBinding.primaryButton.setText(loyaltyProgramDetailsFragment.getString(R.string.buy_loyalty_asset, loyaltyProgramDetailModel.loyaltyTierInfo.qualifyingAssetSymbol));
                // A placeholder badge means the user has no tier yet, so the getting-started block
                // is shown and the current tier group hidden. Any real badge takes the other
                // branch, which swaps the two.
                if (Intrinsics.areEqual(loyaltyProgramDetailModel.userLoyaltyLevel, LoyaltyBadge.PlaceholderBadge.INSTANCE)) {
                    FragmentLoyaltyRewardsBinding fragmentLoyaltyRewardsBinding2 = loyaltyProgramDetailsFragment.binding;
                    Intrinsics.checkNotNull(fragmentLoyaltyRewardsBinding2);
                    fragmentLoyaltyRewardsBinding2.rootLayout.setVisibility(View.VISIBLE);
                    FragmentLoyaltyRewardsBinding fragmentLoyaltyRewardsBinding3 = loyaltyProgramDetailsFragment.binding;
                    Intrinsics.checkNotNull(fragmentLoyaltyRewardsBinding3);
                    fragmentLoyaltyRewardsBinding3.currentTierGroup.setVisibility(View.GONE);
                    FragmentLoyaltyRewardsBinding fragmentLoyaltyRewardsBinding4 = loyaltyProgramDetailsFragment.binding;
                    Intrinsics.checkNotNull(fragmentLoyaltyRewardsBinding4);
                    LoyaltyBadge nextLoyaltyLevel = loyaltyProgramDetailModel.nextLoyaltyLevel;
                    // The next level's name and balance fill the format together with the asset
                    // symbol; when there is no next level, null is passed for both.
                    fragmentLoyaltyRewardsBinding4.rewardsExplainedText.setText(loyaltyProgramDetailsFragment.getString(R.string.get_started_as_an, nextLoyaltyLevel == null ? null : nextLoyaltyLevel.name, nextLoyaltyLevel == null ? null : nextLoyaltyLevel.balanceText, loyaltyProgramDetailModel.loyaltyTierInfo.qualifyingAssetSymbol));
                    FragmentLoyaltyRewardsBinding fragmentLoyaltyRewardsBinding5 = loyaltyProgramDetailsFragment.binding;
                    Intrinsics.checkNotNull(fragmentLoyaltyRewardsBinding5);
                    fragmentLoyaltyRewardsBinding5.titleText.setText(loyaltyProgramDetailsFragment.getString(R.string.buy_loyalty_asset_to_start_earning, loyaltyProgramDetailModel.loyaltyTierInfo.qualifyingAssetSymbol));
                    FragmentLoyaltyRewardsBinding fragmentLoyaltyRewardsBinding6 = loyaltyProgramDetailsFragment.binding;
                    Intrinsics.checkNotNull(fragmentLoyaltyRewardsBinding6);
                    fragmentLoyaltyRewardsBinding6.getStartedButton.setOnClickListener(new ClickHandler(loyaltyProgramDetailsFragment, 5));
                } else {
                    FragmentLoyaltyRewardsBinding fragmentLoyaltyRewardsBinding7 = loyaltyProgramDetailsFragment.binding;
                    Intrinsics.checkNotNull(fragmentLoyaltyRewardsBinding7);
                    fragmentLoyaltyRewardsBinding7.rootLayout.setVisibility(View.GONE);
                    FragmentLoyaltyRewardsBinding fragmentLoyaltyRewardsBinding8 = loyaltyProgramDetailsFragment.binding;
                    Intrinsics.checkNotNull(fragmentLoyaltyRewardsBinding8);
                    fragmentLoyaltyRewardsBinding8.currentTierGroup.setVisibility(View.VISIBLE);
                    FragmentLoyaltyRewardsBinding fragmentLoyaltyRewardsBinding9 = loyaltyProgramDetailsFragment.binding;
                    Intrinsics.checkNotNull(fragmentLoyaltyRewardsBinding9);
                    fragmentLoyaltyRewardsBinding9.subtitleText.setText(loyaltyProgramDetailsFragment.getString(R.string.current_tier, loyaltyProgramDetailModel.userLoyaltyLevel.name));
                    // compareTo is used rather than equals so that a zero with any scale counts as
                    // the top tier. For example, an amountToNextTier of 0.00 gives compareTo(ZERO)
                    // == 0, while equals would be false because the scales differ. In that case
                    // the text shows the current balance instead of a remaining amount.
                    if (loyaltyProgramDetailModel.loyaltyTierInfo.amountToNextTier.compareTo(BigDecimal.ZERO) == 0) {
                        FragmentLoyaltyRewardsBinding fragmentLoyaltyRewardsBinding10 = loyaltyProgramDetailsFragment.binding;
                        Intrinsics.checkNotNull(fragmentLoyaltyRewardsBinding10);
                        fragmentLoyaltyRewardsBinding10.vgxToNextLevelText.setText(loyaltyProgramDetailsFragment.getString(R.string.highest_tier_achieved_with_amount, loyaltyProgramDetailModel.loyaltyTierInfo.vgxBalance.toString(), loyaltyProgramDetailModel.loyaltyTierInfo.qualifyingAssetSymbol));
                    } else {
                        FragmentLoyaltyRewardsBinding fragmentLoyaltyRewardsBinding11 = loyaltyProgramDetailsFragment.binding;
                        Intrinsics.checkNotNull(fragmentLoyaltyRewardsBinding11);
                        LoyaltyBadge nextLoyaltyLevel = loyaltyProgramDetailModel.nextLoyaltyLevel;
                        // Otherwise the remaining amount, the asset symbol and the next level's
                        // name fill the text, for example 250, the symbol and the next tier's
                        // name. A null next level passes null as the name.
                        fragmentLoyaltyRewardsBinding11.vgxToNextLevelText.setText(loyaltyProgramDetailsFragment.getString(R.string.vgx_to_next_level, loyaltyProgramDetailModel.loyaltyTierInfo.amountToNextTier.toString(), loyaltyProgramDetailModel.loyaltyTierInfo.qualifyingAssetSymbol, nextLoyaltyLevel == null ? null : nextLoyaltyLevel.name));
                    }
                    FragmentLoyaltyRewardsBinding fragmentLoyaltyRewardsBinding12 = loyaltyProgramDetailsFragment.binding;
                    Intrinsics.checkNotNull(fragmentLoyaltyRewardsBinding12);
                    TextView textView = fragmentLoyaltyRewardsBinding12.howItWorksText;
                    Intrinsics.checkNotNullExpressionValue(textView, "binding.howItWorksTv");
                    // Only users who already hold a tier get the padded how-it-works link.
                    ViewKt.addPaddedClickableView(textView, false, new HowItWorksClickHandler(loyaltyProgramDetailsFragment));
                }
                FragmentLoyaltyRewardsBinding fragmentLoyaltyRewardsBinding13 = loyaltyProgramDetailsFragment.binding;
                Intrinsics.checkNotNull(fragmentLoyaltyRewardsBinding13);
                // Header and tile views from a previous update are removed before rebuilding;
                // without this, each emission would stack another grid on top. Walking from the
                // last index down keeps the indices of not-yet-visited children valid after each
                // removal. Children of any other type, such as the barriers, stay in place.
                for (int childIndex = fragmentLoyaltyRewardsBinding13.bannerContainer.getChildCount() - 1; childIndex >= 0; childIndex--) {
                    View child = fragmentLoyaltyRewardsBinding13.bannerContainer.getChildAt(childIndex);
                    if (child instanceof LoyaltyHeaderView || child instanceof LoyaltyTileView) {
                        fragmentLoyaltyRewardsBinding13.bannerContainer.removeViewAt(childIndex);
                    }
                }
                FragmentLoyaltyRewardsBinding fragmentLoyaltyRewardsBinding14 = loyaltyProgramDetailsFragment.binding;
                Intrinsics.checkNotNull(fragmentLoyaltyRewardsBinding14);
                ConstraintLayout constraintLayout = fragmentLoyaltyRewardsBinding14.bannerContainer;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.gridConstraintLayout");
                List<LoyaltyBadge> list = loyaltyProgramDetailModel.loyaltyLevels;
                List<List<LoyaltyRewardListItem>> list2 = loyaltyProgramDetailModel.loyaltyRewardsGrid;
                LoyaltyBadge loyaltyBadge = loyaltyProgramDetailModel.userLoyaltyLevel;
                String assetSymbol = loyaltyProgramDetailModel.loyaltyTierInfo.qualifyingAssetSymbol;
                // A new grid manager is made on each update from the view model's first-load flag
                // and stored on the fragment. The animation step below reads it back from there.
                LoyaltyRewardsGridManager loyaltyRewardsGridManager = new LoyaltyRewardsGridManager(loyaltyProgramDetailsFragment.getViewModel().isFirstLoad);
                loyaltyProgramDetailsFragment.dataLoader = loyaltyRewardsGridManager;
                Context requireContext = loyaltyProgramDetailsFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                FragmentLoyaltyRewardsBinding fragmentLoyaltyRewardsBinding15 = loyaltyProgramDetailsFragment.binding;
                Intrinsics.checkNotNull(fragmentLoyaltyRewardsBinding15);
                int id2 = fragmentLoyaltyRewardsBinding15.gridBottomBarrier.getId();
                FragmentLoyaltyRewardsBinding fragmentLoyaltyRewardsBinding16 = loyaltyProgramDetailsFragment.binding;
                Intrinsics.checkNotNull(fragmentLoyaltyRewardsBinding16);
                int id3 = fragmentLoyaltyRewardsBinding16.gridTopBarrier.getId();
                // The levels, rewards grid, user level and asset symbol must all be non-null;
                // these checks throw before any view is added.
                Intrinsics.checkNotNullParameter(list, "loyaltyLevels");
                Intrinsics.checkNotNullParameter(list2, "loyaltyRewards");
                Intrinsics.checkNotNullParameter(loyaltyBadge, "usersLoyaltyLevel");
                Intrinsics.checkNotNullParameter(assetSymbol, "loyaltyAssetSymbol");
                // The outer margin comes from default_margin, truncated to whole pixels. The 8dp
                // value is the gap between neighbouring headers and between stacked tiles.
                int dimension = (int) requireContext.getResources().getDimension(R.dimen.default_margin);
                int dpToPx = ImageUtils.dpToPx(8);
                ConstraintSet constraintSet = new ConstraintSet();
                // Cloning copies the constraints of every current child, so applyTo below keeps
                // the existing views where they are while adding the new ones.
                constraintSet.clone(constraintLayout);
                // One header is built per loyalty level, in list order; the list size is only a
                // capacity hint.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (LoyaltyBadge loyaltyBadge2 : list) {
                    LoyaltyHeaderView loyaltyHeaderView = new LoyaltyHeaderView(requireContext, null, 0, 6);
                    // A level above the user's level is drawn with its locked icon. The user's own
                    // level and every lower level use the normal icon.
                    boolean z2 = loyaltyBadge2.level > loyaltyBadge.level;
                    boolean z3 = loyaltyRewardsGridManager.hideTiles;
                    loyaltyHeaderView.setLoyaltyLevel(loyaltyBadge2);
                    int iconRes = z2 ? loyaltyBadge2.lockedIconRes : loyaltyBadge2.iconRes;
                    TextView textView2 = loyaltyHeaderView.binding.levelNameText;
                    String name = loyaltyBadge2.name;
                    // Uppercased in the device's default locale; a null name leaves the text null.
                    textView2.setText(name != null ? name.toUpperCase() : null);
                    TextView textView3 = loyaltyHeaderView.binding.levelNameText;
                    Resources resources = loyaltyHeaderView.getResources();
                    Integer textColorRes = loyaltyBadge2.textColorRes;
                    // Falls back to the alabaster color when the badge defines no text color.
                    textView3.setTextColor(resources.getColor(textColorRes != null ? textColorRes.intValue() : R.color.alabaster, null));
                    loyaltyHeaderView.binding.levelIcon.setImageResource(iconRes);
                    Integer backgroundRes = loyaltyBadge2.backgroundRes;
                    // The background and the required-balance text are set only when the badge
                    // defines them; otherwise the header keeps its inflated defaults.
                    if (backgroundRes != null) {
                        int intValue = backgroundRes.intValue();
                        loyaltyHeaderView.binding.root.setBackgroundResource(intValue);
                    }
                    String balanceText = loyaltyBadge2.balanceText;
                    if (balanceText != null) {
                        loyaltyHeaderView.binding.requiredText.setText(loyaltyHeaderView.getContext().getResources().getString(R.string.loyalty_asset_required, balanceText, assetSymbol));
                    }
                    // When the manager hides tiles, the header starts fully transparent so the
                    // entry animation can fade it in; otherwise it appears at once.
                    if (z3) {
                        loyaltyHeaderView.binding.root.setAlpha(0.0f);
                    } else {
                        loyaltyHeaderView.binding.root.setAlpha(1.0f);
                    }
                    // A generated id is required because ConstraintSet addresses views only by id;
                    // without one, the chain and connections below could not target this header.
                    loyaltyHeaderView.setId(View.generateViewId());
                    arrayList.add(loyaltyHeaderView);
                }
                // The headers and an empty tile list are stored on the manager before any tiles
                // are built. Code further down reads both only through the manager.
                loyaltyRewardsGridManager.headers = arrayList;
                loyaltyRewardsGridManager.tileViews = new ArrayList();
                Iterable headers = loyaltyRewardsGridManager.getHeaders();
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(headers, 10));
                Iterator it2 = headers.iterator();
                while (it2.hasNext()) {
                    arrayList2.add(Integer.valueOf(((LoyaltyHeaderView) it2.next()).getId()));
                }
                // Chains all header ids horizontally from the parent's start side (6) to its end
                // side (7), with no weights and style 0, the spread chain style, in RTL-aware
                // form.
                constraintSet.createHorizontalChainRtl(0, 6, 0, 7, CollectionsKt.toIntArray(arrayList2), null, 0);
                Iterator it3 = loyaltyRewardsGridManager.getHeaders().iterator();
                View view = null;
                int i2 = 0;
                while (it3.hasNext()) {
                    Object next = it3.next();
                    int i3 = i2 + 1;
                    // The index turns negative only if the count overflows an int, and in that
                    // case iteration stops with an exception.
                    if (i2 < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    LoyaltyHeaderView loyaltyHeaderView2 = (LoyaltyHeaderView) next;
                    // This flag is set only for the last header; with three levels, for example,
                    // that is index 2.
                    int i4 = i2 == loyaltyRewardsGridManager.getHeaders().size() - 1 ? 1 : 0;
                    constraintLayout.addView(loyaltyHeaderView2);
                    // Width 0 means match-constraint, so the headers share the row inside the
                    // chain; height -2 means wrap content.
                    constraintSet.constrainWidth(loyaltyHeaderView2.getId(), 0);
                    constraintSet.constrainHeight(loyaltyHeaderView2.getId(), -2);
                    // Each header's top (3) is placed below the bottom (4) of the view whose id is
                    // id2, the gridBottomBarrier, with the outer margin.
                    constraintSet.connect(loyaltyHeaderView2.getId(), 3, id2, 4, dimension);
                    // The first header's start is pinned to the parent's start with the outer
                    // margin, and each later header starts 8dp after the previous header's end.
                    // The last header's end is also pinned to the parent's end below.
                    if (view == null) {
                        constraintSet.connect(loyaltyHeaderView2.getId(), 6, 0, 6, dimension);
                    } else {
                        constraintSet.connect(loyaltyHeaderView2.getId(), 6, view.getId(), 7, dpToPx);
                    }
                    if (i4 != 0) {
                        constraintSet.connect(loyaltyHeaderView2.getId(), 7, 0, 7, dimension);
                    }
                    view = loyaltyHeaderView2;
                    i2 = i3;
                }
                ArrayList allLastTileIds = new ArrayList();
                int i5 = 0;
                // Each inner list of the rewards grid is one column placed under the header at the
                // same index. A grid with more columns than levels fails at getHeaders().get.
                for (Object obj2 : list2) {
                    int i6 = i5 + 1;
                    if (i5 < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    List list3 = (List) obj2;
                    LoyaltyHeaderView loyaltyHeaderView3 = (LoyaltyHeaderView) loyaltyRewardsGridManager.getHeaders().get(i5);
                    ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list3, 10));
                    Iterator it4 = list3.iterator();
                    while (it4.hasNext()) {
                        LoyaltyRewardListItem rewardItem = (LoyaltyRewardListItem) it4.next();
                        LoyaltyTileView loyaltyTileView = new LoyaltyTileView(requireContext, null, 0, 6);
                        loyaltyTileView.setId(View.generateViewId());
                        // i6 is the one-based column number, so the column whose number equals the
                        // user's level is bound with the user's secondary color when the badge has
                        // one. For example, a user at level 2 gets the second column highlighted.
                        // Every other tile is bound with no color.
                        if (loyaltyBadge.level == i6) {
                            Integer secondaryColorRes = loyaltyBadge.secondaryColorRes;
                            if (secondaryColorRes != null) {
                                int intValue2 = secondaryColorRes.intValue();
                                loyaltyTileView.bind(rewardItem, loyaltyHeaderView3.getLoyaltyLevel().level, loyaltyRewardsGridManager.hideTiles, intValue2);
                            } else {
                                loyaltyTileView.bind(rewardItem, loyaltyHeaderView3.getLoyaltyLevel().level, loyaltyRewardsGridManager.hideTiles, null);
                            }
                        } else {
                            loyaltyTileView.bind(rewardItem, loyaltyHeaderView3.getLoyaltyLevel().level, loyaltyRewardsGridManager.hideTiles, null);
                        }
                        arrayList3.add(loyaltyTileView);
                    }
                    // tileViews was set to an empty list above, so this check passes here. Columns
                    // are appended in order, so index n holds the tiles of column n + 1.
                    Object obj3 = loyaltyRewardsGridManager.tileViews;
                    if (obj3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tileViews");
                        throw null;
                    }
                    ((List) obj3).add(arrayList3);
                    ArrayList arrayList4 = new ArrayList();
                    Iterator it5 = arrayList3.iterator();
                    int i8 = 0;
                    View view3 = null;
                    while (it5.hasNext()) {
                        Object next2 = it5.next();
                        int i9 = i8 + 1;
                        if (i8 < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        LoyaltyTileView loyaltyTileView2 = (LoyaltyTileView) next2;
                        // Each tile is stretched between its header's start and end, so every
                        // column is exactly as wide as its header.
                        constraintLayout.addView(loyaltyTileView2);
                        constraintSet.constrainWidth(loyaltyTileView2.getId(), 0);
                        constraintSet.constrainHeight(loyaltyTileView2.getId(), -2);
                        constraintSet.connect(loyaltyTileView2.getId(), 6, loyaltyHeaderView3.getId(), 6);
                        constraintSet.connect(loyaltyTileView2.getId(), 7, loyaltyHeaderView3.getId(), 7);
                        // The first tile sits 8dp under the header, and each later tile sits 8dp
                        // under the tile above it, which stacks the column downward.
                        if (view3 == null) {
                            constraintSet.connect(loyaltyTileView2.getId(), 3, loyaltyHeaderView3.getId(), 4, dpToPx);
                        } else {
                            constraintSet.connect(loyaltyTileView2.getId(), 3, view3.getId(), 4, dpToPx);
                        }
                        // Only the bottom tile of the column is recorded; an empty column records
                        // nothing.
                        if (i8 == arrayList3.size() - 1) {
                            arrayList4.add(Integer.valueOf(loyaltyTileView2.getId()));
                        }
                        view3 = loyaltyTileView2;
                        i8 = i9;
                    }
                    // Bottom barrier below the last tile of each column
                    int dpToPx2 = ImageUtils.dpToPx(32);
                    // Ids accumulate across columns and the barrier's references are reset on each
                    // pass, so after the last column the barrier refers to the bottom tile of
                    // every column.
                    allLastTileIds.addAll(arrayList4);
                    int[] lastTileIds = CollectionsKt.toIntArray(allLastTileIds);
                    int[] referencedIds = Arrays.copyOf(lastTileIds, lastTileIds.length);
                    // The helper with id3, the gridTopBarrier, is configured in place. Helper type
                    // 1 makes it a barrier, and direction 3 places it on the bottom side of its
                    // references, with a 32dp margin.
                    ConstraintSet.Layout barrierLayout = constraintSet.getParameters(id3).layout;
                    barrierLayout.mHelperType = 1;
                    barrierLayout.mBarrierDirection = 3;
                    barrierLayout.mBarrierMargin = dpToPx2;
                    barrierLayout.mIsGuideline = false;
                    barrierLayout.mReferenceIds = referencedIds;
                    i5 = i6;
                }
                // Writes all the constraints to the layout. The set is then detached and a layout
                // pass requested so that the new views are measured and positioned.
                constraintSet.applyTo(constraintLayout);
                constraintLayout.setConstraintSet(null);
                constraintLayout.requestLayout();
                // On the first load, headers and tiles are faded in one level after another. Later
                // loads skip this and show everything at once.
                if (loyaltyProgramDetailsFragment.getViewModel().isFirstLoad) {
                    LoyaltyRewardsGridManager loyaltyRewardsGridManager2 = loyaltyProgramDetailsFragment.dataLoader;
                    if (loyaltyRewardsGridManager2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loyaltyRewardsGridManager");
                        throw null;
                    }
                    ArrayList<List> arrayList5 = new ArrayList<>();
                    Iterator it6 = loyaltyRewardsGridManager2.getHeaders().iterator();
                    while (it6.hasNext()) {
                        LoyaltyHeaderView loyaltyHeaderView4 = (LoyaltyHeaderView) it6.next();
                        Object obj4 = loyaltyRewardsGridManager2.tileViews;
                        if (obj4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tileViews");
                            throw null;
                        }
                        // Tiles are looked up by level minus one; for example, a level 3 header
                        // reads tileViews.get(2). This relies on levels being numbered from 1 in
                        // the same order as the rewards columns.
                        Iterable iterable = (Iterable) ((List) obj4).get(loyaltyHeaderView4.getLoyaltyLevel().level - 1);
                        ArrayList arrayList6 = new ArrayList();
                        ConstraintLayout constraintLayout2 = loyaltyHeaderView4.binding.root;
                        Intrinsics.checkNotNullExpressionValue(constraintLayout2, "binding.headerTileRoot");
                        // Within one level, the header and all of its tiles fade together in a
                        // single set.
                        arrayList6.add(SharedHelpers.createAlphaAnimator(constraintLayout2));
                        Iterator it7 = iterable.iterator();
                        while (it7.hasNext()) {
                            ConstraintLayout constraintLayout3 = ((LoyaltyTileView) it7.next()).binding.root;
                            Intrinsics.checkNotNullExpressionValue(constraintLayout3, "binding.gridTileRoot");
                            arrayList6.add(SharedHelpers.createAlphaAnimator(constraintLayout3));
                        }
                        arrayList5.add(arrayList6);
                    }
                    // Each level's set is started when the previous one ends
                    ArrayList arrayList7 = new ArrayList();
                    Animator animator = null;
                    for (List animators : arrayList5) {
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(animators);
                        arrayList7.add(animatorSet);
                        // The first set has no predecessor, so it is the only one started directly
                        // below; every later set depends on the listener attached to the set
                        // before it.
                        if (animator != null) {
                            animator.addListener(new RestartingAnimatorListener(animatorSet));
                        }
                        animator = animatorSet;
                    }
                    // With no levels there is no first set, so nothing plays and the grid
                    // container and button keep whatever alpha they already had.
                    AnimatorSet animatorSet2 = (AnimatorSet) CollectionsKt.firstOrNull(arrayList7);
                    if (animatorSet2 != null) {
                        Animator[] extraAnimators = new Animator[2];
                        FragmentLoyaltyRewardsBinding fragmentLoyaltyRewardsBinding20 = loyaltyProgramDetailsFragment.binding;
                        Intrinsics.checkNotNull(fragmentLoyaltyRewardsBinding20);
                        ConstraintLayout gridLayout = fragmentLoyaltyRewardsBinding20.gridLayout;
                        Intrinsics.checkNotNullExpressionValue(gridLayout, "binding.scrollingContainer");
                        extraAnimators[0] = SharedHelpers.createAlphaAnimator(gridLayout);
                        FragmentLoyaltyRewardsBinding fragmentLoyaltyRewardsBinding21 = loyaltyProgramDetailsFragment.binding;
                        Intrinsics.checkNotNull(fragmentLoyaltyRewardsBinding21);
                        AppCompatButton primaryButton = fragmentLoyaltyRewardsBinding21.primaryButton;
                        Intrinsics.checkNotNullExpressionValue(primaryButton, "binding.buyVgx");
                        extraAnimators[1] = SharedHelpers.createAlphaAnimator(primaryButton);
                        // The grid container and the buy button fade in alongside the first level,
                        // and then the fragment plays that set.
                        animatorSet2.playTogether(Arrays.asList(extraAnimators));
                        loyaltyProgramDetailsFragment.playAnimatorSet(animatorSet2);
                    }
                } else {
                    // On later loads the grid container and button are made fully opaque at once,
                    // with no animation.
                    FragmentLoyaltyRewardsBinding fragmentLoyaltyRewardsBinding17 = loyaltyProgramDetailsFragment.binding;
                    Intrinsics.checkNotNull(fragmentLoyaltyRewardsBinding17);
                    fragmentLoyaltyRewardsBinding17.gridLayout.setAlpha(1.0f);
                    FragmentLoyaltyRewardsBinding fragmentLoyaltyRewardsBinding18 = loyaltyProgramDetailsFragment.binding;
                    Intrinsics.checkNotNull(fragmentLoyaltyRewardsBinding18);
                    fragmentLoyaltyRewardsBinding18.primaryButton.setAlpha(1.0f);
                }
                // The flag is cleared only after the grid is built, so every later emission takes
                // the no-animation path.
                loyaltyProgramDetailsFragment.getViewModel().isFirstLoad = false;
                // The detailed rewards feed a vertical list; the adapter is also kept on the
                // fragment in analyticsTracker.
                LoyaltyRewardsAdapter loyaltyRewardsAdapter = new LoyaltyRewardsAdapter(loyaltyProgramDetailModel.loyaltyRewardsDetailed);
                loyaltyProgramDetailsFragment.analyticsTracker = loyaltyRewardsAdapter;
                FragmentLoyaltyRewardsBinding fragmentLoyaltyRewardsBinding19 = loyaltyProgramDetailsFragment.binding;
                Intrinsics.checkNotNull(fragmentLoyaltyRewardsBinding19);
                RecyclerView recyclerView = fragmentLoyaltyRewardsBinding19.rewardsRecyclerView;
                recyclerView.setLayoutManager(new LinearLayoutManager(loyaltyProgramDetailsFragment.requireContext()));
                recyclerView.setAdapter(loyaltyRewardsAdapter);
                FragmentExtensions.addDivider(recyclerView, R.drawable.list_item_divider_no_margin);
                return;
            case 1:
                // Restyles the loyalty level screen from the emitted badge.
                MyLoyaltyLevelFragment myLoyaltyLevelFragment = (MyLoyaltyLevelFragment) this.owner;
                LoyaltyBadge loyaltyBadge3 = (LoyaltyBadge) obj;
                Intrinsics.checkNotNullParameter(myLoyaltyLevelFragment, "this$0");
                // The app bar background and the progress drawable change only when the badge
                // defines them; otherwise the previous ones stay.
                Integer backgroundRes2 = loyaltyBadge3.backgroundRes;
                if (backgroundRes2 != null) {
                    int intValue3 = backgroundRes2.intValue();
                    LoyaltyLevelBaseBinding loyaltyLevelBaseBinding = myLoyaltyLevelFragment.binding;
                    Intrinsics.checkNotNull(loyaltyLevelBaseBinding);
                    loyaltyLevelBaseBinding.appBarLayout.setBackgroundResource(intValue3);
                }
                LoyaltyLevelBaseBinding loyaltyLevelBaseBinding2 = myLoyaltyLevelFragment.binding;
                Intrinsics.checkNotNull(loyaltyLevelBaseBinding2);
                // The badge view is rebound at large size on every update.
                loyaltyLevelBaseBinding2.levelBadge.bind(loyaltyBadge3, LoyaltyLevelBadge.Size.LARGE);
                Integer progressRes = loyaltyBadge3.progressRes;
                if (progressRes != null) {
                    int intValue4 = progressRes.intValue();
                    LoyaltyLevelBaseBinding loyaltyLevelBaseBinding3 = myLoyaltyLevelFragment.binding;
                    Intrinsics.checkNotNull(loyaltyLevelBaseBinding3);
                    loyaltyLevelBaseBinding3.progressBar.setProgressDrawable(myLoyaltyLevelFragment.getResources().getDrawable(intValue4, null));
                }
                LoyaltyLevelBaseBinding loyaltyLevelBaseBinding4 = myLoyaltyLevelFragment.binding;
                Intrinsics.checkNotNull(loyaltyLevelBaseBinding4);
                loyaltyLevelBaseBinding4.levelBadge.getIconView();
                return;
            case 2:
                ChangeEmailFragment changeEmailFragment = (ChangeEmailFragment) this.owner;
                ChangeEmailViewModel.PasswordValidationState passwordValidationState = (ChangeEmailViewModel.PasswordValidationState) obj;
                Intrinsics.checkNotNullParameter(changeEmailFragment, "this$0");
                // An invalid password shows its own message resource as an error on the second
                // input, and a valid password clears the message. Any other state returns without
                // touching the field.
                if (passwordValidationState instanceof ChangeEmailViewModel.PasswordValidationState.InvalidPassword) {
                    TextInputBinding2 textInputBinding2 = changeEmailFragment.binding;
                    Intrinsics.checkNotNull(textInputBinding2);
                    VoyagerTextInputLayout voyagerTextInputLayout = textInputBinding2.secondInputLayout;
                    String string = changeEmailFragment.getString(((ChangeEmailViewModel.PasswordValidationState.InvalidPassword) passwordValidationState).messageResId);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(validationState.errorMessageRes)");
                    voyagerTextInputLayout.setMessage(string, VoyagerTextInputLayout.Status.ERROR);
                    return;
                } else if (Intrinsics.areEqual(passwordValidationState, ChangeEmailViewModel.PasswordValidationState.ValidPassword.INSTANCE)) {
                    TextInputBinding2 textInputBinding22 = changeEmailFragment.binding;
                    Intrinsics.checkNotNull(textInputBinding22);
                    textInputBinding22.secondInputLayout.clearMessage();
                    return;
                } else {
                    return;
                }
            default:
                // Any kind other than 0, 1 or 2 lands here and expects a Boolean loading flag
                // together with a VerificationCodeFragment owner.
                VerificationCodeFragment verificationCodeFragment = (VerificationCodeFragment) this.owner;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(verificationCodeFragment, "this$0");
                // A null value throws here rather than being read as false.
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                boolean booleanValue = bool.booleanValue();
                VerificationCodeBaseBinding verificationCodeBaseBinding = verificationCodeFragment.binding;
                Intrinsics.checkNotNull(verificationCodeBaseBinding);
                // While loading, continue and resend are disabled and the progress bar is shown.
                // When loading ends, both are re-enabled and the bar is set to GONE so it takes no
                // space.
                verificationCodeBaseBinding.continueButton.setEnabled(!booleanValue);
                VerificationCodeBaseBinding verificationCodeBaseBinding2 = verificationCodeFragment.binding;
                Intrinsics.checkNotNull(verificationCodeBaseBinding2);
                verificationCodeBaseBinding2.resendCodeView.setEnabled(!booleanValue);
                VerificationCodeBaseBinding verificationCodeBaseBinding3 = verificationCodeFragment.binding;
                Intrinsics.checkNotNull(verificationCodeBaseBinding3);
                View view4 = verificationCodeBaseBinding3.loadingProgressBar;
                Intrinsics.checkNotNullExpressionValue(view4, "binding.fragmentSecurity\u2026rificationCodeProgressBar");
                view4.setVisibility(booleanValue ? View.VISIBLE : View.GONE);
                // The keyboard is hidden only when loading starts and the fragment is still
                // attached to an activity; with no activity the handler simply returns.
                if (booleanValue) {
                    FragmentActivity activity = verificationCodeFragment.getActivity();
                    if (activity == null) {
                        return;
                    }
                    ExtensionUtilsKt.hideKeyboard(activity);
                    return;
                }
                return;
        }
    }
}
