/*
 * Dialog for picking how often a recurring buy runs, built as a two-step list inside one shared
 * RecyclerView. The first step lists every ZenriRex.Interval. Choosing WEEK or MONTH swaps in a
 * list of week days or a grid of month days, while DAY and PAYDAY finish at once. Every finishing
 * path goes through dismissWithFrequency, which builds a FrequencyInfo for the parent fragment and
 * closes the dialog. The back button rebuilds the first step.
 */
package com.ralrotec.ui.recurring.buys.create.select

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrotec.R
import com.ralrotec.data.network.data.ZenriRex
import com.ralrotec.utils.setThrottledClick
import org.threeten.bp.DayOfWeek
import org.threeten.bp.Month
import app.zenrirex.format.ZenriRexText.dayOfWeekNumber as toIntervalDay
import options.IntervalOption as IntervalItem
import options.NumberOption as MonthDayItem
import options.DayOfWeekOption as WeekDayItem

class SelectZenriRexFrequencyDialog : BaseSelectDialog() {
    interface FrequencySelectionListener {
        fun onFrequencySelected(frequencyInfo: FrequencyInfo?)
    }

    /**
     * This is lazy because building its items reads resources, which a fragment can only supply
     * once it is attached.
     */
    private val intervalsAdapter by lazy {
        SimpleTextAdapter(
            ZenriRex.Interval.values().map { IntervalItem(it, resources) },
            ::handleIntervalSelect
        )
    }

    /**
     * DayOfWeek.values() starts at MONDAY, and shifting each entry back one day starts the list at
     * Sunday: MONDAY becomes SUNDAY and SUNDAY becomes SATURDAY.
     */
    private val weekDaysAdapter = SimpleTextAdapter(
        DayOfWeek.values().map { it.plus(-1L) }.map { dayOfWeek -> WeekDayItem(dayOfWeek) },
        ::handleWeekDaySelect
    )

    // Items numbered from 1 up to the largest value over all months
    private val monthDaysAdapter = SimpleTextAdapter(
        Month.values().map { it.maxLength() }.maxOrNull()?.let { maxDay -> (1..maxDay).map { MonthDayItem(it) } } ?: emptyList(),
        ::handleMonthDaySelect
    )

    /**
     * If the parent fragment is not a FrequencySelectionListener, the choice is dropped but the
     * dialog still closes. Dismissing while allowing state loss avoids IllegalStateException if
     * the host state is already saved.
     */
    fun dismissWithFrequency(interval: ZenriRex.Interval, intervalDay: Int?) {
        val frequencySelectionListener = parentFragment as? FrequencySelectionListener
        frequencySelectionListener?.onFrequencySelected(FrequencyInfo(interval, intervalDay))
        dismissAllowingStateLoss()
    }

    /**
     * This puts the interval list back in the shared recycler, passing false where the sub-lists
     * pass true.
     */
    fun setupRecycler() {
        val dialogCoreSelectListParamsRecycler = requireView().findViewById<RecyclerView>(R.id.dialogCoreSelectListParamsRecycler)!!
        val value = intervalsAdapter
        val dialogCoreSelectListParamsBackBtn = requireView().findViewById<ImageView>(R.id.dialogCoreSelectListParamsBackBtn)!!
        val dialogCoreSelectListParamsTitle = requireView().findViewById<TextView>(R.id.dialogCoreSelectListParamsTitle)!!
        setupSelectList(dialogCoreSelectListParamsRecycler, value, LinearLayoutManager(dialogCoreSelectListParamsRecycler.context), dialogCoreSelectListParamsBackBtn, false, dialogCoreSelectListParamsTitle, R.string.select_frequency)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialogCoreSelectListParamsBackBtn = requireView().findViewById<ImageView>(R.id.dialogCoreSelectListParamsBackBtn)!!
        // Pressing back only swaps the list back to intervals and never leaves the dialog.
        dialogCoreSelectListParamsBackBtn.setThrottledClick { setupRecycler() }
        setupRecycler()
    }

    private fun handleIntervalSelect(item: IntervalItem) {
        when (item.interval) {
            // Daily buys always report day 1, and PAYDAY below reports no day at all.
            ZenriRex.Interval.DAY -> dismissWithFrequency(ZenriRex.Interval.DAY, 1)
            ZenriRex.Interval.WEEK -> {
                val dialogCoreSelectListParamsRecycler = requireView().findViewById<RecyclerView>(R.id.dialogCoreSelectListParamsRecycler)!!
                val dialogCoreSelectListParamsBackBtn = requireView().findViewById<ImageView>(R.id.dialogCoreSelectListParamsBackBtn)!!
                val dialogCoreSelectListParamsTitle = requireView().findViewById<TextView>(R.id.dialogCoreSelectListParamsTitle)!!
                setupSelectList(dialogCoreSelectListParamsRecycler, weekDaysAdapter, LinearLayoutManager(dialogCoreSelectListParamsRecycler.context), dialogCoreSelectListParamsBackBtn, true, dialogCoreSelectListParamsTitle, R.string.select_day_of_week)
            }
            ZenriRex.Interval.MONTH -> {
                val dialogCoreSelectListParamsRecycler = requireView().findViewById<RecyclerView>(R.id.dialogCoreSelectListParamsRecycler)!!
                val dialogCoreSelectListParamsBackBtn = requireView().findViewById<ImageView>(R.id.dialogCoreSelectListParamsBackBtn)!!
                val dialogCoreSelectListParamsTitle = requireView().findViewById<TextView>(R.id.dialogCoreSelectListParamsTitle)!!
                // The span count is DayOfWeek.values().size, which is 7, so the 31 month days fill
                // four full rows and a fifth row of 3.
                setupSelectList(dialogCoreSelectListParamsRecycler, monthDaysAdapter, GridLayoutManager(dialogCoreSelectListParamsRecycler.context, DayOfWeek.values().size), dialogCoreSelectListParamsBackBtn, true, dialogCoreSelectListParamsTitle, R.string.select_day_of_month)
            }
            ZenriRex.Interval.PAYDAY -> dismissWithFrequency(ZenriRex.Interval.PAYDAY, null)
        }
    }

    private fun handleWeekDaySelect(item: WeekDayItem) {
        // The chosen DayOfWeek is turned into the numeric interval day by toIntervalDay before it
        // is reported.
        dismissWithFrequency(ZenriRex.Interval.WEEK, toIntervalDay(item.dayOfWeek))
    }

    private fun handleMonthDaySelect(item: MonthDayItem) {
        // The day of the month is passed through unchanged, from 1 up to 31.
        dismissWithFrequency(ZenriRex.Interval.MONTH, item.number)
    }
}
