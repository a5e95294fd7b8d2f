/*
 * Pairs a ZenriRex.Interval with its full description text, which is read from Android resources
 * once when the option is built. The interval is the item id and the resolved text is the name.
 */
package options;

import android.content.res.Resources;

import com.ralrotec.data.network.data.ZenriRex;
import com.ralrotec.ui.recurring.buys.create.select.SimpleTextAdapter;

import app.zenrirex.format.ZenriRexText;

import kotlin.jvm.internal.Intrinsics;

public final class IntervalOption implements SimpleTextAdapter.NamedItem {
    public final ZenriRex.Interval interval;
    public final String name;

    public IntervalOption(ZenriRex.Interval interval, Resources resources) {
        // A null interval throws here, before it can reach intervalFullDescriptionRes.
        Intrinsics.checkNotNullParameter(interval, "interval");
        this.interval = interval;
        String string = resources.getString(ZenriRexText.intervalFullDescriptionRes(interval));
        // getString's result is checked for null so that name never holds null.
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(inte…pecialFrequencyNameResId)");
        this.name = string;
    }

    @Override
    public Object getItemId() {
        return this.interval;
    }

    @Override
    public String getName() {
        return this.name;
    }
}
