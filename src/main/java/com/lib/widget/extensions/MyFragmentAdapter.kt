/*
 * Feeds a fixed list of fragments to a view pager, with each title taken by position from a
 * parallel list of tab names.
 */
package com.lib.widget.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MyFragmentAdapter(
    fm: FragmentManager,
    behavior: Int = BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
    private var fragments: List<Fragment>,
    tabs: List<String>
) : FragmentPagerAdapter(fm, behavior) {

    private var tabList: List<String> = tabs

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence? {
        return try {
            // A position past the end of tabList throws and is caught, so pages without a name
            // fall back to the base class title.
            tabList[position]
        } catch (e: Exception) {
            super.getPageTitle(position)
        }
    }
}
