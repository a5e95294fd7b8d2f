// Stand-in for Moxy's MvpViewState (served moxy-community: moxy.viewstate.MvpViewState): a = the command queue
// (ViewCommands), b = the attached views, w() = hasNotView().
package q4;

import java.util.Set;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public abstract class a_2<V extends MvpView> extends MvpViewState<V> {
    public a4.h_2<V> a;
    public Set<V> b;

    public a_2() {
        a = new a4.h_2<>();
        viewCommands = a;
        b = views;
    }

    /** hasNotView */
    public boolean w() {
        return hasNotView();
    }
}
