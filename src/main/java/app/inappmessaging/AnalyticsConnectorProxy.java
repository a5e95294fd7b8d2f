/*
 * Stands in for a dg.a_2 connector while only a provider for one exists. The constructor stores
 * the provider in delegate and gives it a u.f_2 callback. On every call, a, b and c check whether
 * delegate already holds a dg.a_2 and forward to it if so. Until then, a and c are dropped and b
 * returns a ListenerRegistration tied to the provider. f, e and d always return empty results, and
 * the remaining two methods do nothing.
 */
package app.inappmessaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AnalyticsConnectorProxy implements dg.a_2
{
    // Holds the deferred provider until the real connector becomes available
    public volatile Object delegate;
    
    public AnalyticsConnectorProxy(final uh.a_2<dg.a_2> delegate) {
        this.delegate = delegate;
        delegate.a(new u.f_2(this));
    }
    
    @Override
    public List<dg.a_2.c_2> f(final String source, final String prefix) {
        return Collections.emptyList();
    }
    
    @Override
    public int e(final String source) {
        return 0;
    }
    
    @Override
    public Map<String, Object> d(final boolean includeAll) {
        return Collections.emptyMap();
    }
    
    @Override
    public void a(final String source, final String event, final Bundle extras) {
        // The volatile field is read once into a local, so the type check and the forwarded call
        // see the same object even if delegate changes in between.
        final Object delegate = this.delegate;
        dg.a_2 connector;
        if (delegate instanceof dg.a_2) {
            connector = (dg.a_2)delegate;
        }
        else {
            connector = null;
        }
        if (connector != null) {
            connector.a(source, event, extras);
        }
    }
    
    @Override
    public dg.a_2.a_3 b(final String source, final dg.a_2.b_2 listener) {
        final Object delegate = this.delegate;
        if (delegate instanceof dg.a_2) {
            return ((dg.a_2)delegate).b(source, listener);
        }
        // Reaching this line needs delegate to still be the uh.a_2 given to the constructor; any
        // other non-connector value would fail this cast.
        return new ListenerRegistration(source, listener, (uh.a_2<dg.a_2>)delegate);
    }
    
    @Override
    public void c(final String source, final String property, final Object value) {
        final Object delegate = this.delegate;
        dg.a_2 connector;
        if (delegate instanceof dg.a_2) {
            connector = (dg.a_2)delegate;
        }
        else {
            connector = null;
        }
        if (connector != null) {
            connector.c(source, property, value);
        }
    }
    
    @Override
    public void clearConditionalUserProperty(final String property, final String event, final Bundle extras) {
    }
    
    @Override
    public void g(final dg.a_2.c_2 property) {
    }
    
    public static class ListenerRegistration implements dg.a_2.a_3
    {
        public static final Object UNSET = new Object();
        public volatile Object delegate;
        public Set<String> listeners;
        
        public ListenerRegistration(final String source, final dg.a_2.b_2 listener, final uh.a_2<dg.a_2> provider) {
            this.listeners = new HashSet<String>();
            provider.a(new qb.q_2(this, source, listener));
        }
        
        @Override
        public void a(final Set<String> set) {
            // There are three states: UNSET makes the call a no-op, a non-null value receives the
            // set directly, and null, the initial value, means the names are buffered in
            // listeners.
            final Object delegate = this.delegate;
            if (delegate == ListenerRegistration.UNSET) {
                return;
            }
            if (delegate != null) {
                ((dg.a_2.a_3)delegate).a(set);
            }
            else {
                // Additions are made under the instance lock because HashSet has no
                // synchronization of its own.
                synchronized (this) {
                    this.listeners.addAll(set);
                }
            }
        }
    }
}
