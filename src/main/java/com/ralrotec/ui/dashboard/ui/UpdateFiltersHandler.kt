/*
 * Handles a filter choice by hiding the keyboard and setting the sort column to the index; the
 * name is ignored.
 */
package com.ralrotec.ui.dashboard.ui

import extensions.hideKeyboard


class UpdateFiltersHandler(private val dashboardFragment: DashboardFragment): Function2<Int, String, Unit>{


    override operator fun invoke(index: Int, name: String){
        dashboardFragment.hideKeyboard()
        this.dashboardFragment.viewModel.setSortColumn(index)
    }

}
