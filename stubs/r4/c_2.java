// Stand-in for Moxy's OneExecutionStateStrategy (served moxy-community: moxy.viewstate.strategy.OneExecutionStateStrategy).
package r4;

public class c_2 extends moxy.viewstate.strategy.OneExecutionStateStrategy {
}
