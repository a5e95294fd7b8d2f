// Stand-in for Moxy's ViewCommands (served moxy-community: moxy.viewstate.ViewCommands): the queue of commands
// a view state keeps (b), each handled by the strategy its command names (d(command)).
package a4;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.ViewCommands;
import moxy.viewstate.strategy.StateStrategy;

public class h_2<V extends MvpView> extends ViewCommands<V> {
    private static final Map<Class<? extends StateStrategy>, StateStrategy> STRATEGIES = new HashMap<>();

    /** The current state: the commands kept for views attached later. */
    public final List<ViewCommand<V>> b = new ArrayList<>();

    /** The strategy a command names, one shared instance per strategy class. */
    public a_3 d(ViewCommand<V> command) {
        Class<? extends StateStrategy> type = command.getStrategyType();
        StateStrategy strategy;
        synchronized (STRATEGIES) {
            strategy = STRATEGIES.get(type);
            if (strategy == null) {
                try {
                    strategy = type.newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("Unable to create state strategy: " + type, e);
                }
                STRATEGIES.put(type, strategy);
            }
        }
        return new a_3(strategy);
    }

    @Override
    public void beforeApply(ViewCommand<V> command) {
        d(command).b((List) b, command);
    }

    @Override
    public void afterApply(ViewCommand<V> command) {
        d(command).a((List) b, command);
    }

    @Override
    public boolean isEmpty() {
        return b.isEmpty();
    }

    @Override
    public void reapply(V view, Set<ViewCommand<V>> currentState) {
        for (ViewCommand<V> command : new ArrayList<>(b)) {
            if (currentState.contains(command)) {
                continue;
            }
            command.apply(view);
            afterApply(command);
        }
    }

    @Override
    public List<ViewCommand<V>> getCurrentState() {
        return b;
    }

    /** A strategy as the view states call it: b = beforeApply, a = afterApply. */
    public static final class a_3 {
        private final StateStrategy strategy;

        a_3(StateStrategy strategy) {
            this.strategy = strategy;
        }

        public void a(List currentState, ViewCommand command) {
            strategy.afterApply(currentState, command);
        }

        public void b(List currentState, ViewCommand command) {
            strategy.beforeApply(currentState, command);
        }
    }
}
