package loyalty4;

import com.ralrotec.data.network.data.loyalty.LoyaltyTier;

import i00.h_2;

import i30.i_2;

import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

public interface LoyaltyTiersSource {

    /**
     * Each emitted value pairs a tier number with the list of tiers.
     */
    i_2<Pair<Integer, List<LoyaltyTier>>> observeTiers();

    Object selectTier(int tier, Continuation<? super h_2> continuation);
}
