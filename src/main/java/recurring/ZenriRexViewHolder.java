/*
 * View holder for one recurring-buy row. The constructor finds the three text views once and keeps
 * them, and bind fills them from a ZenriRexWithAssets using ZenriRexText helpers for the currency
 * label, the total with its interval, and the next-buy status.
 */
package recurring;

import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zenrirex.format.ZenriRexText;
import com.ralrotec.R;
import com.ralrotec.ui.base.recyclerview.BaseViewHolder;
import kotlin.Unit;
import lorlatia.ZenriRexWithAssets;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
public final class ZenriRexViewHolder extends BaseViewHolder<ZenriRexWithAssets> {

        public final TextView currencyTextView;
        public final TextView detailsTextView;
        public final TextView nextBuyDateTextView;

        public ZenriRexViewHolder(ViewGroup parent, Function1<? super ZenriRexWithAssets, Unit> listener) {
            // The click listener is handed to BaseViewHolder; this class does not call it itself.
            super(parent, R.layout.item_recurring_buy, listener);
            Intrinsics.checkNotNullParameter(listener, "listener");
            TextView textView = (TextView) this.itemView.findViewById(R.id.itemZenriRexCurrency);
            // Each lookup throws a null-check exception naming the view if the layout lacks that
            // id.
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.itemZenriRexCurrency");
            this.currencyTextView = textView;
            TextView textView2 = (TextView) this.itemView.findViewById(R.id.itemZenriRexDetails);
            Intrinsics.checkNotNullExpressionValue(textView2, "itemView.itemZenriRexDetails");
            this.detailsTextView = textView2;
            TextView textView3 = (TextView) this.itemView.findViewById(R.id.itemZenriRexNextBuyDate);
            Intrinsics.checkNotNullExpressionValue(textView3, "itemView.itemZenriRexNextBuyDate");
            this.nextBuyDateTextView = textView3;
        }

        @Override
        public void bind(ZenriRexWithAssets item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // Text is set only after the base bind has run with the item.
            super.bind(item);
            this.currencyTextView.setText(ZenriRexText.formatCurrencyLabel(item));
            TextView textView = this.detailsTextView;
            Resources detailsResources = this.detailsTextView.getContext().getResources();
            Intrinsics.checkNotNullExpressionValue(detailsResources, "detailsTextView.context.resources");
            // Details read as the formatted total, a space, then the localized interval phrase,
            // whose string resource id comes from the buy's interval.
            textView.setText(ZenriRexText.formatTotalAmount(item) + ' ' + detailsResources.getString(ZenriRexText.intervalDescriptionRes(item.buy.getInterval())));
            TextView textView2 = this.nextBuyDateTextView;
            Resources nextBuyDateResources = this.nextBuyDateTextView.getResources();
            Intrinsics.checkNotNullExpressionValue(nextBuyDateResources, "nextBuyDateTextView.resources");
            // The pattern is fixed month/day/year, e.g. 03/07/2025 for the seventh of March,
            // whatever the device locale.
            textView2.setText(ZenriRexText.formatNextBuyStatus(nextBuyDateResources, item, "MM/dd/yyyy"));
        }
    }
