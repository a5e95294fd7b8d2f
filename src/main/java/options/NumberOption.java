/*
 * Presents an int as a named list item, with its decimal text as the label and the boxed number as
 * the id.
 */
package options;

import com.ralrotec.ui.recurring.buys.create.select.SimpleTextAdapter;

public final class NumberOption implements SimpleTextAdapter.NamedItem {
    public final String name;
    public final int number;

    public NumberOption(int number) {
        this.number = number;
        this.name = String.valueOf(number);
    }

    @Override
    public Object getItemId() {
        // Boxing gives an Object id, and equal numbers give ids that are equal under equals.
        return Integer.valueOf(this.number);
    }

    @Override
    public String getName() {
        return this.name;
    }
}
