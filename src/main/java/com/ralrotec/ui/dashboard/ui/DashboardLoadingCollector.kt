/*
 * Shows the dashboard's loading bar while the collected value is true and removes it from layout
 * (GONE) while it is false.
 */
package com.ralrotec.ui.dashboard.ui

import android.view.View
import kotlinx.android.synthetic.main.fragment_dashboard.*
import kotlinx.coroutines.flow.FlowCollector

open class DashboardLoadingCollector(private val fragment: DashboardFragment) : FlowCollector<Boolean> {
	override suspend fun emit(value: Boolean) {
		with(fragment) {
			with(dashboardContentLoadingBar) {
				if (value) {
					visibility = View.VISIBLE
				} else {
					visibility = View.GONE
				}
			}
		}
	}
}
