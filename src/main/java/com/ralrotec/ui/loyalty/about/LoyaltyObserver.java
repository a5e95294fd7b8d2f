package com.ralrotec.ui.loyalty.about;

import app.camera.support.g0_2;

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

import t00.f_2;

import loyalty.LoyaltyRewardsAdapter;

import app.settings.LoyaltyBadge;

import app.loyalty.widget.LoyaltyHeaderView;
import app.loyalty.widget.LoyaltyTileView;
import app.loyalty.widget.RestartingAnimatorListener;

import loyalty3.LoyaltyRewardListItem;

import email.change.ChangeEmailViewModel;

import extensions.FragmentExtensions;

/**
 * Dispatches on kind, and owner is cast to a different fragment in each branch: 0 expects
 * LoyaltyProgramDetailsFragment, 1 MyLoyaltyLevelFragment, 2 ChangeEmailFragment, and every other
 * value VerificationCodeFragment. A kind that does not match the owner's type fails with
 * ClassCastException on the first emission, not at construction.
 */
public final class LoyaltyObserver implements Observer {
    public final int kind;
    public final Object owner;

    /**
     * kind must agree with the concrete type of obj, since onChanged casts owner according to
     * kind.
     */
    public LoyaltyObserver(ErrorHandlingFragment obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 (the details page's full bind) is in LoyaltyObserverDeadKinds: nothing builds it.
                return;
            case 1:
                MyLoyaltyLevelFragment myLoyaltyLevelFragment = (MyLoyaltyLevelFragment) this.owner;
                LoyaltyBadge loyaltyBadge3 = (LoyaltyBadge) obj;
                f_2.e(myLoyaltyLevelFragment, "this$0");
                // backgroundRes and progressRes are optional. When either is null, the app bar
                // background or the progress drawable keeps what it had before.
                Integer backgroundRes2 = loyaltyBadge3.backgroundRes;
                if (backgroundRes2 != null) {
                    int intValue3 = backgroundRes2.intValue();
                    LoyaltyLevelBaseBinding loyaltyLevelBaseBinding = myLoyaltyLevelFragment.binding;
                    f_2.c(loyaltyLevelBaseBinding);
                    loyaltyLevelBaseBinding.appBarLayout.setBackgroundResource(intValue3);
                }
                LoyaltyLevelBaseBinding loyaltyLevelBaseBinding2 = myLoyaltyLevelFragment.binding;
                f_2.c(loyaltyLevelBaseBinding2);
                loyaltyLevelBaseBinding2.levelBadge.bind(loyaltyBadge3, LoyaltyLevelBadge.Size.LARGE);
                Integer progressRes = loyaltyBadge3.progressRes;
                if (progressRes != null) {
                    int intValue4 = progressRes.intValue();
                    LoyaltyLevelBaseBinding loyaltyLevelBaseBinding3 = myLoyaltyLevelFragment.binding;
                    f_2.c(loyaltyLevelBaseBinding3);
                    loyaltyLevelBaseBinding3.progressBar.setProgressDrawable(myLoyaltyLevelFragment.getResources().getDrawable(intValue4, null));
                }
                LoyaltyLevelBaseBinding loyaltyLevelBaseBinding4 = myLoyaltyLevelFragment.binding;
                f_2.c(loyaltyLevelBaseBinding4);
                loyaltyLevelBaseBinding4.levelBadge.getIconView();
                return;
            case 2:
                ChangeEmailFragment changeEmailFragment = (ChangeEmailFragment) this.owner;
                ChangeEmailViewModel.PasswordValidationState passwordValidationState = (ChangeEmailViewModel.PasswordValidationState) obj;
                f_2.e(changeEmailFragment, "this$0");
                // InvalidPassword shows its message resource as an error on the second input, and
                // ValidPassword clears that status. Any other state leaves the field as it is.
                if (passwordValidationState instanceof ChangeEmailViewModel.PasswordValidationState.InvalidPassword) {
                    TextInputBinding2 textInputBinding2 = changeEmailFragment.binding;
                    f_2.c(textInputBinding2);
                    VoyagerTextInputLayout voyagerTextInputLayout = textInputBinding2.secondInputLayout;
                    String string = changeEmailFragment.getString(((ChangeEmailViewModel.PasswordValidationState.InvalidPassword) passwordValidationState).messageResId);
                    f_2.d(string, "getString(validationState.errorMessageRes)");
                    voyagerTextInputLayout.setMessage(string, VoyagerTextInputLayout.Status.ERROR);
                    return;
                } else if (f_2.a(passwordValidationState, ChangeEmailViewModel.PasswordValidationState.ValidPassword.INSTANCE)) {
                    TextInputBinding2 textInputBinding22 = changeEmailFragment.binding;
                    f_2.c(textInputBinding22);
                    textInputBinding22.secondInputLayout.clearMessage();
                    return;
                } else {
                    return;
                }
            default:
                VerificationCodeFragment verificationCodeFragment = (VerificationCodeFragment) this.owner;
                Boolean bool = (Boolean) obj;
                f_2.e(verificationCodeFragment, "this$0");
                // A null emission never reaches the UI updates below, since it cannot be unboxed.
                f_2.d(bool, "it");
                boolean booleanValue = bool.booleanValue();
                VerificationCodeBaseBinding verificationCodeBaseBinding = verificationCodeFragment.binding;
                f_2.c(verificationCodeBaseBinding);
                // While loading, continue and resend are disabled and the progress bar is shown.
                // When loading ends, all three revert.
                verificationCodeBaseBinding.continueButton.setEnabled(!booleanValue);
                VerificationCodeBaseBinding verificationCodeBaseBinding2 = verificationCodeFragment.binding;
                f_2.c(verificationCodeBaseBinding2);
                verificationCodeBaseBinding2.resendCodeView.setEnabled(!booleanValue);
                VerificationCodeBaseBinding verificationCodeBaseBinding3 = verificationCodeFragment.binding;
                f_2.c(verificationCodeBaseBinding3);
                View view4 = verificationCodeBaseBinding3.loadingProgressBar;
                f_2.d(view4, "binding.fragmentSecurity\u2026rificationCodeProgressBar");
                view4.setVisibility(booleanValue ? 0 : 8);
                if (booleanValue) {
                    FragmentActivity activity = verificationCodeFragment.getActivity();
                    // The fragment may have no activity when the value arrives, and the keyboard
                    // is then left alone.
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
