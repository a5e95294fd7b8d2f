/*
 * Implements the favourites repository over a WatchlistApi taken from its Provider on each call.
 * Loading reads the primary watch list and runs an ActionDispatcher on success. Changing a
 * favourite sends an add or remove request, ignores that request's failure, then reloads the
 * primary watch list through the same success hook.
 */
package currency.details;

import app.network.api.WatchlistApi;
import app.settings.FavoritesState;
import app.transfer.amount.ActionDispatcher;

import com.ralrotec.data.network.data.favorites.FavoriteItem;
import com.ralrotec.data.network.data.favorites.FavoritesWatchList;

import io.reactivex.Single;

import io.reactivex.internal.operators.completable.CompletableAndThenCompletable;
import io.reactivex.internal.operators.completable.CompletableFromSingle;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.Completable;

import java.util.Objects;
import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class FavoritesRepositoryImpl implements FavoritesRepository {
    public final Provider<WatchlistApi> apiFavoritesProvider;
    public final FavoritesState favoriteCurrencyCoordinator;

    public FavoritesRepositoryImpl(Provider<WatchlistApi> apiFavoritesProvider, FavoritesState favoriteCurrencyCoordinator2) {
        this.apiFavoritesProvider = apiFavoritesProvider;
        this.favoriteCurrencyCoordinator = favoriteCurrencyCoordinator2;
    }

    @Override
    public Single<FavoritesWatchList> getFavoritesWatchList() {
        return getApiFavorites().getPrimaryWatchlist().doOnSuccess(new ActionDispatcher(this, 2));
    }

    public final WatchlistApi getApiFavorites() {
        Object obj = this.apiFavoritesProvider.get();
        Intrinsics.checkNotNullExpressionValue(obj, "apiFavoritesProvider.get()");
        return (WatchlistApi) obj;
    }

    @Override
    public Completable setFavorite(String str, String str2, boolean isFavorite) {
        Intrinsics.checkNotNullParameter(str2, "symbol");
        Single setCompletable;
        // isFavorite is the symbol's current state. true removes the symbol and false adds a
        // FavoriteItem for it, and str is passed through as the first argument either way.
        if (isFavorite) {
            setCompletable = getApiFavorites().removeWatchlistItem(str, str2);
        } else {
            setCompletable = getApiFavorites().addWatchlistItem(str, new FavoriteItem(str2));
        }
        Objects.requireNonNull(setCompletable);
        // onErrorComplete turns a failed add or remove into completion, so the reload below still
        // runs. A failure of the reload itself is not suppressed and errors the returned
        // Completable.
        Completable requestCompletable = new CompletableFromSingle<>(setCompletable).onErrorComplete();
        Single watchlist = getApiFavorites().getPrimaryWatchlist();
        ActionDispatcher dispatcher = new ActionDispatcher(this, 2);
        Objects.requireNonNull(watchlist);
        SingleDoOnSuccess refreshedWatchlist = new SingleDoOnSuccess<>(watchlist, dispatcher);
        CompletableFromSingle refreshCompletable = new CompletableFromSingle<>(refreshedWatchlist);
        // reloads the watchlist once the change has been sent
        return new CompletableAndThenCompletable(requestCompletable, refreshCompletable);
    }
}
