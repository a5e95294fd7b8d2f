package app.camera.support;

/**
 * One step of a data class hashCode: folds a field's hash into the running value and multiplies.
 */
public final class HashHelper {

    private HashHelper() {
    }

    /** (accumulated + value.hashCode()) * multiplier; a null value adds 0. */
    public static int hash(Object value, int accumulated, int multiplier) {
        return (accumulated + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
