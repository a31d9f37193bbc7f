/*
 * Pages one SelectCrouseFragment per string in dataBeanList, and the same string serves as both
 * the fragment's argument and its tab title. Because the adapter is state-based, pages that leave
 * the screen can be destroyed and rebuilt through getItem.
 */
package com.xf.activity.ui.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import com.xf.activity.ui.mine.fragment.SelectCrouseFragment

class  SelectCrousePageAdapter(fm: FragmentManager, private val dataBeanList:Array<String>)
    : FragmentStatePagerAdapter(fm){

    override fun getItem(position: Int): Fragment {

        // position ranges from 0 to getCount() - 1, which matches the array indices.
        return SelectCrouseFragment.newInstance(dataBeanList[position])
    }

    override fun getCount(): Int {
        return dataBeanList.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return dataBeanList[position]
    }

}
