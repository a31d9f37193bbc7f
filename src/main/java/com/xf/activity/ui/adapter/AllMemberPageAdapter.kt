/*
 * Supplies one fragment per AllMemberBarBean.Data entry and titles each tab with the entry's name.
 * An entry named "雷达" gets a RadarFragment. Every other entry gets an AllMemberFragment, both
 * built from the name.
 */
package com.xf.activity.ui.adapter

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.xf.activity.bean.AllMemberBarBean
import com.xf.activity.ui.mine.fragment.AllMemberFragment
import com.xf.activity.ui.mine.fragment.RadarFragment
import com.xf.activity.util.LogUtil

import java.util.ArrayList

class AllMemberPageAdapter(var mContext: Context, fm: FragmentManager,  private val dataBeanList: ArrayList<AllMemberBarBean.Data>
): FragmentStatePagerAdapter(fm) {



    /**
     * This only tracks the fragment getItem created most recently, which can be a page built ahead
     * of the one shown.
     */
    private var currentFragment: Fragment? = null

    override fun getPageTitle(position: Int): CharSequence? {
        LogUtil.d("Acheng",dataBeanList[position].name)
        return dataBeanList[position].name
    }

    override fun getCount(): Int {
        return dataBeanList.size
    }

    override fun getItem(position: Int): Fragment {
        currentFragment = if(dataBeanList[position].name == "雷达"){
            RadarFragment.getInstance(dataBeanList[position].name!!)
        }
        else{
            AllMemberFragment.getInstance(dataBeanList[position].name!!)
        }

        return currentFragment!!
    }
}
