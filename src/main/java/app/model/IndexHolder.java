/*
 * Wraps one immutable integer value, read through its public field.
 */
package app.model;

public class IndexHolder {
    public final int value;

    public IndexHolder(int value, int id) {
        this.value = value;
    }

}
