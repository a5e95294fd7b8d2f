package com.ralrotec.ui.carousel

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * The carousels' pager (dashboard marketing banners, debit card carousel). The wrap-around comes
 * from the adapter, whose positions run past its items and are taken modulo their count; the
 * indicator binder (app.ui.bindings.ViewPagerIndicatorBinder) maps the current item back the same way.
 */
open class VoyagerCircularViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs)
