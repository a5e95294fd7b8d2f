/*
 * Runs one of two deferred actions, chosen by kind. Kind 0 stores a cache entry in the client's
 * cachedValue as a Maybe that emits it. Any other kind asks the sign-in view model's analytics
 * module to identify the user by email.
 */
package app.inappmessaging;

import io.reactivex.internal.operators.maybe.MaybeJust;
import io.reactivex.functions.Action;
import app.signin.SignInViewModel;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class DeferredAction implements Action {
  public final int kind;
  public final Object owner;
  public final Object payload;

  public DeferredAction(Object owner, Object payload, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.payload = payload;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        CacheClient client = (CacheClient) owner;
        CacheEntry item = (CacheEntry) payload;
        Objects.requireNonNull(client);
        // A null item fails here with the message "item is null", before cachedValue is touched.
        Objects.requireNonNull(item, "item is null");
        // Stores the item, wrapped, as the client's cached value
        client.cachedValue = new MaybeJust<>(item);
        break;
      // Every kind other than 0 lands here, so owner must be a SignInViewModel and payload a
      // String.
      default:
        SignInViewModel viewModel = (SignInViewModel) owner;
        String email = (String) payload;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(email, "$email");
        ((com.ralrotec.data.analytics.AnalyticsModule) viewModel.analyticsModule).performIdentifyFor(email, null, false);
        break;
    }
  }
}
