/*
 * Adds no members; it only re-exposes OrderStatusLiveRepository under this package.
 */
package app.orders.status;

import com.ralrotec.data.network.data.repository.OrderStatusLiveRepository;

public interface LiveOrderStatusRepository extends OrderStatusLiveRepository {
}
