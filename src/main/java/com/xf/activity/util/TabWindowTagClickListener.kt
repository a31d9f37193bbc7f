/*
 * Handles taps on popup tags. The add-tag entry opens the classify-add screen with an empty label
 * and id and flag "1". The not-addable entry only shows a toast, and any other tag switches the
 * pager to that tag's position.
 */
package com.xf.activity.util

import android.support.v4.view.ViewPager
import android.view.View
import android.widget.PopupWindow

import com.alibaba.android.arouter.launcher.ARouter
import com.xf.activity.bean.AllMemberBarBean
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout

internal class TabWindowTagClickListener(private var mData: ArrayList<AllMemberBarBean.Data>, private var mViewPager: ViewPager, private val popupWindow: PopupWindow) :TagFlowLayout.OnTagClickListener{

    override fun onTagClick(view: View, position: Int, parent: FlowLayout): Boolean {
        if (mData[position].name!!.replace(" ","") == "+添加标签") {
            ARouter.getInstance().build("/com/MClassifyAddActivity").withString("label","").withString("id","").withString("flag","1").navigation()
        }else if(mData[position].name!!.replace(" ","") == "不可添加") {
            ToastUtils.showCustomToast("不可添加")
        } else {
            // The tag index is used directly as the page index, so tag order must match page
            // order.
            mViewPager.currentItem = position
        }
        // Every branch closes the popup, and returning true marks the tap as consumed.
        popupWindow.dismiss()
        return true
    }
}
