/*
 * Handles taps on the favorite control of the currency details fragment. It hides the keyboard and
 * records an add or remove analytics tap tagged with the currency symbol. It then flips the view's
 * favorite state and writes the presenter's favorite flag to the repository, and the resulting
 * subscription is kept by the favorites delegate.
 */
package com.ralrotec.ui.details.ui

import android.view.View
import com.ralrotec.R
import com.ralrotec.data.analytics.AnalyticsDimension
import com.ralrotec.ui.dashboard.ui.ViewActionRunnable
import com.ralrotec.utils.hideKeyboard
import io.reactivex.internal.observers.CallbackCompletableObserver
import kotlin.jvm.internal.Lambda

internal class FavoriteClickListener(private val fragment: CurrencyDetailsFragment) :
    Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(view: View) {
        fragment.hideKeyboard()
        val presenter = fragment.presenter
        val dimensions = HashMap<AnalyticsDimension, String>()
        dimensions[AnalyticsDimension.CURRENCYSYMBOL] = presenter.currency.symbol
        // The tap is logged as an add when the presenter is not a favorite, and as a remove
        // otherwise.
        if (!presenter.isFavorite) {
            presenter.analyticsModule.trackTap(
                R.string.asset_detail_tapped_add_favorite,
                R.string.asset_detail_page_title,
                null,
                dimensions
            )
        } else {
            presenter.analyticsModule.trackTap(
                R.string.asset_detail_tapped_remove_favorite,
                R.string.asset_detail_page_title,
                null,
                dimensions
            )
        }
        presenter.view.setFavoriteEnabled(!presenter.isFavorite)

        val favorites = presenter.favoritesDelegate
        // Read after the view update. The repository gets whatever isFavorite holds at this point.
        val isFavorite = presenter.isFavorite
        // With no watch list, an empty id is passed.
        val watchListId = favorites.favoriteCurrencyCoordinator.watchList?.id ?: ""
        val completable =
            favorites.favoriteCurrenciesRepository.setFavorite(watchListId, favorites.symbol, isFavorite)
        val observer = CallbackCompletableObserver(ViewActionRunnable(favorites, 1))
        completable.subscribe(observer)
        // The observer is handed to the delegate so it can dispose of the pending call.
        favorites.addDisposable(observer)
    }
}
