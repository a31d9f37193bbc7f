/*
 * Shows each city as a clickable label and, when it is tapped, navigates through ARouter to the
 * active-city screen with the city name as the "city" extra. The adapter itself is the one click
 * listener shared by all rows, and the city name travels from convert to onClick in the view's
 * tag.
 */
package com.xf.activity.ui.adapter

import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.RecBean

class SelectCityAdapter(layoutResId: Int, data: List<RecBean.CityListBean>? = null)
    : BaseQuickAdapter<RecBean.CityListBean, BaseViewHolder>(layoutResId, data),
    View.OnClickListener {

    override fun convert(helper: BaseViewHolder, item: RecBean.CityListBean) {
        helper.setText(R.id.tv_city,item.name)
        // The tag is what onClick reads, so it must be set on every bind to match the recycled
        // row's current city.
        helper.getView<TextView>(R.id.tv_city).tag = item.name
        helper.getView<TextView>(R.id.tv_city).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when(view.id){
            R.id.tv_city->{
                // A null name leaves the tag null, and such a click does nothing.
                if(view.tag!=null && view.tag is String){
                    ARouter.getInstance().build("/com/ActiveCityActivity")
                        .withString("city",view.tag.toString())
                        .navigation()
                }
            }
        }
    }
}
