/*
 * Supplies a shared flow of integer and tier-list pairs. animationWasShownForVlpLevel takes a
 * Continuation, which is how a Kotlin suspend function looks from Java.
 */
package loyalty4;

import com.ralrotec.data.network.data.loyalty.LoyaltyTier;

import kotlin.Unit;

import kotlinx.coroutines.flow.SharedFlow;

import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

public interface LoyaltyTiersSource {

    SharedFlow<Pair<Integer, List<LoyaltyTier>>> observeTiers();

    Object animationWasShownForVlpLevel(int tier, Continuation<? super Unit> continuation);
}
