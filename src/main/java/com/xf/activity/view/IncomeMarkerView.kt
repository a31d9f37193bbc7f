/*
 * Shows a tooltip above a tapped point of an income line chart, reading the point's x index as a
 * day and its y value as an amount in 元. refreshContent builds two lines of text from format(x)
 * and the DecimalFormat. It then hands off to the superclass so the marker is laid out again with
 * the new text, and getOffset places the result over the point.
 */
package com.xf.activity.view

import android.content.Context
import android.text.format.DateFormat
import android.widget.TextView

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.xf.activity.R
import com.xf.activity.util.SPUtils

import java.text.DecimalFormat

class IncomeMarkerView(val mContext: Context, layoutResource: Int) : MarkerView(mContext, layoutResource) {

    private val tvContent: TextView

    init {
        tvContent = findViewById(R.id.tvContent)
    }

    /**
     * The pattern drops trailing zeros and keeps at most two decimals, so 12.50 shows as 12.5 and
     * 3.0 as 3.
     */
    private val format = DecimalFormat("###.##")

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        //在每次重绘界面是，更新内容
        //这个方法里面有两个参数，Entry e 参数表示的是你点中的点，Highlight 参数标示选择中的点
        //获取点中点的数据
        tvContent.text = "${format(e!!.x)}\n${format.format(e.y)}元"
        super.refreshContent(e, highlight)
    }

    //设置图标偏移量，这里居中
    override fun getOffset(): MPPointF {
        // Moving up by the full height puts the marker's bottom edge on the point instead of
        // covering it.
        return MPPointF(-(width / 2).toFloat(), -height.toFloat())
    }

    fun format(x: Float): String {
        //x默认是折线图x轴的编号
        val date = "M月d日"
        // With "day" stored as "30", index 29 is today, so x=0 is 29 days ago; otherwise x=6 is
        // today and x=3 is three days back.
        return if (SPUtils.get("day", "") == "30") {
            DateFormat.format(date, System.currentTimeMillis() - ((29 - x.toInt()).toLong() * 24 * 60 * 60 * 1000))
                .toString()
        } else {
            DateFormat.format(date, System.currentTimeMillis() - ((6 - x.toInt()).toLong() * 24 * 60 * 60 * 1000))
                .toString()
        }

    }
}
