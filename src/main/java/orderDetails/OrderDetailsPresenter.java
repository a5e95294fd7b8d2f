package orderDetails;

import app.camera.support.HideLoadingAction;
import app.history.orders.OrderDetailsFull;
import app.inappmessaging.ActionConsumer;
import app.inappmessaging.ChainedMapper;
import app.inappmessaging.ResultMapper;
import app.navigation.RouterFactory;

import errors.ExceptionMapper;

import com.ralrotec.data.network.data.repository.SwitchingConsumer;
import com.ralrotec.ui.base.BasePresenter;
import com.ralrotec.ui.history.details.order.OrderDetailsScreen;
import com.ralrotec.ui.history.orders.domain.OrdersRepositoryImpl;

import io.reactivex.internal.operators.single.SingleDoFinally;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleMap;

import java.util.Objects;

import operators.SingleDoOnSuccess;

import kotlinx.coroutines.flow.StateFlow;
import repositories.RepositoryHolder;

import kotlin.jvm.internal.Intrinsics;
import schedulers.SchedulerProvider;

/**
 * Starts loading the order in the constructor. Creating the presenter is enough to trigger the
 * request, and there is no separate load call.
 */
public final class OrderDetailsPresenter
  extends BasePresenter<OrderDetailsView>
{
  public final ExceptionMapper errorProcessor;
  public OrderDetailsFull orderDetails;
  public final OrderDetailsScreen screen;
  public final RepositoryHolder repositories;
  
  public OrderDetailsPresenter(OrderDetailsScreen paramOrderDetailsScreen, RepositoryHolder paramRepositoryHolder, ExceptionMapper paramExceptionMapper, RouterFactory paramRouterFactory)
  {
    super(paramRouterFactory, null, 2);
    this.screen = paramOrderDetailsScreen;
    this.repositories = paramRepositoryHolder;
    this.errorProcessor = paramExceptionMapper;
    String localOrderId = paramOrderDetailsScreen.getOrderId();
    // A null order id fails here, during construction, before any request is made.
    Intrinsics.checkNotNullParameter(localOrderId, "orderId");
    OrdersRepositoryImpl localOrdersRepository = (OrdersRepositoryImpl)paramRepositoryHolder.ordersRepository;
    Objects.requireNonNull(localOrdersRepository);
    StateFlow localOrder = localOrdersRepository.getApi().getOrder(localOrderId);
    // The fetched order is flat-mapped through ChainedMapper with the repository holder, then
    // mapped by ResultMapper.
    ChainedMapper localChainedMapper = new ChainedMapper(paramRepositoryHolder, 3);
    Objects.requireNonNull(localOrder);
    SingleFlatMap localFlatMap = new SingleFlatMap<>(localOrder, localChainedMapper);
    ResultMapper localResultMapper = ResultMapper.INSTANCE;
    // The whole chain is subscribed on the io scheduler.
    StateFlow localMapped = new SingleMap<>(localFlatMap, localResultMapper).subscribeOn(SchedulerProvider.io());
    SwitchingConsumer localSwitchingConsumer = new SwitchingConsumer(this, 10);
    // The success consumer runs before the doFinally action. That action, HideLoadingAction(this,
    // 3), runs on success, on error and on disposal alike.
    SingleDoOnSuccess localDoOnSuccess = new SingleDoOnSuccess<>(localMapped, localSwitchingConsumer);
    HideLoadingAction localHideLoadingAction = new HideLoadingAction(this, 3);
    // The first consumer receives the result and the second receives the error. The subscription
    // is passed to removeDisposable.
    removeDisposable(new SingleDoFinally<>(localDoOnSuccess, localHideLoadingAction).subscribe(new ActionConsumer(this, 6), new HideLoadingAction(this, 6)));
  }
  
  /**
   * The screen is the only argument the caller supplies.
   */
  public static abstract interface Factory
  {
    public abstract OrderDetailsPresenter create(OrderDetailsScreen paramOrderDetailsScreen);
  }
}
