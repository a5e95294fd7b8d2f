/*
 * Bundles several unrelated RxJava mapping functions into one enum. Each constant picks its own
 * branch in apply, which casts the untyped input to the type that branch expects and converts it.
 * Every branch first rejects a null input through checkNotNullParameter, and an input of the wrong
 * type fails with ClassCastException.
 */
package app.dashboard.stats;

import app.asset.NewsItem;
import lorlatia.ZenriRexWithAssets;
import app.transfer.available.TransferAvailableAsset;
import io.reactivex.functions.Function;
import portfolio2.Portfolio;
import result.Result2;
import transfer.details.TransferDetails;

import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.ralrotec.data.network.data.MarketPair;
import com.ralrotec.data.network.data.News;
import com.ralrotec.data.network.data.PaginationResponse;
import com.ralrotec.data.network.data.Transfer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.EmptyList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public enum ResultMapper implements Function {
    NEWS_MAPPER,
    NON_USD_FILTER,
    TRANSFER_MAPPER,
    ITEM_VALUE_MAPPER,
    RECURRING_ENABLED_CHECK,
    PLACE_MAPPER;

    @SuppressWarnings("unchecked")
    @Override
    public final Object apply(Object o) {
        // PLACE_MAPPER has no case of its own and is handled by the default branch.
        switch (this) {
            case NEWS_MAPPER: {
                PaginationResponse loadedNews = (PaginationResponse) o;
                Intrinsics.checkNotNullParameter(loadedNews, "loadedNews");
                Iterable<News> data = (Iterable<News>) loadedNews.getData();
                // A page with null data maps to an empty list rather than failing.
                if (data == null) {
                    return EmptyList.INSTANCE;
                }
                // Presizes the list to the source size when data is a Collection, else to 10.
                List<NewsItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));
                for (News news : data) {
                    items.add(new NewsItem(news.getGuid(), news.getTitle(), news.getSource().getName(),
                            news.getLink(), news.getTitle()));
                }
                return items;
            }
            case NON_USD_FILTER: {
                List<TransferAvailableAsset> it = (List<TransferAvailableAsset>) o;
                Intrinsics.checkNotNullParameter(it, "it");
                List<TransferAvailableAsset> filtered = new ArrayList<>();
                for (TransferAvailableAsset source : it) {
                    // Keeps every asset whose symbol is not exactly USD; areEqual is null-safe, so
                    // assets with a null symbol are kept.
                    if (!Intrinsics.areEqual(source.symbol, "USD")) {
                        filtered.add(source);
                    }
                }
                return filtered;
            }
            case TRANSFER_MAPPER: {
                Pair<Transfer, ZenriRexWithAssets> t$r = (Pair<Transfer, ZenriRexWithAssets>) o;
                Intrinsics.checkNotNullParameter(t$r, "$dstr$transfer$zenriRex");
                // Wraps the pair's transfer and its second element into one TransferDetails.
                return new TransferDetails(t$r.getFirst(), t$r.getSecond());
            }
            case ITEM_VALUE_MAPPER:
                Result2.Success response = (Result2.Success) o;
                Intrinsics.checkNotNullParameter(response, "it");
                // Only a Result2.Success input is accepted; any other input fails the cast.
                return (Portfolio) response.value;
            case RECURRING_ENABLED_CHECK:
                List<MarketPair> list = (List<MarketPair>) o;
                Intrinsics.checkNotNullParameter(list, "pairs");
                // Returns true as soon as one pair reports being enabled, and false for an empty
                // list or when none does.
                if (list.isEmpty()) {
                    return false;
                } else {
                    boolean any = false;
                    for (MarketPair marketPair : list) {
                        if (marketPair.getZenriRexEnabled()) {
                            any = true;
                            break;
                        }
                    }
                    return any;
                }
            default:
                FetchPlaceResponse body = (FetchPlaceResponse) o;
                Intrinsics.checkNotNullParameter(body, "response");
                // Unwraps the fetched place from the response.
                return body.getPlace();
        }
    }

}
