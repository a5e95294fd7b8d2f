/*
 * Holds stateless BiFunction constants for Single.zip. PAIR packs an OtpStatus and a Phone into a
 * Pair. SUMMARY builds AvailableCreatingParams from the summary's max daily deposit limit and the
 * account list. The arguments are untyped, so a source of the wrong type fails in the cast.
 */
package otp;

import io.reactivex.functions.BiFunction;
import com.ralrotec.data.network.data.Phone;
import com.ralrotec.data.network.data.PortfolioSummary;
import com.ralrotec.data.network.data.otp.OtpStatus;

import java.util.List;

import kotlin.Pair;

import app.funds.creating.AvailableCreatingParams;

public enum ZipFunction implements BiFunction {
    PAIR {
        @Override
        public Object apply(Object otpStatus, Object phone) {
            return new Pair<>((OtpStatus) otpStatus, (Phone) phone);
        }
    },
    SUMMARY {
        @Override
        public Object apply(Object summary, Object bankAccounts) {
            return new AvailableCreatingParams(
                    ((PortfolioSummary) summary).getMaxDailyDepositLimit(),
                    (List) bankAccounts
            );
        }
    }
}
