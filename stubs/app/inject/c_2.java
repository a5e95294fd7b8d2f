// Stand-in for Moxy's MvpDelegate: creates or restores the presenters of one view (activity or fragment) and
// attaches/detaches the view. The presenter binders and view-state providers come from the app's registry
// (app.inject.ComponentRegistry, Moxy's reflector), read by reflection. a() = onAttach, b(bundle) = onCreate,
// c() = onDestroy, d() = onDestroyView, e() = onDetach, f(bundle) = onSaveInstanceState.
package app.inject;

import android.os.Bundle;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import moxy.MvpView;
import moxy.ViewStateProvider;

/**
 * Creates or restores each presenter that the registry's binders declare for the view class and
 * its superclasses, and shares it through the static store under the delegate tag plus the field
 * tag. It also counts the delegates that hold each presenter, so only the last onDestroy drops it
 * and calls its onDestroy. b(bundle) must run first, because the attach, detach and destroy calls
 * only walk the presenters it bound. Unlike Moxy's MvpDelegate, this stub has no setParentDelegate
 * or child delegates, so each delegate stands alone.
 */
public class c_2<T> {
    private static final String KEY_TAG = "MoxyDelegateBundle";
    private static final String REGISTRY = "app.inject.ComponentRegistry";

    /** Presenters kept across view re-creation, by tag (Moxy's PresenterStore). */
    private static final Map<String, o4.e_2<?>> STORE = new HashMap<>();
    /** The delegate tags that hold each presenter (Moxy's PresentersCounter). */
    private static final Map<o4.e_2<?>, Set<String>> HOLDERS = new HashMap<>();
    private static int counter;

    private final T delegated;
    private String delegateTag;
    private boolean attached;
    private final List<o4.e_2> presenters = new ArrayList<>();
    private final Map<o4.e_2, String> tags = new HashMap<>();

    public c_2(T delegated) {
        this.delegated = delegated;
    }

    /** onCreate */
    public void b(Bundle savedState) {
        if (delegateTag == null) {
            String saved = savedState != null ? savedState.getString(KEY_TAG) : null;
            delegateTag = saved != null ? saved : delegated.getClass().getName() + "$" + nextId();
        }
        if (!presenters.isEmpty()) {
            return;
        }
        for (Object binder : binders(delegated.getClass())) {
            if (!(binder instanceof o4.h_2)) {
                continue;
            }
            for (p4.a_2 field : ((o4.h_2<?>) binder).a()) {
                bindField(field);
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void bindField(p4.a_2 field) {
        String tag = delegateTag + "$" + field.getTag(delegated);
        o4.e_2 presenter;
        synchronized (STORE) {
            presenter = STORE.get(tag);
            if (presenter == null) {
                presenter = field.b(delegated);
                if (presenter == null) {
                    return;
                }
                Object provider = registryMap("presenterFactories").get(presenter.getClass());
                if (provider instanceof ViewStateProvider && presenter.getViewState() == null) {
                    presenter.setViewState(((ViewStateProvider) provider).getViewState());
                }
                STORE.put(tag, presenter);
            }
            Set<String> holders = HOLDERS.get(presenter);
            if (holders == null) {
                holders = new HashSet<>();
                HOLDERS.put(presenter, holders);
            }
            holders.add(tag);
        }
        tags.put(presenter, tag);
        presenters.add(presenter);
        field.bind(delegated, presenter);
    }

    /** onAttach */
    @SuppressWarnings("unchecked")
    public void a() {
        for (o4.e_2 presenter : presenters) {
            if (attached && presenter.getAttachedViews().contains(delegated)) {
                continue;
            }
            presenter.attachView((MvpView) delegated);
        }
        attached = true;
    }

    /** onDetach */
    @SuppressWarnings("unchecked")
    public void e() {
        for (o4.e_2 presenter : presenters) {
            if (!attached && !presenter.getAttachedViews().contains(delegated)) {
                continue;
            }
            presenter.detachView((MvpView) delegated);
        }
        attached = false;
    }

    /** onDestroyView */
    @SuppressWarnings("unchecked")
    public void d() {
        for (o4.e_2 presenter : presenters) {
            presenter.destroyView((MvpView) delegated);
        }
    }

    /** onDestroy: presenters no other view holds are dropped and told so. */
    public void c() {
        for (o4.e_2 presenter : presenters) {
            boolean last;
            synchronized (STORE) {
                String tag = tags.get(presenter);
                Set<String> holders = HOLDERS.get(presenter);
                if (holders != null) {
                    holders.remove(tag);
                }
                last = holders == null || holders.isEmpty();
                if (last) {
                    HOLDERS.remove(presenter);
                    STORE.remove(tag);
                }
            }
            if (last) {
                presenter.onDestroy();
            }
        }
        presenters.clear();
        tags.clear();
    }

    /** onSaveInstanceState */
    public void f(Bundle outState) {
        if (outState != null && delegateTag != null) {
            outState.putString(KEY_TAG, delegateTag);
        }
    }

    private static synchronized int nextId() {
        return ++counter;
    }

    /** The binders the registry lists for the class and its superclasses. */
    private static List<Object> binders(Class<?> type) {
        Map<Class<?>, ?> byView = registryMap("fragmentModules");
        List<Object> result = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            Object list = byView.get(c);
            if (list instanceof List) {
                result.addAll((List<?>) list);
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static Map<Class<?>, Object> registryMap(String name) {
        try {
            Field field = Class.forName(REGISTRY).getField(name);
            Object value = field.get(null);
            return value instanceof Map ? (Map<Class<?>, Object>) value : Collections.emptyMap();
        } catch (ReflectiveOperationException e) {
            return Collections.emptyMap();
        }
    }
}
