/*
 * Mutable holder for a favorites watch list, a loaded flag that starts false, and a set of
 * favorite symbol strings.
 */
package app.settings;

import com.ralrotec.data.network.data.favorites.FavoritesWatchList;

import java.util.HashSet;

public final class FavoritesState {
    public FavoritesWatchList watchList;
    public boolean loaded = false;
    public HashSet<String> favoriteSymbols = new HashSet<>();
}
