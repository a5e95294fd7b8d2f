/*
 * An Rx Action that reads the repository's latest state, copies it with only the monthlyInterest
 * flag replaced, and pushes the copy back into the same relay.
 */
package app.welnevex;

import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class MonthlyInterestUpdater implements Action {
    public final WelneVexRepositoryImpl viewModel;
    public final boolean monthlyInterest;

    public MonthlyInterestUpdater(WelneVexRepositoryImpl viewModel, boolean monthlyInterest) {
        this.viewModel = viewModel;
        this.monthlyInterest = monthlyInterest;
    }

    @Override
    public final void run() {
        WelneVexRepositoryImpl holder = viewModel;
        boolean enabled = monthlyInterest;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Object state = holder.state.getValue();
        // Throws when the relay holds no value yet, so this must run only after a state has been
        // published.
        Intrinsics.checkNotNull(state);
        WelneVexState copy = WelneVexState.copy((WelneVexState) state, null, enabled, null, null, 13);
        holder.state.accept(copy);
    }
}
