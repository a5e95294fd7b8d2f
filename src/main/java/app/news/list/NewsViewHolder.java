/*
 * Row holder for one news item. bind sets the title and the description, and builds a source line
 * that joins the source and a relative age with a middle dot.
 */
package app.news.list;

import android.text.format.DateUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrotec.R;
import com.ralrotec.ui.base.recyclerview.BaseViewHolder;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.news2.TopNewsItem;

public final class NewsViewHolder extends BaseViewHolder {
    public final TextView sourceText = ((TextView) this.itemView.findViewById(R.id.sourceTextView));
    public final TextView subtitleText = ((TextView) this.itemView.findViewById(R.id.subTitleTextView));
    public final TextView titleText = ((TextView) this.itemView.findViewById(R.id.titleTextView));

    public NewsViewHolder(ViewGroup viewGroup, Function1<? super TopNewsItem, Unit> listener) {
        super(viewGroup, R.layout.item_news, listener);
        Intrinsics.checkNotNullParameter(listener, "listener");
    }

    @Override
    public void bind(Object obj) {
        TopNewsItem topNewsItem = (TopNewsItem) obj;
        Intrinsics.checkNotNullParameter(topNewsItem, "item");
        super.bind(topNewsItem);
        this.titleText.setText(topNewsItem.title);
        this.subtitleText.setText(topNewsItem.description);
        TextView textView = this.sourceText;
        Date date = topNewsItem.date;
        String relativeTime = null;
        if (date != null) {
            // Resolution is one minute (60000 ms) with no flags, so an item five minutes old gets
            // text such as "5 minutes ago" and never a count of seconds.
            relativeTime = DateUtils.getRelativeTimeSpanString(date.getTime(), new Date().getTime(), 60000, 0).toString();
        }
        // A null date leaves the age empty, so the line becomes the source followed by " · " and
        // nothing after it.
        String timeText = "";
        if (relativeTime != null) {
            timeText = relativeTime;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(topNewsItem.source);
        builder.append(" · ");
        builder.append(timeText);
        textView.setText(builder.toString());
    }
}
