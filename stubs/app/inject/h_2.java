// Stand-in for Moxy's PresenterBinder under its second shortened name; the same binder as o4.h_2.
package app.inject;

public abstract class h_2<T> extends o4.h_2<T> {
}
