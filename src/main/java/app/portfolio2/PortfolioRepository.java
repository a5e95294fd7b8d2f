package app.portfolio2;

import com.ralrotec.data.network.data.PortfolioPosition;
import com.ralrotec.data.network.data.Quantity;

import app.auth.Result2;

import io.reactivex.Single;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import java.math.BigDecimal;
import java.util.List;

public interface PortfolioRepository {

  /**
   * Returns one list, whereas watchPortfolio returns a state flow of lists for observers.
   */
  List<PortfolioPosition> getPortfolio();

  Single<List<PortfolioPosition>> watchPortfolio();

  /** Suspending call; the result is delivered through the continuation. */
  Object fetchPosition(
    String symbol,
    Continuation<? super Result2<PortfolioPosition>> continuation);

  /** Suspending call; the result is delivered through the continuation. */
  Object fetchQuantity(
    String symbol,
    Continuation<? super Result2<Quantity>> continuation);

  Flow<BigDecimal> observeAveragePrice(String symbol);

  Flow<PositionEvent> observePositions();
}
