/*
 * Holds the three paging data-source factories for the history tabs (debit card transactions,
 * orders and transfers) so they can be passed around as one object. The constructor rejects a null
 * for any of them through Kotlin's parameter checks, which throw before any field is assigned. The
 * fields are final and public, so holders read them directly.
 */
package app.history;

import com.ralrotec.ui.history.debit.paging.DebitCardTransactionsDataSource;
import com.ralrotec.ui.history.orders.ui.paging.OrdersDataSource;
import com.ralrotec.ui.history.transfers.ui.paging.TransfersDataSource;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryDataSourceFactories {
   public final DebitCardTransactionsDataSource.Factory debitCardFactory;
   public final OrdersDataSource.Factory ordersFactory;
   public final TransfersDataSource.Factory transfersFactory;

   public HistoryDataSourceFactories(DebitCardTransactionsDataSource.Factory debitCardFactory, OrdersDataSource.Factory ordersDataSourceFactory, TransfersDataSource.Factory transfersDataSourceFactory) {
      super();
      Intrinsics.checkNotNullParameter(debitCardFactory, "debitCardFactory");
      Intrinsics.checkNotNullParameter(ordersDataSourceFactory, "ordersDataSourceFactory");
      Intrinsics.checkNotNullParameter(transfersDataSourceFactory, "transfersDataSourceFactory");
      this.debitCardFactory = debitCardFactory;
      this.ordersFactory = ordersDataSourceFactory;
      this.transfersFactory = transfersDataSourceFactory;
   }
}
