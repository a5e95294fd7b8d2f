package currency.details;

import com.ralrotec.data.network.data.favorites.FavoritesWatchList;

import hz.s_2;

public interface FavoritesRepository {
    s_2<FavoritesWatchList> getFavoritesWatchList();

    /**
     * isFavorite is the current state: true removes the symbol, false adds it.
     */
    hz.a_2 setFavorite(String str, String str2, boolean isFavorite);
}
