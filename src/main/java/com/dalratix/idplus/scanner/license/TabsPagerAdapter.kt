/*
 * Supplies the two license-scan pages to a pager. Index 0 is the front fragment, any other index
 * gives the back one, and titles come from a fixed array.
 */
package com.dalratix.idplus.scanner.license

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TabsPagerAdapter(val context: Context, fm: FragmentManager) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return 2
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> LicenseScannerFrontFragment.newInstance()

            else -> {
                return LicenseScannerBackFragment.newInstance()
            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Positions outside 0..1 throw ArrayIndexOutOfBoundsException; getCount keeps the pager to
        // 0 and 1.
        return titles[position]
    }

    companion object {
        private val titles = arrayOf("Front", "Back")
    }

}
