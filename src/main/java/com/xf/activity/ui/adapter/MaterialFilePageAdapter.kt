/*
 * Supplies one pager page per DatumLabelBean, each a MaterialFileFragment built from the bean's id
 * and titled with its name. As a FragmentStatePagerAdapter, it may destroy off-screen fragments
 * and call getItem again later, so pages are rebuilt from the list each time.
 */
package com.xf.activity.ui.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.xf.activity.bean.DatumLabelBean
import com.xf.activity.ui.main.fragment.MaterialFileFragment

class MaterialFilePageAdapter(fm: FragmentManager, private val dataBeanList: MutableList<DatumLabelBean>, var isFromVip: Boolean = false) : FragmentStatePagerAdapter(fm) {

    override fun getCount(): Int {
        return dataBeanList.size
    }

    override fun getItem(position: Int): Fragment {
        // The !! throws a NullPointerException if a label has no id.
        return MaterialFileFragment.getInstance(dataBeanList[position].id!!)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return dataBeanList[position].name
    }
}
