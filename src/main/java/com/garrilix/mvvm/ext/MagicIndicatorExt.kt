package com.garrilix.mvvm.ext

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Shows [titles] as tabs over [viewPager]: a tab tap selects its page and paging selects its tab.
 * [adjustMode] and [lineHeight] are the tab row's look, which this indicator draws in one way.
 */
fun MagicIndicator.bindPager(viewPager: ViewPager2, titles: ArrayList<String?>, adjustMode: Boolean, lineHeight: Int) {
    setTitles(titles) { viewPager.currentItem = it }
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = this@bindPager.onPageSelected(position)
    })
    onPageSelected(viewPager.currentItem)
}
