// Stand-in for Moxy's MvpPresenter under its second shortened name; the same presenter as o4.e_2.
package app.inject;

import moxy.MvpView;

public abstract class e_2<V extends MvpView> extends Presenter<V> {
}
