/*
 * Builds one classification page per ClassifyCatalogBean, choosing the fragment type per entry and
 * using the entry's name as the tab title.
 */
package com.xf.activity.ui.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import com.xf.activity.bean.ClassifyCatalogBean
import com.xf.activity.ui.main.fragment.AllClassifyPathFragment
import com.xf.activity.ui.main.fragment.CourseClassifyFragment

class StartBusinessPageAdapter(fm: FragmentManager, private val dataBeanList:List<ClassifyCatalogBean>,var isFromVip: Boolean = false) : FragmentStatePagerAdapter(fm){

    override fun getItem(position: Int): Fragment {

        // A path page is used only when isFromVip is false and is_path is "1". For example,
        // is_path "1" with isFromVip true still gives a CourseClassifyFragment.
        return if(isFromVip||dataBeanList[position].is_path != "1"){
            // fid must be non-null for every entry, because both branches assert it.
            CourseClassifyFragment.getInstance(dataBeanList[position].fid!!, isFromVip = isFromVip)
        }else{
            AllClassifyPathFragment.newInstance(dataBeanList[position].fid!!)
        }
    }

    override fun getCount(): Int {
        return dataBeanList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return dataBeanList[position].name
    }

}
