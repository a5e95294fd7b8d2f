// Stand-in for Firebase's com.google.firebase.components.ComponentContainer under its shortened name (d = get);
// wrap() shows a real container under this name, handing every call on to it.
package fg;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.Set;

public interface c_2 extends ComponentContainer {

    /** get(type) */
    default <T> T d(Class<T> type) {
        return get(type);
    }

    static c_2 wrap(final ComponentContainer container) {
        if (container instanceof c_2) {
            return (c_2) container;
        }
        return new c_2() {
            @Override
            public <T> T get(Qualified<T> type) {
                return container.get(type);
            }

            @Override
            public <T> Provider<T> getProvider(Qualified<T> type) {
                return container.getProvider(type);
            }

            @Override
            public <T> Deferred<T> getDeferred(Qualified<T> type) {
                return container.getDeferred(type);
            }

            @Override
            public <T> Set<T> setOf(Qualified<T> type) {
                return container.setOf(type);
            }

            @Override
            public <T> Provider<Set<T>> setOfProvider(Qualified<T> type) {
                return container.setOfProvider(type);
            }
        };
    }
}
