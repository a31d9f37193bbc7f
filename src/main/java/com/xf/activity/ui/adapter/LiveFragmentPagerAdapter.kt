/*
 * Pages through a list of fragments, with optional titles. The three-argument constructor goes
 * through setFragment, which removes the fragments already held from the fragment manager and runs
 * that removal at once. It then swaps in the new list and notifies the pager.
 */
package com.xf.activity.ui.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

class LiveFragmentPagerAdapter : FragmentPagerAdapter{
    private var fragmentList: List<Fragment>? = ArrayList()
    private var mTitles: List<String>? = null

    constructor(fm: FragmentManager, fList: List<Fragment>): super(fm){
        this.fragmentList = fList
    }

    constructor(fm: FragmentManager, fList: List<Fragment>, titles: List<String>): super(fm){
        this.mTitles = titles
        setFragment(fm, fList, titles)
    }

    private fun setFragment(fm: FragmentManager, fragments: List<Fragment>, mTitles: List<String>) {
        this.mTitles = mTitles
        // At construction the held list is still the empty initial one, so the removal loop does
        // nothing then.
        if (this.fragmentList != null) {
            val ft = fm.beginTransaction()
            for (f in fragmentList!!) {
                ft?.remove(f)
            }
            ft?.commitAllowingStateLoss()
            fm.executePendingTransactions()
        }
        this.fragmentList = fragments
        notifyDataSetChanged()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // With the two-argument constructor there are no titles, so every tab title is an empty
        // string. The index wraps by list size, as in getItem.
        return if (mTitles != null) mTitles!![position % fragmentList!!.size] else ""
    }

    override fun getItem(position: Int): Fragment {
        return fragmentList!![position % fragmentList!!.size]
    }

    fun getFragments(): List<Fragment>? {
        return fragmentList
    }

    override fun getCount(): Int {
        // One page per fragment, so each fragment instance is added under a single position.
        return fragmentList?.size ?: 0
    }


}
