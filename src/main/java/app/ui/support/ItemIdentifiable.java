/*
 * Gives a list item an id of type K, which ItemDiffCallback compares to match old and new
 * positions.
 */
package app.ui.support;

public interface ItemIdentifiable<K> {
    K getItemId();
}
