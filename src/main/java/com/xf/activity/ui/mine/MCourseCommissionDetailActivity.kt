/*
 * Shows one course commission record. ARouter fills logId from the launching intent, startRequest
 * passes it to the presenter's commisInfo, and the presenter delivers the record to setResultData.
 * setResultData writes the course image, name, prices and commission labels into the layout.
 */
package com.xf.activity.ui.mine

import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.xf.activity.R
import com.xf.activity.base.BaseContract
import com.xf.activity.base.BaseShortActivity
import com.xf.activity.bean.CommisInfoBean
import com.xf.activity.mvp.presenter.MCourseCommissionDetailPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.RoundedImageView

class MCourseCommissionDetailActivity : BaseShortActivity<MCourseCommissionDetailPresenter>(), BaseContract.View<CommisInfoBean> {
    init {
        mPresenter = MCourseCommissionDetailPresenter()
        mPresenter?.attachView(this)
    }

    @Autowired
    @JvmField
    var logId = ""

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_couse_commission_share_detail
    }

    override fun initUI() {
        initDefaultTitle(getString(R.string.commission_detail),R.color.white,true,R.color.m_charcoal_grey,R.mipmap.icon_left_back)
    }

    override fun startRequest() {
        mPresenter?.commisInfo(logId)
    }

    override fun click(v: View) {
    }

    override fun setResultData(data: BaseResponse<CommisInfoBean>) {
        // The local value shadows the parameter, so every following line reads the record's fields
        // rather than the response wrapper.
        val data = data.data
        ViewUtils.setImageLoadUrl(findViewById<RoundedImageView>(R.id.roundedImageView),data.img)
        ViewUtils.setText(findViewById<TextView>(R.id.tv_course_name),data.cname)
        // Amounts get a full-width yen prefix, so a sumMoney of 99 shows as ￥99; money on
        // tv_commmisson_one is formatted the same way.
        ViewUtils.setText(findViewById<TextView>(R.id.tv_course_price),"￥${data.sumMoney}")
        ViewUtils.setText(findViewById<TextView>(R.id.tv_commmisson_four),data.tinyTitle)
        ViewUtils.setText(findViewById<TextView>(R.id.tv_commmisson_two),data.divide)
        ViewUtils.setText(findViewById<TextView>(R.id.tv_commmisson_one),"￥${data.money}")
    }
}
