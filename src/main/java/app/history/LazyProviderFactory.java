/*
 * Adapts a Kotlin Function0 to a javax.inject Provider. Each get() invokes the function again, so
 * no result is cached between calls.
 */
package app.history;

import kotlin.jvm.functions.Function0;
import javax.inject.Provider;

public final class LazyProviderFactory implements Provider {
   
    public final Function0 factory;

    public LazyProviderFactory(Function0 factory) {
        this.factory = factory;
    }

    @Override
    public final Object get() {
        Function0 factory = this.factory;
        return factory.invoke();
    }
}
