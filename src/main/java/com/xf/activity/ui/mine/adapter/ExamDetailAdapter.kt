/*
 * Renders one exam question: the problem text, one inflated option row for each entry in option,
 * and an answer line. Each option badge is colored by its type. The answer line starts with a
 * colored 正确 or 错误 tag chosen from is_true, followed by the true answer and the selected answer.
 */
package com.xf.activity.ui.mine.adapter

import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.ExamDetailBean
import com.xf.activity.util.TvUtils
import com.xf.activity.util.UtilHelper

class ExamDetailAdapter(layoutId: Int = R.layout.item_ks_detail) :
        BaseQuickAdapter<ExamDetailBean, BaseVH>(layoutId) {

    override fun convert(helper: BaseVH, item: ExamDetailBean) {
        helper.setText(R.id.tv_ks_title, item.problem)
        // 选项
        helper.getView<LinearLayout>(R.id.ll_ks_questions)!!.removeAllViews()
        // The container was emptied just above because a recycled row still holds the previous
        // question's option views; without that, options would pile up. option must not be null,
        // or the !! throws.
        item.option!!.forEach {
            val child = UtilHelper.inflate(mContext, R.layout.item_ks_options)
            val optionOrder = child.findViewById<TextView>(R.id.tv_options_order)
            val description = child.findViewById<TextView>(R.id.tv_option_desc)
            optionOrder.text = it.letter
            // Type "1" gives a white letter on the 0091ff circle. Type "2" gives a white letter on
            // the main circle. Any other value, including null, gives a c_33 letter on the
            // outlined circle.
            when (it.type) {
                "1" -> {
                    optionOrder.setBackgroundResource(R.drawable.circle_c_0091ff)
                    optionOrder.setTextColor(mContext.resources.getColor(R.color.white))
                }
                "2" -> {
                    optionOrder.setBackgroundResource(R.drawable.circle_c_main)
                    optionOrder.setTextColor(mContext.resources.getColor(R.color.white))
                }
                else -> {//灰色
                    optionOrder.setBackgroundResource(R.drawable.circle_c_white_stroke1_c_99)
                    optionOrder.setTextColor(mContext.resources.getColor(R.color.c_33))
                }
            }
            description.text = it.content
            // Each option view is appended in list order, so the options appear in the order the
            // bean provides them.
            helper.getView<LinearLayout>(R.id.ll_ks_questions)!!.addView(child)
        }

        // Only is_true equal to "1" counts as correct. For example, with true_answer "A" and
        // select_answer "B", the line reads the tag, then "A    B".
        if (item.is_true == "1") {
            TvUtils.create()
                    .addSsbColor("正确     ", mContext.resources.getColor(R.color.c_0091ff))
                    .addSsb(item.true_answer + "    " + item.select_answer)
                    .showIn(helper.getView<TextView>(R.id.tv_answer))
        } else {
            TvUtils.create()
                    .addSsbColor("错误     ", mContext.resources.getColor(R.color.m_red_one))
                    .addSsb(item.true_answer + "    " + item.select_answer)
                    .showIn(helper.getView<TextView>(R.id.tv_answer))
        }

    }


}
