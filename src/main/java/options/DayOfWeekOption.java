/*
 * Wraps a threeten DayOfWeek as a named list item: the day itself is the item id, and the label is
 * built once, when the option is created.
 */
package options;

import com.ralrotec.ui.recurring.buys.create.select.SimpleTextAdapter;

import org.threeten.bp.DayOfWeek;

import app.zenrirex.format.ZenriRexText;

public final class DayOfWeekOption implements SimpleTextAdapter.NamedItem {
    public final DayOfWeek dayOfWeek;
    public final String name;

    public DayOfWeekOption(DayOfWeek dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
        // ZenriRexText turns the day into a day number first, then turns that number into the
        // display label.
        this.name = ZenriRexText.formatIntervalDay(ZenriRexText.dayOfWeekNumber(dayOfWeek));
    }

    @Override
    public Object getItemId() {
        return this.dayOfWeek;
    }

    @Override
    public String getName() {
        return this.name;
    }
}
