// Stand-in for Moxy's PresenterField under the names some binders use: they override one of set/setPresenter/
// bind (bind the presenter to the view) and one of get/getPresenter/providePresenter (create it); p4.a_2's
// a(...) and b(...) hand on to whichever is overridden.
package app.inject.field;

import app.inject.Presenter;

public abstract class PresenterProvider<T> extends p4.a_2<T> {
    public PresenterProvider(String tag, String presenterId, Class<?> presenterClass) {
        super(tag, presenterId, presenterClass);
    }

    public void set(Object target, Presenter presenter) {
    }

    public void setPresenter(Object target, Presenter presenter) {
    }

    public void bind(Object target, Presenter presenter) {
    }

    public Presenter get(Object target) {
        return null;
    }

    public Presenter getPresenter(Object target) {
        return null;
    }

    public Presenter providePresenter(Object target) {
        return null;
    }

    @Override
    public void a(T target, o4.e_2 presenter) {
        Presenter p = (Presenter) presenter;
        set(target, p);
        setPresenter(target, p);
        bind((Object) target, p);
    }

    @Override
    public o4.e_2 b(T target) {
        Presenter p = get(target);
        if (p == null) p = getPresenter(target);
        if (p == null) p = providePresenter(target);
        return p;
    }
}
