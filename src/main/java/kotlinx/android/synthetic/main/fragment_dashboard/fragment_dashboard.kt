// Stands in for the Kotlin Android Extensions accessors generated for layout fragment_dashboard (the compiler plugin does not run here).
package kotlinx.android.synthetic.main.fragment_dashboard

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.ralrotec.R

/**
 * Every read repeats a hierarchy search and nothing is cached, so code that touches the same view
 * many times, as in a scroll or animation callback, is better served by a local val.
 */
val Activity.appbar_layout: com.google.android.material.appbar.AppBarLayout get() = requireViewById(R.id.appbar_layout)
/**
 * In the Fragment form, requireView() throws IllegalStateException before onCreateView returns and
 * after onDestroyView. The lookup then throws IllegalArgumentException if the id is absent from
 * that view.
 */
val Fragment.appbar_layout: com.google.android.material.appbar.AppBarLayout get() = requireView().requireViewById(R.id.appbar_layout)
val View.appbar_layout: com.google.android.material.appbar.AppBarLayout get() = requireViewById(R.id.appbar_layout)
/**
 * VoyagerCircularViewPager and MarketTable are only found and cast here; these accessors do no
 * setup of their own, such as adapters or data.
 */
val Activity.marketingCarouselViewPager: com.ralrotec.ui.carousel.VoyagerCircularViewPager get() = requireViewById(R.id.marketingCarouselViewPager)
val Fragment.marketingCarouselViewPager: com.ralrotec.ui.carousel.VoyagerCircularViewPager get() = requireView().requireViewById(R.id.marketingCarouselViewPager)
val View.marketingCarouselViewPager: com.ralrotec.ui.carousel.VoyagerCircularViewPager get() = requireViewById(R.id.marketingCarouselViewPager)
val Activity.topNewsLabel: android.widget.TextView get() = requireViewById(R.id.topNewsLabel)
val Fragment.topNewsLabel: android.widget.TextView get() = requireView().requireViewById(R.id.topNewsLabel)
val View.topNewsLabel: android.widget.TextView get() = requireViewById(R.id.topNewsLabel)
val Activity.newsView: androidx.recyclerview.widget.RecyclerView get() = requireViewById(R.id.newsView)
val Fragment.newsView: androidx.recyclerview.widget.RecyclerView get() = requireView().requireViewById(R.id.newsView)
val View.newsView: androidx.recyclerview.widget.RecyclerView get() = requireViewById(R.id.newsView)
val Activity.fragmentDashboardMarketTable: com.ralrotec.ui.custom.MarketTable get() = requireViewById(R.id.fragmentDashboardMarketTable)
val Fragment.fragmentDashboardMarketTable: com.ralrotec.ui.custom.MarketTable get() = requireView().requireViewById(R.id.fragmentDashboardMarketTable)
val View.fragmentDashboardMarketTable: com.ralrotec.ui.custom.MarketTable get() = requireViewById(R.id.fragmentDashboardMarketTable)
/**
 * The accessor does not track the loading bar's visibility, which lives on the view, so a view
 * inflated again after onDestroyView starts from the layout's own value.
 */
val Activity.dashboardContentLoadingBar: android.widget.ProgressBar get() = requireViewById(R.id.dashboardContentLoadingBar)
val Fragment.dashboardContentLoadingBar: android.widget.ProgressBar get() = requireView().requireViewById(R.id.dashboardContentLoadingBar)
val View.dashboardContentLoadingBar: android.widget.ProgressBar get() = requireViewById(R.id.dashboardContentLoadingBar)
