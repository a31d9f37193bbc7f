/*
 * Supplies one view pager page per poster label: each page is an MPromotePosterFragment built from
 * the label's id, titled with the label's name. Off-screen pages may be destroyed and rebuilt
 * through getItem.
 */
package com.xf.activity.ui.mine.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import com.xf.activity.bean.PosterLabelBeanItem
import com.xf.activity.ui.mine.fragment.MPromotePosterFragment

class MyPosterPageAdapter(fm: FragmentManager, private val dataBeanList: List<PosterLabelBeanItem>) : FragmentStatePagerAdapter(fm) {




    override fun getItem(position: Int): Fragment {

        return MPromotePosterFragment.newInstance(dataBeanList[position].id)
    }

    override fun getCount(): Int = dataBeanList.size

    override fun getPageTitle(position: Int): CharSequence? {

        return dataBeanList[position].name
    }
}
