// Stand-in for Moxy's PresenterBinder under the names some binders use: they override one of getProviders/
// createProviders/getPresenterProviders (getPresenterFields), which a() hands on.
package app.inject;

import java.util.ArrayList;
import java.util.List;

public abstract class PresenterFactory<T> extends h_2<T> {
    /** The binders' own name for a presenter field. */
    public abstract static class PresenterProvider<T> extends app.inject.field.PresenterProvider<T> {
        public PresenterProvider(String tag, String presenterId, Class<?> presenterClass) {
            super(tag, presenterId, presenterClass);
        }
    }

    public List<PresenterProvider<T>> getProviders() {
        return null;
    }

    public List<PresenterProvider<T>> createProviders() {
        return null;
    }

    public List<PresenterProvider<T>> getPresenterProviders() {
        return null;
    }

    @Override
    public List<p4.a_2<T>> a() {
        List<PresenterProvider<T>> providers = getProviders();
        if (providers == null) providers = createProviders();
        if (providers == null) providers = getPresenterProviders();
        return providers == null ? new ArrayList<>() : new ArrayList<>(providers);
    }
}
