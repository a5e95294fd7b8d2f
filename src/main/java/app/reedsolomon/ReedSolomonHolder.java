/*
 * Gives instance-level access to the shared GaloisField.FIELD.
 */
package app.reedsolomon;

public final class ReedSolomonHolder {
    public final GaloisField field = GaloisField.FIELD;
}
