// Stand-in for Firebase In-App Messaging's rate-limit write step (FIAM is not served): once the limits are written,
// they become the client's cached limits.
package app.inappmessaging;

import io.reactivex.internal.operators.maybe.MaybeJust;
import io.reactivex.functions.Action;

public final class SwitchMapFunction implements Action {
    public final SourceHolder holder;
    public final CounterMap limits;
    public final int kind;

    public SwitchMapFunction(SourceHolder holder, CounterMap limits, int kind) {
        this.holder = holder;
        this.limits = limits;
        this.kind = kind;
    }

    @Override
    public void run() {
        holder.cachedLimits = new MaybeJust<>(limits);
    }
}
