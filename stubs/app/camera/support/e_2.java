// Stand-in for a helper the shrinker outlined into this shortened name: b = one hash step of a data class's hashCode.
package app.camera.support;

public final class e_2 {
    private e_2() {
    }

    /** (hash + hashCode of value) * multiplier */
    public static int b(Object value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
}
