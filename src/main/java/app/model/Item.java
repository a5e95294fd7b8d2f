/*
 * Immutable record for one entry: an identifier, title and subtitle texts, a kind string, an icon,
 * label, badge and hint texts, and an integer order. The constructor copies each argument straight
 * into its matching final field.
 */
package app.model;

import ui.Icon;

public class Item {
    public final String id;
    public final String title;
    public final String subtitle;
    public final String kind;
    public final Icon icon;
    public final String label;
    public final String badge;
    public final String hint;
    public final int order;

    public Item(String id, String title, String subtitle, String kind, Icon icon,
                String label, String badge, String hint, int order) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.kind = kind;
        this.icon = icon;
        this.label = label;
        this.badge = badge;
        this.hint = hint;
        this.order = order;
    }
}
