/*
 * Pages over a list of PapersLabelBean labels, with one PapersListFragment per label built from
 * its fid and the label name as the tab title. FragmentStatePagerAdapter calls getItem whenever a
 * page has to be created.
 */
package com.xf.activity.ui.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.xf.activity.bean.PapersLabelBean
import com.xf.activity.ui.main.fragment.PapersListFragment

class PapersListPageAdapter(fm: FragmentManager, private val dataBeanList: List<PapersLabelBean>, var isFromVip: Boolean = false) :
        FragmentStatePagerAdapter(fm) {
    override fun getCount(): Int {
        return dataBeanList.size
    }
    override fun getItem(position: Int): Fragment {
        // fid is asserted non-null, so a label without one throws NullPointerException when its
        // page is created.
        val fid=dataBeanList[position].fid!!
        return PapersListFragment.getInstance(fid)
    }
    override fun getPageTitle(position: Int): CharSequence? {
        return dataBeanList[position].name
    }

}
