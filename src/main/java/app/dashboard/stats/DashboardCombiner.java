/*
 * Joins a refresh signal with a dashboard state by discarding the Unit and returning the state
 * unchanged, so a combineLatest using it re-emits the latest state on each refresh. It keeps no
 * state, so the single INSTANCE is shared.
 */
package app.dashboard.stats;

import app.asset.DashboardState;

import io.reactivex.functions.BiFunction;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DashboardCombiner implements BiFunction {
    public static final DashboardCombiner INSTANCE = new DashboardCombiner();

    @Override
    public final Object apply(Object t1, Object t2) {
        Unit unit = (Unit) t1;
        DashboardState dashboard = (DashboardState) t2;
        Intrinsics.checkNotNullParameter(unit, "$noName_0");
        Intrinsics.checkNotNullParameter(dashboard, "dashboard");
        return dashboard;
    }
}
