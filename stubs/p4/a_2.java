// Stand-in for Moxy's PresenterField: one presenter field of a view; a(target, presenter) = bind,
// b(target) = providePresenter. Either presenter name (o4.e_2, app.inject.e_2) binds.
package p4;

public abstract class a_2<T> {
    public final String tag;
    public final String presenterId;
    public final Class<?> presenterClass;

    public a_2(String tag, String presenterId, Class<?> presenterClass) {
        this.tag = tag;
        this.presenterId = presenterId;
        this.presenterClass = presenterClass;
    }

    /** bind */
    public void a(T target, o4.e_2 presenter) {
        throw new IllegalStateException("Presenter field " + tag + " does not bind " + presenter);
    }

    /** bind, for a field typed with the second presenter name */
    public void a(T target, app.inject.e_2 presenter) {
        a(target, (o4.e_2) presenter);
    }

    /** providePresenter */
    public abstract o4.e_2 b(T target);

    /** Binds the presenter through whichever a(...) the field overrides. */
    public void bind(T target, o4.e_2 presenter) {
        if (presenter instanceof app.inject.e_2) {
            a(target, (app.inject.e_2) presenter);
        } else {
            a(target, presenter);
        }
    }

    public String getTag(T target) {
        return tag;
    }

    public String getPresenterId() {
        return presenterId;
    }

    public Class<?> getPresenterClass() {
        return presenterClass;
    }
}
