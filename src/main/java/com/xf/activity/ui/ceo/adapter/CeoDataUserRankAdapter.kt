/*
 * Binds a ranking row. A row without an avatar gets a medal image for the top three positions and
 * a numeric rank from fourth place on, while a row with an avatar hides both rank views. The value
 * column shows performance_sum with a ¥ prefix when rank_type equals CEODataRankFragment.YE_JI,
 * and user_amount otherwise.
 */
package com.xf.activity.ui.ceo.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.CEOSonAllowanceBean
import com.xf.activity.ui.ceo.fragment.CEODataRankFragment

/**
 * rank_type is a public var read on every bind, so changing it affects only the rows bound
 * afterwards.
 */
class CeoDataUserRankAdapter(var rank_type:Int,layoutId: Int= R.layout.fragment_ceo_data_rank_item):
    BaseQuickAdapter<CEOSonAllowanceBean.Item,BaseVH>(layoutId){

    override fun convert(helper: BaseVH, item: CEOSonAllowanceBean.Item) {
        if (item.img.isNullOrBlank()){
            // adapterPosition is zero-based: 0, 1 and 2 get medals, and position 5 shows the text
            // "6".
            when(helper.adapterPosition){
                0->{
                    helper.getView<ImageView>(R.id.iv_rank_number)?.setImageResource(R.mipmap.icon_rank_one);
                }
                1->{
                    helper.getView<ImageView>(R.id.iv_rank_number)?.setImageResource(R.mipmap.icon_rank_two);
                }
                2->{
                    helper.getView<ImageView>(R.id.iv_rank_number)?.setImageResource(R.mipmap.icon_rank_three);
                }
                else->{
                    helper.setText(R.id.tv_rank_number,(helper.adapterPosition+1).toString());
                }
            }

            // The hidden view is set INVISIBLE, so it keeps its space in the layout. Both rank
            // views are set in each branch because rows are recycled.
            if (helper.adapterPosition>=3){
                helper.setVisible(R.id.tv_rank_number,true)
                helper.getView<View>(R.id.iv_rank_number)!!.visibility = View.INVISIBLE;
            }else{
                helper.getView<TextView>(R.id.tv_rank_number)!!.visibility = View.INVISIBLE
                helper.getView<View>(R.id.iv_rank_number)!!.visibility = View.VISIBLE;
            }

            helper.setVisible(R.id.iv_img,false);
        }else{
            // With an avatar, no medal or number is shown, whatever the position.
            helper.setImageCircleLoadUrl(R.id.iv_img,item.img);
            helper.setVisible(R.id.iv_img,true);
            helper.setVisible(R.id.tv_rank_number,false);
            helper.setVisible(R.id.iv_rank_number,false);
        }
        helper.setText(R.id.tv_rank_name,item.name);
        // The ¥ sign is joined to performance_sum as given, so 1200.5 shows as ¥1200.5 with no
        // extra formatting.
        if (rank_type== CEODataRankFragment.YE_JI) {
            helper.setText(R.id.tv_rank_data,"¥"+item.performance_sum);
        }else{
            helper.setText(R.id.tv_rank_data,item.user_amount.toString());
        }
    }
}
