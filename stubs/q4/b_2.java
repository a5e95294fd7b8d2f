// Stand-in for Moxy's ViewCommand (served moxy-community: moxy.viewstate.ViewCommand); a(view) is apply(view).
package q4;

import app.inject.g;
import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.StateStrategy;

public abstract class b_2<V extends MvpView> extends ViewCommand<V> {
    protected b_2(String tag, Class<? extends StateStrategy> strategyType) {
        super(tag, strategyType);
    }

    /** apply */
    public abstract void a(g view);

    @Override
    public void apply(V view) {
        a((g) view);
    }
}
