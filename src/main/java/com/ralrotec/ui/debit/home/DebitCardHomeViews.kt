/*
 * Gives DebitCardHomeFragment's view names as extension properties, each returning a field of a
 * generated binding, except the pop-out's close icon, which is looked up by id on every read.
 */
package com.ralrotec.ui.debit.home

import android.view.View
import androidx.core.view.ViewCompat
import com.ralrotec.R
import app.databinding.ContentHeaderBinding
import app.databinding.DebitCardHomeBinding
import app.databinding.ImageTextBaseBinding
import app.databinding.ListContentBindingBase

// The names DebitCardHomeFragment reads its views by, over the fields of its bindings.
internal val DebitCardHomeBinding.bottomContentContainerFadingEdge: View get() = bottomContentFadingEdge
internal val DebitCardHomeBinding.howToFundTv get() = howToFundText
internal val DebitCardHomeBinding.addFundsTv get() = addFundsText
internal val DebitCardHomeBinding.manageCardTextView get() = manageCardText
/**
 * The question icon's name reads the binding's coinIcon field, so its type is whatever that
 * field's type is.
 */
internal val DebitCardHomeBinding.usdCoinAvailableToSpendQuestionIv get() = coinIcon
internal val DebitCardHomeBinding.debitCardHomeContentContainer get() = cardContentContainer
internal val DebitCardHomeBinding.debitRewardsPill get() = rewardsBinding
internal val ListContentBindingBase.debitCardHomeTransactionsRv get() = recyclerView
internal val ImageTextBaseBinding.rewardText get() = labelText
internal val ImageTextBaseBinding.earningRewardsIcon get() = imageView
internal val ImageTextBaseBinding.container get() = rootLayout

// The rewards pop-out (layout_title_body_popout) and its close icon.
internal val ContentHeaderBinding.earningRewardsIcon get() = imageView
/**
 * The pop-out's title and body names map onto the header binding's titleText and subtitleText.
 */
internal val ContentHeaderBinding.headerText get() = titleText
internal val ContentHeaderBinding.bodyText get() = subtitleText
/**
 * requireViewById throws IllegalArgumentException when rootLayout holds no view with this id,
 * rather than returning null.
 */
internal val ContentHeaderBinding.closeImageView: View get() = ViewCompat.requireViewById(rootLayout, R.id.closeImageView)
