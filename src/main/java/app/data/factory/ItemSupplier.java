/*
 * Callable factory selected by id: id 0 builds a new VerificationState.ItemState, and any other id
 * returns the result of c1_2.a(). PRIMARY and SECONDARY hold ids 0 and 1.
 */
package app.data.factory;

import com.pelleza.internal.c1_2;

import auth.verification.VerificationState;

public final class ItemSupplier implements java.util.concurrent.Callable {
  public final int id;

  public ItemSupplier(final int id) {
    this.id = id;
  }

  @Override
  public final java.lang.Object call() {
    switch (id) {
      case 0: {
        return new VerificationState.ItemState();
      }
      default: {
        return c1_2.a();
      }
    }
  }

  public static final ItemSupplier PRIMARY = new ItemSupplier(0);

  public static final ItemSupplier SECONDARY = new ItemSupplier(1);
}
