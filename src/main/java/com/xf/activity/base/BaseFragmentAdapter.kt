package com.xf.activity.base

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import java.util.ArrayList

/**
 * 名称 BaseFragmentAdapter
 * @description 基础类
 */
class BaseFragmentAdapter : FragmentPagerAdapter {

    private var fragmentList: List<Fragment>? = ArrayList()
    @get:JvmName("fragmentsOrEmpty") val fragments: List<Fragment> get() = fragmentList ?: emptyList()
    private var mTitles: List<String>? = null

    /**
     * 获取导航栏标题
     *
     * @param position position
     * @return CharSequence
     */
    override fun getPageTitle(position: Int): CharSequence {
        // With no titles every page title is empty; with titles, a position beyond the list still
        // throws.
        return mTitles?.get(position) as CharSequence? ?: ""
    }

    /**
     * 初始化adapter
     *
     * @param fm    FragmentManager
     * @param fList Fragment list
     */
    constructor(fm: FragmentManager, fList: List<Fragment>) : super(fm) {
        fragmentList = fList
    }

    /**
     * 初始化adapter
     *
     * @param fm     FragmentManager
     * @param fList  Fragment list
     * @param titles 导航栏标题
     */
    constructor(fm: FragmentManager, fList: List<Fragment>, titles: kotlin.collections.List<String>) : super(fm) {
        this.mTitles = titles
        this.fragmentList = null
        // No earlier fragments exist yet, so setFragment removes nothing from fm and only stores
        // the new list.
        setFragment(fm, fList, titles)
    }

    /**
     * 设置Fragment
     *
     * @param fm
     * @param fragments
     * @param mTitles
     */
    private fun setFragment(fm: FragmentManager, fragments: List<Fragment>, mTitles: kotlin.collections.List<String>) {
        this.mTitles = mTitles
        // Pending transactions are executed right away so the removals finish before
        // notifyDataSetChanged rebuilds the pages.
        if (fragmentList != null) {
            val ft = fm.beginTransaction()
            for (fragment in fragmentList!!) {
                ft.remove(fragment)
            }
            // commitAllowingStateLoss does not throw after state is saved, but the removal may
            // then be lost on restore.
            if (ft != null) ft.commitAllowingStateLoss()
            fm.executePendingTransactions()
        }
        this.fragmentList = fragments

        notifyDataSetChanged()
    }

    /**
     * 获取item
     *
     * @param position position
     * @return Fragment
     */
    override fun getItem(position: Int): Fragment {
        // Both constructors assign fragmentList, so the !! holds after construction.
        return fragmentList!![position]
    }

    /**
     * 获取item个数
     *
     * @return item个数
     */
    override fun getCount(): Int {
        return fragmentList!!.size
    }

    /**
     * 获取所有Fragment
     *
     * @return list
     */
    fun getFragments(): List<Fragment>? {
        return fragmentList
    }
}
