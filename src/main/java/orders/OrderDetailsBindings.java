/*
 * Provides a single binding that moves an order-details presenter between a holder and the
 * fragment, keyed by the name "presenter" and the presenter's class.
 */
package orders;

import com.ralrotec.ui.history.details.order.OrderDetailsFragment;

import java.util.ArrayList;
import java.util.List;

import app.inject.e_2;
import app.inject.h_2;

import orderDetails.OrderDetailsPresenter;

public class OrderDetailsBindings extends h_2<OrderDetailsFragment> {

   @Override
   public List<p4.a_2<OrderDetailsFragment>> a() {
      // Capacity 1 matches the one binding added below.
      List<p4.a_2<OrderDetailsFragment>> list = new ArrayList(1);
      list.add(new OrderDetailsBindings.PresenterBinding());
      return list;
   }

   public class PresenterBinding extends p4.a_2 {
      public PresenterBinding() {
         // The second argument is passed as null; only the name and presenter class identify this
         // binding.
         super("presenter", (String)null, OrderDetailsPresenter.class);
      }

      @Override
      public void a(Object findTargetFragmentTarget, e_2 presenterPf) {
         ((OrderDetailsFragment)findTargetFragmentTarget).presenter = (OrderDetailsPresenter)presenterPf;
      }

      @Override
      public e_2 b(Object presenter) {
         // Takes the presenter from the fragment's initialPresenter rather than its presenter field.
         return (OrderDetailsPresenter)((OrderDetailsFragment)presenter).getInitialPresenter();
      }
   }
}
