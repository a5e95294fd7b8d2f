package app.reflect.variance;

import kotlin.reflect.KVariance;

// Maps each KVariance constant to its case index in switches over variance.
public final class VarianceSwitchMap {
    public static final int[] $SwitchMap$kotlin$reflect$KVariance;

    static {
        int[] ordinals = new int[KVariance.values().length];
        ordinals[KVariance.INVARIANT.ordinal()] = 1;
        ordinals[KVariance.IN.ordinal()] = 2;
        ordinals[KVariance.OUT.ordinal()] = 3;
        $SwitchMap$kotlin$reflect$KVariance = ordinals;
    }
}
