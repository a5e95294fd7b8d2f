package com.ralrotec.ui.custom

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout
import dashboard2.TabViewModel

/**
 * Custom tab layouts based on Voyager UI.
 */
class VoyagerTabLayout : TabLayout {
    constructor(context: Context, set: AttributeSet?) : super(context, set, 0)

    /**
     * Called for setting tabs from the given [model].
     * @param onTabSelected lambda param for when a tab has been selected that passes it's index and tab title.
     */
    fun setTabs(model: List<TabViewModel>, selectedIndex: Int, onTabSelected: (index: Int, tabLabel: String) -> Unit) {
        // The rebuild is skipped when the tab count and selected position already match. Titles
        // are not compared.
        if (tabCount == model.size && selectedTabPosition == selectedIndex) return
        // Listeners are cleared before rebuilding so that removing, adding and selecting tabs
        // never calls onTabSelected.
        clearOnTabSelectedListeners()
        removeAllTabs()
        model.forEach { tabViewModel ->
            newTab().apply {
                text = tabViewModel.title
                // Only the first added tab is selected, because tabCount is 0 only then.
                addTab(this, tabCount == 0)
            }
        }
        // For an out-of-range index getTabAt returns null, so the first tab stays selected.
        getTabAt(selectedIndex)?.select()
        addOnTabSelectedListener(TabSelectListener(onTabSelected))
    }

    private class TabSelectListener(private val onTabSelected: (Int, String) -> Unit) : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {}
        override fun onTabUnselected(tab: TabLayout.Tab?) {}
        override fun onTabSelected(tab: TabLayout.Tab) {
            onTabSelected.invoke(tab.position, tab.text.toString())
        }
    }
}
