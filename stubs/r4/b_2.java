// Stand-in for Moxy's AddToEndStrategy (served moxy-community: moxy.viewstate.strategy.AddToEndStrategy).
package r4;

public class b_2 extends moxy.viewstate.strategy.AddToEndStrategy {
}
