/*
 * Shows a horizontal row of five colour swatches for the carousel area, in which exactly one
 * swatch is marked checked. initUI builds the swatch list and attaches the adapter. The adapter
 * reports taps back through onUpDate, which moves the check mark and refreshes the list. The add
 * button opens the AddSliderActivity route.
 */
package com.xf.activity.ui.mine

import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.xf.activity.R
import com.xf.activity.base.BaseListActivity
import com.xf.activity.base.BaseListContract
import com.xf.activity.base.EmptyPresenter
import com.xf.activity.bean.SiliderColorDate
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.mine.adapter.AdvertiseSiliderAdapter

class AdvertiseSilideActivity :BaseListActivity<EmptyPresenter,AdvertiseSiliderAdapter>(),
    BaseListContract.View<ArrayList<SiliderColorDate>>,AdvertiseSiliderAdapter.CheckUpDateListener {
    override fun setListResultData(response: BaseResponse<ArrayList<SiliderColorDate>>) {
    }

    /**
     * Single selection: for position 2, items 0, 1, 3 and 4 get isCheck false and item 2 true. A
     * position outside the list leaves every swatch unchecked.
     */
    override fun onUpDate(position: Int) {
        for( i in 0..array.size-1){
            if(i==position){
                array[i].isCheck=true
            }else{
                array[i].isCheck=false
            }

        }
        // Posting runs the refresh on a later pass of this thread's looper, after onUpDate and its
        // caller have returned.
        Handler().post {
            adapter?.notifyDataSetChanged()
        }
    }

    override fun startRequest() {
    }



    /**
     * onUpDate changes the isCheck flags of these same objects, and the adapter is given this list
     * in initUI.
     */
    var array= arrayListOf<SiliderColorDate>()
    override fun initUI() {
        findViewById<TextView>(R.id.bar_title).let { it.text="广告轮播区" }
        // Colours are ARGB hex strings, and the first starts checked so one swatch is selected
        // before any tap.
        array.add(SiliderColorDate("#FFD5100A",true))
        array.add(SiliderColorDate("#FF008AFF",false))
        array.add(SiliderColorDate("#FF2ECC71",false))
        array.add(SiliderColorDate("#FFFDA72C",false))
        array.add(SiliderColorDate("#FFF07A5B",false))
        // The adapter and its horizontal layout manager are built and attached only when no
        // adapter exists yet; the data is set on every call.
        if(adapter==null){
            findViewById<RecyclerView>(R.id.common_recycler).let { it?.adapter=setAdapter(AdvertiseSiliderAdapter(
                com.xf.activity.R.layout.mine_advertise_silider_recycle_item,this))
                it?.layoutManager= LinearLayoutManager(mActivity,LinearLayoutManager.HORIZONTAL,false)
            }

        }

        adapter?.setNewData(array);
    }

    override fun click(v: View) {
        when(v.id){
            R.id.bar_back->finish()
            R.id.but_add_slilider->{
                ARouter.getInstance().build("/com/AddSliderActivity").navigation();
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_advertise_silide
    }


}
