/*
 * Single-method predicate that reports whether an item passes the filter.
 */
package portfolio;

public interface ItemFilter<T> {
    boolean matches(T item);
}
