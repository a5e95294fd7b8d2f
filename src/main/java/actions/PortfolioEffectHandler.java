/*
 * Handles a PortfolioEvent as a suspending call and publishes open-orders state through a
 * StateFlow.
 */
package actions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.StateFlow;
public interface PortfolioEffectHandler {

    StateFlow<OpenOrdersState> effects();

    Object handleEffect(PortfolioEvent portfolioEvent, Continuation<? super Unit> continuation);

}
