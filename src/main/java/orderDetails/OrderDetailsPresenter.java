/*
 * Presenter for an order details screen that begins loading as soon as it is built. It fetches the
 * screen's order from the orders API and runs it through ChainedMapper and
 * OrderInfoMapper.DETAILS. It then subscribes with ActionConsumer for results and ActionHandler
 * for errors, both built around this presenter.
 */
package orderDetails;

import app.history.orders.OrderDetailsFull;
import app.dashboard.stats.ActionHandler;
import app.funds.transfer.DispatchAdapter;
import app.inappmessaging.ActionConsumer;
import app.inappmessaging.ChainedMapper;
import io.reactivex.functions.Function;
import app.navigation.RouterFactory;

import errors.ExceptionMapper;

import com.ralrotec.data.network.data.repository.SwitchingConsumer;
import com.ralrotec.ui.base.BasePresenter;
import com.ralrotec.ui.history.details.order.OrderDetailsScreen;
import com.ralrotec.ui.history.orders.domain.OrdersRepositoryImpl;

import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleDoFinally;
import io.reactivex.internal.operators.single.SingleDoOnSubscribe;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleMap;

import java.util.Objects;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import orders.OrderDetailsLoader;
import orders.OrderInfoMapper;

import kotlin.jvm.internal.Intrinsics;

public final class OrderDetailsPresenter
  extends BasePresenter<OrderDetailsView>
{
  public final ExceptionMapper errorProcessor;
  public OrderDetailsFull orderDetails;
  public final OrderDetailsScreen screen;
  /**
   * Supplies the orders repository used for the fetch and is also passed into ChainedMapper.
   */
  public final OrderDetailsLoader repositories;
  
  public OrderDetailsPresenter(OrderDetailsScreen paramOrderDetailsScreen, OrderDetailsLoader paramRepositoryHolder, ExceptionMapper paramExceptionMapper, RouterFactory paramRouterFactory)
  {
    super(paramRouterFactory, null, 2);
    this.screen = paramOrderDetailsScreen;
    this.repositories = paramRepositoryHolder;
    this.errorProcessor = paramExceptionMapper;
    String localOrderId = paramOrderDetailsScreen.getOrderId();
    // A null order id throws NullPointerException before any request is made.
    Intrinsics.checkNotNullParameter(localOrderId, "orderId");
    // The holder's repository must be an OrdersRepositoryImpl; any other type throws
    // ClassCastException.
    OrdersRepositoryImpl localOrdersRepository = (OrdersRepositoryImpl)paramRepositoryHolder.ordersRepository;
    Objects.requireNonNull(localOrdersRepository);
    // The chain is built and subscribed here in the constructor, so each new presenter subscribes
    // to an order request of its own.
    Single localOrder = localOrdersRepository.getApi().getOrderDetails(localOrderId);
    // The fetched order is flat-mapped through ChainedMapper with the repository holder, then
    // mapped by OrderInfoMapper.DETAILS.
    ChainedMapper localChainedMapper = new ChainedMapper(paramRepositoryHolder, 3);
    Objects.requireNonNull(localOrder);
    SingleFlatMap localFlatMap = new SingleFlatMap<>(localOrder, localChainedMapper);
    Function localResultMapper = OrderInfoMapper.DETAILS;
    // The whole chain is subscribed on the io scheduler, and its results reach the view on the main thread.
    Single localMapped = new SingleMap<>(localFlatMap, localResultMapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    SwitchingConsumer localSwitchingConsumer = new SwitchingConsumer(this, 10);
    // Loading shows on subscribe (SwitchingConsumer kind 10) and hides in the doFinally action
    // (DispatchAdapter kind 2), which runs on success, on error and on disposal alike.
    SingleDoOnSubscribe localDoOnSubscribe = new SingleDoOnSubscribe<>(localMapped, localSwitchingConsumer);
    DispatchAdapter localHideLoadingAction = new DispatchAdapter(this, 2);
    removeDisposable(new SingleDoFinally<>(localDoOnSubscribe, localHideLoadingAction).subscribe(new ActionConsumer(this, 6), new ActionHandler(this, 9)));
  }
  
  /**
   * Creates a presenter from the screen alone; the loader, exception mapper and router factory
   * come from the implementation.
   */
  public static abstract interface Factory
  {
    public abstract OrderDetailsPresenter create(OrderDetailsScreen paramOrderDetailsScreen);
  }
}
