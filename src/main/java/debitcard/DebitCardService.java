/*
 * Combines the id, info and transaction fetchers into one service contract and adds
 * continuation-based calls for card details, card state, account info and available-to-spend.
 * Registration state can be read, set, refreshed or observed as a StateFlow of Result2 values. The
 * nested DefaultImpls helper fills in an omitted forceRefresh flag.
 */
package debitcard;

import app.auth.Result2;

import com.ralrotec.data.network.data.debit.DebitCardAccountInfo;
import com.ralrotec.data.network.data.debit.DebitCardAvailableToSpend;

import kotlin.Unit;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.coroutines.Continuation;
public interface DebitCardService extends DebitCardIdFetcher, DebitCardInfoFetcher, DebitCardTransactionFetcher {
    Object fetchDebitCardDetails(Continuation<? super Result2<Unit>> continuation);

    void setRegistrationState(DebitRegistrationState debitRegistrationState);

    Object fetchAvailableToSpend(Continuation<? super Result2<DebitCardAvailableToSpend>> continuation);

    Object refreshRegistration(boolean forceRefresh, Continuation<? super Result2<? extends DebitRegistrationState>> continuation);

    StateFlow<Result2<DebitRegistrationState>> observeRegistration(boolean forceRefresh);

    Object fetchDebitCardState(Continuation<? super Result2<Unit>> continuation);

    Object fetchAccountInfo(Continuation<? super Result2<DebitCardAccountInfo>> continuation);

    DebitRegistrationState getRegistrationState();

    String getDebitCardId();

    public static final class DefaultImpls {
        // Bit 0 of mask means forceRefresh was left out and defaults to false.
        public static Object refreshRegistration$default(DebitCardService debitCardService, boolean forceRefresh, Continuation continuation, int mask, Object marker) {
            if ((mask & 1) != 0) {
                forceRefresh = false;
            }
            // Once the flag is settled, the call goes to the service's own refreshRegistration, so
            // the implementation decides what a refresh does.
            return debitCardService.refreshRegistration(forceRefresh, continuation);
        }
    }
}
