package actions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
/**
 * handleEffect is a suspending call taking a PortfolioEvent. effects() is typed on
 * OpenOrdersState.
 */
public interface PortfolioEffectHandler {

    i30.n_2<OpenOrdersState> effects();

    Object handleEffect(PortfolioEvent portfolioEvent, Continuation<? super Unit> continuation);

}
