/*
 * Supplies one ExtensionCourseFragment per menu entry to a view pager, keyed by that entry's type,
 * with the entry's name as the tab title. FragmentStatePagerAdapter may destroy pages that are off
 * screen and call getItem again to recreate them.
 */
package com.xf.activity.ui.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.xf.activity.bean.ExtensionCourseMenuBean
import com.xf.activity.ui.mine.fragment.ExtensionCourseFragment

class ExtensionCoursePageAdapter(fm: FragmentManager, private val dataBeanList: MutableList<ExtensionCourseMenuBean>) : FragmentStatePagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        // type is asserted non-null, so an entry with a null type throws NullPointerException when
        // its page is created.
        return ExtensionCourseFragment.getInstance(dataBeanList[position].type!!)
    }

    override fun getCount(): Int = dataBeanList.size

    override fun getPageTitle(position: Int): CharSequence? {
        return dataBeanList[position].name
    }
}
