// Stand-in for Moxy's SkipStrategy (served moxy-community: moxy.viewstate.strategy.SkipStrategy).
package r4;

public class d_2 extends moxy.viewstate.strategy.SkipStrategy {
}
