// Stand-in for Moxy's MvpPresenter under a third name (the one the presenter binders use); the same presenter
// as o4.e_2 / app.inject.e_2.
package app.inject;

import moxy.MvpView;

public abstract class Presenter<V extends MvpView> extends o4.e_2<V> {
}
