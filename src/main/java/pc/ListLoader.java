/*
 * Loads a ListSignal by submitting a kind-3 ListSignalCallable built around this loader, with its
 * names list, to the executor and returning the pending result.
 */
package pc;

import java.util.List;

public final class ListLoader implements SignalSource<ListSignal> {

    public final TaskExecutor executor;
    public final List<String> names;

    @Override
    public final PendingResult<ListSignal> load() {
        return this.executor.submit(new ListSignalCallable(this, 3));
    }

    public ListLoader(SignalModule module, TaskExecutor executor, List<String> names) {
        this.executor = executor;
        this.names = names;
    }
}
