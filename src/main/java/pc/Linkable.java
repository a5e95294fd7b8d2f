/*
 * Lets one object be chained to a following Linkable through link.
 */
package pc;

public interface Linkable {
    void link(Linkable next);
}
