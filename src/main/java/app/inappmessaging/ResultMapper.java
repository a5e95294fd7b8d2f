/*
 * RxJava function with two jobs, chosen by kind: appending an impression to the stored list and
 * then caching it, or saving a news page in the repository's cache.
 */
package app.inappmessaging;



import kotlin.Unit;
import app.news.EntryValue;
import app.news.NewsRepositoryImpl;
import app.news2.NewsAssets;
import io.reactivex.functions.Function;
import impressions.Impression;
import impressions.ImpressionList;

public final class ResultMapper implements Function {

    public final int kind;
    public final Object host;
    public final Object payload;

    public ResultMapper(Object host, Object payload, int kind) {
        this.kind = kind;
        this.host = host;
        this.payload = payload;
    }

    @Override
    public final Object apply(Object p0) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                ImpressionStore store = (ImpressionStore) host;
                Impression impression = (Impression) payload;
                ImpressionList existing = (ImpressionList) p0;
                // Builds on a copy of the existing list and appends the new impression without
                // checking for one with the same campaign, so repeats are kept.
                ImpressionList.Builder builder = ImpressionList.newBuilder(existing);
                builder.copyOnWrite();
                ImpressionList.appendImpression((ImpressionList) builder.instance, impression);
                ImpressionList updated = (ImpressionList) builder.build();
                // The cache is refreshed only after the write completes, so a failed write does
                // not reach it through this path.
                return store.storageClient.write(updated).doOnComplete(() -> store.cacheImpressions(updated));
            }
            default: {
                NewsRepositoryImpl repository = (NewsRepositoryImpl) host;
                NewsAssets newsAssets = (NewsAssets) payload;
                EntryValue value = (EntryValue) p0;
                repository.pageCache.put(newsAssets, value);
                // Stores the entry under its assets key and returns Unit, since only the side
                // effect matters.
                return Unit.INSTANCE;
            }
        }
    }
}
