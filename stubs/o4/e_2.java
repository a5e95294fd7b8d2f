// Stand-in for Moxy's MvpPresenter: the presenter side of Moxy, written small here because the served
// moxy-community MvpPresenter looks up generated "$$ViewStateProvider" classes in its constructor. d is the view
// state (as the view type), c(view) = attachView, g() = onFirstViewAttach.
package o4;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public abstract class e_2<V extends MvpView> {
    /** The view state, seen as the view: calls on it are recorded and passed on to the attached views. */
    public V d;
    /** The same view state under the name the Java presenters read. */
    public V view;
    /** And under the name other Java presenters read (the same object). */
    public V viewState;
    private MvpViewState<V> state;
    private final Set<V> views = Collections.newSetFromMap(new WeakHashMap<>());
    private boolean firstLaunch = true;

    /**
     * As Moxy's presenter does, the view state is made here, so a presenter may call its view state from its
     * own constructor: the view-state provider is the one the app's registry (app.inject.ComponentRegistry,
     * presenterFactories) keys to this presenter's class.
     */
    @SuppressWarnings("unchecked")
    protected e_2() {
        Object provider = viewStateProviders().get(getClass());
        if (provider instanceof ViewStateProvider) {
            MvpViewState<V> state = (MvpViewState<V>) ((ViewStateProvider) provider).getViewState();
            if (state != null) {
                setViewState(state);
            }
        }
    }

    private static java.util.Map<?, ?> viewStateProviders() {
        try {
            Object map = Class.forName("app.inject.ComponentRegistry").getField("presenterFactories").get(null);
            return map instanceof java.util.Map ? (java.util.Map<?, ?>) map : Collections.emptyMap();
        } catch (ReflectiveOperationException | LinkageError e) {
            return Collections.emptyMap();
        }
    }

    public void attachView(V view) {
        c(view);
    }

    /** attachView */
    public void c(V view) {
        if (state != null) {
            state.attachView(view);
        } else {
            views.add(view);
        }
        if (firstLaunch) {
            firstLaunch = false;
            g();
        }
    }

    /** onFirstViewAttach */
    public void g() {
        onFirstViewAttach();
    }

    protected void onFirstViewAttach() {
    }

    public void detachView(V view) {
        if (state != null) {
            state.detachView(view);
        } else {
            views.remove(view);
        }
    }

    public void destroyView(V view) {
        if (state != null) {
            state.destroyView(view);
        }
    }

    public void onDestroy() {
    }

    public Set<V> getAttachedViews() {
        return state != null ? state.getViews() : views;
    }

    public boolean isInRestoreState(V view) {
        return state != null && state.isInRestoreState(view);
    }

    public V getViewState() {
        return d;
    }

    @SuppressWarnings("unchecked")
    public void setViewState(MvpViewState<V> viewState) {
        this.state = viewState;
        this.viewState = this.view = this.d = (V) viewState;
    }
}
