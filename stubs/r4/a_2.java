// Stand-in for Moxy's AddToEndSingleStrategy (served moxy-community: moxy.viewstate.strategy.AddToEndSingleStrategy).
package r4;

public class a_2 extends moxy.viewstate.strategy.AddToEndSingleStrategy {
}
