/*
 * Drives a rewards pill through a state flow and a separate stream of one-off effects. The state
 * starts as Hidden. dispatch routes events: Tap and Dismiss both run the fetch coroutine inside
 * coroutineScope, Expire emits a Haptic effect, and any other event does nothing. observeState and
 * observeEffects return the very flows this controller writes to, typed as read-only.
 */
package com.ralrotec.ui.debit.home.pill;

import kotlinx.coroutines.flow.StateFlowKt;

import kotlinx.coroutines.CoroutineScopeKt;

import com.ralrotec.ui.details.domain.CurrencyDetailsRepositoryImpl;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.loyalty.LoyaltyRepository;

import kotlin.coroutines.Continuation;

import app.portfolio2.PortfolioRepository;

import rewards.PercentFormatter2;
import rewards.PillEffect;
import rewards.PillEvent;
import rewards.PillHandler;
import rewards.PillState;

public final class RewardsPillControllerImpl implements PillHandler {
    public final LoyaltyRepository rewardsRepository;
    public final CurrencyDetailsRepositoryImpl currencyDetails;
    public final PortfolioRepository rewardsTracker;
    public final PercentFormatter2 navigator;
    /**
     * Holds the same literal that the constructor passes to the factory; the constructor does not
     * read this field.
     */
    public final String assetSymbol = "USDC";
    public final MutableStateFlow<PillState> state;
    public final MutableSharedFlow<PillEffect> actions;

    public RewardsPillControllerImpl(LoyaltyRepository rewardsRepository, CurrencyDetailsRepositoryImpl.Factory factory, PortfolioRepository rewardsTracker, PercentFormatter2 navigator) {
        this.rewardsRepository = rewardsRepository;
        this.rewardsTracker = rewardsTracker;
        this.navigator = navigator;
        // The currency details repository is built once, for one fixed asset symbol, when the
        // controller is created.
        this.currencyDetails = factory.create2("USDC");
        this.state = StateFlowKt.MutableStateFlow(PillState.Hidden.INSTANCE);
        // No replay and no extra buffer. A Haptic emitted while nobody collects is dropped, and
        // with collectors emit suspends until each has taken it.
        this.actions = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    }

    @Override
    public StateFlow observeState() {
        return this.state;
    }

    @Override
    public SharedFlow observeEffects() {
        return this.actions;
    }

    @Override
    public Object dispatch(PillEvent pillEvent, Continuation<? super Unit> continuation) {
        // Tap and Dismiss share one path. coroutineScope returns only after every child launched
        // by the fetch block has finished, so dispatch waits for all of it.
        if (!(pillEvent instanceof PillEvent.Tap) && !(pillEvent instanceof PillEvent.Dismiss)) {
            return pillEvent instanceof PillEvent.Expire ? this.actions.emit(PillEffect.Haptic.INSTANCE, continuation) : Unit.INSTANCE;
        }
        Object runSuspending = CoroutineScopeKt.coroutineScope(new RewardsPillControllerImpl$fetchData$2(this, null), continuation);
        // Passes COROUTINE_SUSPENDED up so the caller suspends too; otherwise the scope's result
        // is discarded and Unit is returned.
        return runSuspending == CoroutineSingletons.COROUTINE_SUSPENDED ? runSuspending : Unit.INSTANCE;
    }
}
