/*
 * Switches the currency details screen into a landscape chart view. It logs the tap, puts both
 * charts in landscape mode, and snapshots the child and parent constraint layouts once. It then
 * locks the activity to landscape and swaps the toolbar's navigation icon and handler. After that
 * it builds new constraint sets from the snapshots and applies them, and hides the trading, news
 * and other non-chart views. The snapshots live on the fragment in collapsedConstraints,
 * expandedConstraints and hasCompareSelection, so any code that leaves this mode depends on these
 * fields.
 */
package com.ralrotec.ui.details.ui

import android.content.pm.ActivityInfo
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.ralrotec.R
import com.ralrotec.data.analytics.AnalyticsDimension
import com.ralrotec.ui.custom.SmoothRecyclerView
import com.ralrotec.ui.details.presentation.charts.DetailsBarChart
import com.ralrotec.ui.details.presentation.charts.DetailsLineChart
import com.ralrotec.utils.DensityUtils
import app.ui.handlers.DispatchClickListener
import com.ralrotec.utils.hideKeyboard
import java.util.HashMap

class ExpandClick(
    private val fragment: CurrencyDetailsFragment,
    private val params: HashMap<AnalyticsDimension, Any?>
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.component.trackTap(
            R.string.graph_tapped_expand_button,
            R.string.asset_detail_page_title,
            null,
            params,
        )
        fragment.hideKeyboard()
        fragment.hideKeyboard()
        // requireView throws if the fragment has no view, and each findViewById!! throws if the id
        // is missing from the layout. This method must only run while the details layout is
        // attached.
        fragment.requireView()
            .findViewById<DetailsLineChart>(R.id.lineChart)!!
            .setMode(DetailsLineChart.Mode.LANDSCAPE)
        fragment.requireView()
            .findViewById<DetailsBarChart>(R.id.barChart)!!
            .setMode(DetailsBarChart.Mode.LANDSCAPE)

        // Remember the original layouts once before switching to landscape
        if (!fragment.hasCompareSelection) {
            // Without the flag, a second tap would clone the already landscape layout. The flag is
            // not reset here, so every later tap reuses the first snapshot.
            fragment.collapsedConstraints.clone(
                fragment.requireView()
                    .findViewById<ConstraintLayout>(R.id.childConstraint)
            )
            fragment.expandedConstraints.clone(
                fragment.requireView()
                    .findViewById<ConstraintLayout>(R.id.parentConstraint)
            )
            fragment.hasCompareSelection = true
        }
        // If the fragment has no activity, the orientation is left as it is, but the layout
        // changes below still run.
        fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        fragment.requireView().findViewById<Toolbar>(R.id.toolbar)!!.apply {
            setNavigationIcon(R.drawable.ic_open_chart)
            // The navigation tap now goes to a DispatchClickListener built with the fragment and
            // BACK_BUTTON_CLICK_AT, replacing the previous handler.
            setNavigationOnClickListener(DispatchClickListener(fragment, BACK_BUTTON_CLICK_AT))
        }
        fragment.requireView().findViewById<TextView>(R.id.historyTextView)!!.visibility = GONE

        // Starting from the saved collapsed snapshot, not the live layout, gives the same result
        // on every tap.
        val constraints = ConstraintSet()
        constraints.clone(fragment.collapsedConstraints)
        // The line chart's bottom is anchored above the bar chart with a padding_xxlarge gap. With
        // its top margin and height set to 0 (match constraint), it stretches to fill the space
        // above the bar chart.
        constraints.connect(
            R.id.lineChartLayout,
            ConstraintSet.BOTTOM,
            R.id.barChart,
            ConstraintSet.TOP,
            fragment.resources.getDimensionPixelSize(R.dimen.padding_xxlarge)
        )
        constraints.getConstraint(R.id.lineChartLayout).layout.topMargin = 0
        constraints.getConstraint(R.id.lineChartLayout).layout.mHeight = 0
        // The bar chart is pinned to the parent's bottom edge, so it sits as a strip under the
        // line chart.
        constraints.connect(
            R.id.barChart,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM
        )
        constraints.connect(
            R.id.barChart,
            ConstraintSet.TOP,
            ConstraintSet.UNSET,
            ConstraintSet.BOTTOM
        )
        // Putting the divider's top on the parent's bottom edge moves it below the visible area.
        constraints.connect(
            R.id.toolbarDivider,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM
        )
        // The bar chart's height, right margin and bottom margin are given in dp and converted to
        // pixels for the fragment's context.
        constraints.getConstraint(R.id.barChart).layout.mHeight =
            DensityUtils.dpToPx(48.0f, fragment.requireContext())
        constraints.getConstraint(R.id.barChart).layout.rightMargin =
            DensityUtils.dpToPx(48.0f, fragment.requireContext())
        constraints.getConstraint(R.id.barChart).layout.bottomMargin =
            DensityUtils.dpToPx(16.0f, fragment.requireContext())
        // Visibility stored in the set is applied to the views by applyTo, so the expand button
        // hides and the bar chart shows together with the new constraints.
        constraints.getConstraint(R.id.expandView).propertySet.visibility = GONE
        constraints.getConstraint(R.id.barChart).propertySet.visibility = VISIBLE
        constraints.applyTo(fragment.requireView().findViewById(R.id.childConstraint))
        val constraints2 = ConstraintSet()
        // The parent layout is rebuilt from its own snapshot. The toolbar and tab layout are
        // linked end to start in both directions, and the tabs are aligned from the parent's top
        // to the toolbar's bottom, so the tabs share the toolbar's row.
        constraints2.clone(fragment.expandedConstraints)
        constraints2.connect(
            R.id.toolbar,
            ConstraintSet.END,
            R.id.tabLayout,
            ConstraintSet.START
        )
        constraints2.connect(
            R.id.tabLayout,
            ConstraintSet.START,
            R.id.toolbar,
            ConstraintSet.END
        )
        constraints2.connect(
            R.id.tabLayout,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP
        )
        constraints2.connect(
            R.id.tabLayout,
            ConstraintSet.BOTTOM,
            R.id.toolbar,
            ConstraintSet.BOTTOM
        )
        constraints2.setVisibility(R.id.tabLayout, VISIBLE)
        constraints2.applyTo(fragment.requireView().findViewById(R.id.parentConstraint))
        // These visibility changes are made directly on the views, outside any constraint set. The
        // compare spinner appears and the trade buttons, favourite icon, fade gradient and both
        // lists are hidden.
        fragment.requireView().findViewById<AppCompatSpinner>(R.id.compareSpinner)!!.visibility =
            VISIBLE
        fragment.requireView().findViewById<AppCompatImageView>(R.id.favoriteIcon)!!.visibility =
            GONE
        fragment.requireView().findViewById<AppCompatButton>(R.id.sellButton)!!.visibility = GONE
        fragment.requireView().findViewById<AppCompatButton>(R.id.buyButton)!!.visibility = GONE
        fragment.requireView().findViewById<View>(R.id.button_fade_gradient)!!.visibility = GONE
        fragment.requireView().findViewById<SmoothRecyclerView>(R.id.lorlaTiaRecyclerView)!!
            .visibility = GONE
        fragment.requireView().findViewById<SmoothRecyclerView>(R.id.newsRecyclerView)!!.visibility =
            GONE
    }

    private companion object {
        /**
         * Code handed to the toolbar's DispatchClickListener for the navigation tap.
         */
        const val BACK_BUTTON_CLICK_AT = 1
    }
}
