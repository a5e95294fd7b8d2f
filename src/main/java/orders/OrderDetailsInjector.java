/*
 * Injection entry point that fills the order-details fragment's dependencies.
 */
package orders;

import com.ralrotec.ui.history.details.order.OrderDetailsFragment;

public interface OrderDetailsInjector {
    void inject(OrderDetailsFragment fragment);
}
