// Stands in for the Kotlin Android Extensions accessors generated for layout fragment_news (the compiler plugin does not run here).
package kotlinx.android.synthetic.main.fragment_news

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.ralrotec.R

/**
 * SmoothRecyclerView is a project class under com.ralrotec.ui.custom. The accessor casts to it on
 * each read and sets up no adapter or layout manager.
 */
val Activity.newsRecyclerView: com.ralrotec.ui.custom.SmoothRecyclerView get() = requireViewById(R.id.newsRecyclerView)
val Fragment.newsRecyclerView: com.ralrotec.ui.custom.SmoothRecyclerView get() = requireView().requireViewById(R.id.newsRecyclerView)
val View.newsRecyclerView: com.ralrotec.ui.custom.SmoothRecyclerView get() = requireViewById(R.id.newsRecyclerView)
/**
 * Other packages also define toolbar for R.id.toolbar, and each of them returns the first view
 * with that id found in the searched tree.
 */
val Activity.toolbar: androidx.appcompat.widget.Toolbar get() = requireViewById(R.id.toolbar)
val Fragment.toolbar: androidx.appcompat.widget.Toolbar get() = requireView().requireViewById(R.id.toolbar)
val View.toolbar: androidx.appcompat.widget.Toolbar get() = requireViewById(R.id.toolbar)
/**
 * The name here is tabLayout, while fragment_currency has a VoyagerTabLayout named tabsLayout.
 * They use distinct ids, so one layout's accessor does not find the other's view.
 */
val Activity.tabLayout: com.ralrotec.ui.custom.VoyagerTabLayout get() = requireViewById(R.id.tabLayout)
val Fragment.tabLayout: com.ralrotec.ui.custom.VoyagerTabLayout get() = requireView().requireViewById(R.id.tabLayout)
val View.tabLayout: com.ralrotec.ui.custom.VoyagerTabLayout get() = requireViewById(R.id.tabLayout)
/**
 * Refresh state lives on the SwipeRefreshLayout itself. Each read returns the same instance, so
 * setRefreshing through one read is seen through the next.
 */
val Activity.swipeRefreshLayout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout get() = requireViewById(R.id.swipeRefreshLayout)
val Fragment.swipeRefreshLayout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout get() = requireView().requireViewById(R.id.swipeRefreshLayout)
val View.swipeRefreshLayout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout get() = requireViewById(R.id.swipeRefreshLayout)
val Activity.totalProgress: android.widget.ProgressBar get() = requireViewById(R.id.totalProgress)
val Fragment.totalProgress: android.widget.ProgressBar get() = requireView().requireViewById(R.id.totalProgress)
val View.totalProgress: android.widget.ProgressBar get() = requireViewById(R.id.totalProgress)
val Activity.noNews: android.widget.TextView get() = requireViewById(R.id.noNews)
val Fragment.noNews: android.widget.TextView get() = requireView().requireViewById(R.id.noNews)
val View.noNews: android.widget.TextView get() = requireViewById(R.id.noNews)
