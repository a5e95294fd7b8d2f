// Stand-in for Firebase In-App Messaging's list-to-stream step (FIAM is not served): Observable.fromIterable.
package app.inappmessaging;

import impressions.Impression;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

public final class ImpressionFlattener implements Function<List<Impression>, ObservableSource<Impression>> {
    public static final ImpressionFlattener INSTANCE = new ImpressionFlattener();

    @Override
    public ObservableSource<Impression> apply(List<Impression> impressions) {
        return Observable.fromIterable(impressions);
    }
}
