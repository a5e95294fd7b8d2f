/*
 * Single-method task that produces a value of type T from execute.
 */
package task;

public interface Executable<T> {
    T execute();
}
