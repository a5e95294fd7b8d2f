/*
 * Routes an error that reaches an RxJava Consumer to one of several handlers, picked by the int
 * kind fixed when the instance is built. The six shared static instances cover kinds 0 to 5, and
 * each call to accept casts its argument to Throwable before choosing.
 */
package com.ralrotec.data.network.data.repository;

import com.pelleza.internal.g0_2;
import com.pelleza.internal.h5_2;
import com.pelleza.internal.r9_2;
import com.pelleza.internal.v8_2;

import io.reactivex.functions.Consumer;

public final class ErrorHandler implements Consumer {
  public static final ErrorHandler userErrorHandler = new ErrorHandler(0);

  public static final ErrorHandler ignoredErrorHandler = new ErrorHandler(1);

  public static final ErrorHandler networkErrorHandler = new ErrorHandler(2);

  public static final ErrorHandler linkErrorHandler = new ErrorHandler(3);

  public static final ErrorHandler storageErrorHandler = new ErrorHandler(4);

  public static final ErrorHandler genericErrorHandler = new ErrorHandler(5);

  /**
   * Selects the branch in accept; 0 to 4 have their own cases, and 5 or any other value falls to
   * the default.
   */
  public final int kind;

  public ErrorHandler(int kind) {
    this.kind = kind;
  }

  @Override // Consumer
  public final void accept(Object obj) {
    switch (this.kind) {
      case 0:
        UserRepository.handleError((Throwable) obj);
        return;
      case 1:
        // The error is only cast, so for this kind it is swallowed and the stream ends without any
        // reaction.
        Throwable error = (Throwable) obj;
        return;
      case 2:
        g0_2.a((Throwable) obj);
        return;
      case 3:
        h5_2.a((Throwable) obj);
        return;
      case 4:
        r9_2.a((Throwable) obj);
        return;
      // Reached by genericErrorHandler (kind 5) and by any kind outside 0 to 4.
      default:
        v8_2.b((Throwable) obj);
        return;
    }
  }
}
