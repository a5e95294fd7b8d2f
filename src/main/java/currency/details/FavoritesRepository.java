/*
 * Declares watch-list access: loading the favourites watch list, and a Completable that changes
 * whether one symbol is a favourite.
 */
package currency.details;

import io.reactivex.Completable;
import com.ralrotec.data.network.data.favorites.FavoritesWatchList;

import io.reactivex.Single;

public interface FavoritesRepository {
    Single<FavoritesWatchList> getFavoritesWatchList();

    Completable setFavorite(String str, String str2, boolean isFavorite);
}
