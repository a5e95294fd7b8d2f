/*
 * Describes a loyalty helper that builds a tier-drop warning message and checks whether an order
 * would drop the user's tier. MessageDefaults lets callers leave out the message flag.
 */
package loyalty4;

import com.ralrotec.ui.currency.main.model.OrderDirection;

import java.math.BigDecimal;

public interface LoyaltyMessageProvider {

    // Default-argument bridge: bit 0 of mask leaves the flag at false.
    final class MessageDefaults {
        public static String buildMessage(LoyaltyMessageProvider loyaltyMessageProvider, boolean forUpcomingTransaction, int mask, Object marker) {
            if ((mask & 1) != 0) {
                forUpcomingTransaction = false;
            }
            return loyaltyMessageProvider.buildMessage(forUpcomingTransaction);
        }
    }

    String buildMessage(boolean forUpcomingTransaction);

    /**
     * Returns true only when the given asset, direction and amount would push the user below their
     * current tier.
     */
    boolean wouldDropTier(String assetSign, OrderDirection orderDirection, BigDecimal amount);
}
