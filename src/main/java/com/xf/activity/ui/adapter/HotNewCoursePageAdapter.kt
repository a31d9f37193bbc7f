/*
 * Supplies a pager with one HotNewCourseFragment per catalog entry, built from that entry's fid
 * and the shared type string; the entry's name becomes the tab title.
 */
package com.xf.activity.ui.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.xf.activity.bean.ClassifyCatalogBean
import com.xf.activity.ui.main.fragment.HotNewCourseFragment

class HotNewCoursePageAdapter(
    fm: FragmentManager,
    private val dataBeanList: MutableList<ClassifyCatalogBean>,
    var type: String
) : FragmentStatePagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        // fid must be non-null here, or the !! throws when the page is created.
        return HotNewCourseFragment.getInstance(dataBeanList[position].fid!!, type)
    }

    override fun getCount(): Int {
        return dataBeanList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return dataBeanList[position].name
    }

}
