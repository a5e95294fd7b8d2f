/*
 * One-off signals from the controller; Idle is emitted once every remaining symbol has been shown
 * or skipped.
 */
package delisting;

import kotlin.jvm.internal.DefaultConstructorMarker;
public abstract class WarningState{
    public WarningState(){}

    public WarningState(DefaultConstructorMarker marker){}

    public static final class Idle extends WarningState{
        public static final WarningState.Idle INSTANCE=new WarningState.Idle();

        public Idle(){
            super(null);
        }
    }
}
