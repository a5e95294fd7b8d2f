package orders;

/**
 * What the order details screen loads through: the orders repository (the order itself) and the recurring-buy
 * service an order's recurring buy is fetched from (app.inappmessaging.ChainedMapper kind 3 casts it to the
 * repository type it calls).
 */
public final class OrderDetailsLoader {

    public final OrdersRepository ordersRepository;

    public final Object zenriRexService;

    public OrderDetailsLoader(OrdersRepository ordersRepository, Object zenriRexService) {
        this.ordersRepository = ordersRepository;
        this.zenriRexService = zenriRexService;
    }
}
