// Stand-in for Moxy's PresenterBinder: lists the presenter fields of one view class; a() = getPresenterFields.
package o4;

import java.util.List;

public abstract class h_2<T> {
    /** getPresenterFields */
    public abstract List<p4.a_2<T>> a();
}
