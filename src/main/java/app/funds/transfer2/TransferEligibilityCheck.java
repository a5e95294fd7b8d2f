/*
 * Models four transfer checks, each available as a static instance. Each check names the
 * TransferDirectionState flag that allows it, an error string shown when that flag is false and a
 * second string resource, and it builds the screen to open when the check passes. The fiat checks
 * open FundsScreen, and the ZalneLorCheck subclasses open SelectTransferCurrencyScreen.
 * TransferAssetsViewModel.checkEligibility calls isEligible first and createScreen only when the
 * check passes.
 */
package app.funds.transfer2;

import com.ralrotec.R;
import com.ralrotec.navigation.Screen;
import com.ralrotec.ui.funds.base.model.TransferDirection;
import com.ralrotec.ui.funds.funding.FundsScreen;
import com.ralrotec.ui.funds.select.currency.SelectTransferCurrencyScreen;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.DefaultConstructorMarker;

import transfer.TransferDirectionState;

public abstract class TransferEligibilityCheck {

    public final int actionTitleRes;
    public final int errorMessageRes;

    /**
     * The DefaultConstructorMarker argument is ignored; every subclass passes null.
     */
    public TransferEligibilityCheck(int errorMessageRes, int actionTitleRes, DefaultConstructorMarker defaultConstructorMarker) {
        this.errorMessageRes = errorMessageRes;
        this.actionTitleRes = actionTitleRes;
    }

    /**
     * Called by checkEligibility only after isEligible has returned true.
     */
    public abstract Screen createScreen();

    /**
     * Reads one boolean from the state; the state must not be null.
     */
    public abstract boolean isEligible(TransferDirectionState eligibilityState);

    public abstract static class FiatTransferCheck extends TransferEligibilityCheck {
        public FiatTransferCheck(int errorMessageResId, int actionTitleResId, DefaultConstructorMarker defaultConstructorMarker) {
            super(errorMessageResId, actionTitleResId, null);
        }

        @Override
        public Screen createScreen() {
            // The direction follows from the concrete subclass. Any other FiatTransferCheck
            // subclass reaches the NoWhenBranchMatchedException below.
            if (this instanceof TransferEligibilityCheck.FiatTransferCheck.FiatWithdrawCheck) {
                // The default currency context, empty strings and null fill the remaining
                // FundsScreen arguments.
                return new FundsScreen(TransferDirection.WITHDRAW, com.ralrotec.ui.currency.main.CurrencyContext.DEFAULT, "", "", null);
            }
            if (this instanceof TransferEligibilityCheck.FiatTransferCheck.FiatDepositCheck) {
                return new FundsScreen(TransferDirection.DEPOSIT, com.ralrotec.ui.currency.main.CurrencyContext.DEFAULT, "", "", null);
            }
            throw new NoWhenBranchMatchedException();
        }

        public static final class FiatWithdrawCheck extends TransferEligibilityCheck.FiatTransferCheck {
            public static final FiatWithdrawCheck instance = new FiatWithdrawCheck();

            public FiatWithdrawCheck() {
                super(R.string.withdraw_usd_eligibility_error, R.string.transfer_assets_tapped_withdraw, null);
            }

            @Override
            public boolean isEligible(TransferDirectionState eligibilityState) {
                // Example: if withdrawUsdEnabled is false, checkEligibility shows
                // withdraw_usd_eligibility_error as a warning.
                return eligibilityState.withdrawUsdEnabled;
            }
        }


        public static final class FiatDepositCheck extends TransferEligibilityCheck.FiatTransferCheck {
            public static final FiatDepositCheck instance = new FiatDepositCheck();

            public FiatDepositCheck() {
                super(R.string.deposit_usd_eligibility_error, R.string.transfer_assets_tapped_deposit, null);
            }

            @Override
            public boolean isEligible(TransferDirectionState eligibilityState) {
                // Gated by the fiat deposit flag; on failure, deposit_usd_eligibility_error is
                // shown.
                return eligibilityState.depositUsdEnabled;
            }
        }
    }

    public static abstract class ZalneLorCheck extends TransferEligibilityCheck {
        public ZalneLorCheck(int errorMsgResId, int actionTitleResId, DefaultConstructorMarker defaultConstructorMarker) {
            super(errorMsgResId, actionTitleResId, null);
        }

        @Override
        public Screen createScreen() {
            // EvmeBexCheck maps to WITHDRAW and TorriVikCheck to DEPOSIT; any other subclass
            // throws.
            if (this instanceof EvmeBexCheck) {
                return new SelectTransferCurrencyScreen(TransferDirection.WITHDRAW);
            }
            if (this instanceof TorriVikCheck) {
                return new SelectTransferCurrencyScreen(TransferDirection.DEPOSIT);
            }
            throw new NoWhenBranchMatchedException();
        }

        public static final class EvmeBexCheck extends ZalneLorCheck {
            public static final EvmeBexCheck instance = new EvmeBexCheck();

            public EvmeBexCheck() {
                super(R.string.send_crypto_eligibility_error, R.string.transfer_assets_tapped_send, null);
            }

            @Override
            public boolean isEligible(TransferDirectionState eligibilityState) {
                // Gated by the crypto withdrawal flag.
                return eligibilityState.withdrawCryptoEnabled;
            }
        }


        public static final class TorriVikCheck extends ZalneLorCheck {
            public static final TorriVikCheck instance = new TorriVikCheck();

            public TorriVikCheck() {
                super(R.string.receive_crypto_eligibility_error, R.string.transfer_assets_tapped_receive, null);
            }

            @Override
            public boolean isEligible(TransferDirectionState eligibilityState) {
                // Gated by the crypto deposit flag.
                return eligibilityState.depositCryptoEnabled;
            }
        }
    }
}
