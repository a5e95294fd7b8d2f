/*
 * Base for portfolio events; Idle, a shared singleton, is the one subtype declared here.
 */
package actions;

import kotlin.jvm.internal.DefaultConstructorMarker;
public abstract class PortfolioEvent {

    public static final class Idle extends PortfolioEvent {

        public static final Idle INSTANCE = new Idle();

        public Idle() {
            super(null);
        }
    }

    public PortfolioEvent(DefaultConstructorMarker defaultConstructorMarker) {
    }
}
