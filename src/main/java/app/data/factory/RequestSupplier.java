/*
 * Callable factory selected by id: each call with id 0 builds a fresh
 * VerificationState.RequestState, and any other id builds a fresh TermsDocumentAgreeRequest from
 * fixed arguments. PRIMARY and SECONDARY hold ids 0 and 1.
 */
package app.data.factory;

import com.ralrotec.data.network.data.TermsDocumentAgreeRequest;

import auth.verification.VerificationState;

public final class RequestSupplier implements java.util.concurrent.Callable {
  public final int id;

  public RequestSupplier(final int id) {
    this.id = id;
  }

  @Override
  public final java.lang.Object call() {
    switch (id) {
      case 0: {
        return new VerificationState.RequestState();
      }
      default: {
        return new TermsDocumentAgreeRequest(false, null, 3, null);
      }
    }
  }

  public static final RequestSupplier PRIMARY = new RequestSupplier(0);

  public static final RequestSupplier SECONDARY = new RequestSupplier(1);
}
