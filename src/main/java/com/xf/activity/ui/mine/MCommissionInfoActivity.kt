/*
 * Shows the details of a single commission record. The init block creates the presenter and
 * attaches this activity as its view. The ARouter injector fills logId from the intent, and
 * startRequest passes it to commisInfo. The presenter then calls setResultData with a
 * CommisInfoBean, and that method fills the image and text views.
 */
package com.xf.activity.ui.mine

import com.alibaba.android.arouter.facade.annotation.Route
import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.xf.activity.R
import com.xf.activity.base.BaseShortActivity
import com.xf.activity.bean.CommisInfoBean
import com.xf.activity.mvp.contract.MineCommissionInfoContract
import com.xf.activity.mvp.presenter.MCommissionInfoPresenter
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.RoundedImageView

@Route(path = "/com/MCommissionInfoActivity")
class MCommissionInfoActivity : BaseShortActivity<MCommissionInfoPresenter>(), MineCommissionInfoContract.View {
    override fun getLayoutId(): Int = R.layout.mine_activity_commission_detail
    init {
        mPresenter = MCommissionInfoPresenter()
        mPresenter?.attachView(this)
    }
    /**
     * Kept as a plain JVM field so the generated injector can assign it directly. It stays empty
     * when no "logId" extra was sent.
     */
    @JvmField
    var logId: String = ""
    override fun initUI() {
        ViewUtils.setText(findViewById<TextView>(R.id.bar_title),getString(R.string.commission_item_detail))
        mLayoutStatusCLView = findViewById(R.id.multipleStatusCLView)
    }

    override fun startRequest() {
        mPresenter?.commisInfo(logId)
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.title_back_iv -> finish()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun setResultData(data: CommisInfoBean) {
        GlideHelper.load(mActivity,data.img,findViewById<RoundedImageView>(R.id.iv_img),GlideHelper.TYPE_1POT6_TO_1)
        // Money values get a "¥" prefix; for example, a sumMoney of "12.5" is shown as "¥12.5".
        // The commission type and split text are shown as the bean gives them.
        ViewUtils.setText(findViewById<TextView>(R.id.title_text),data.cname)
            .setText(findViewById<TextView>(R.id.num_text),"¥"+data.sumMoney)
            .setText(findViewById<TextView>(R.id.tv_commission_type_content),data.tinyTitle)
            .setText(findViewById<TextView>(R.id.tv_commission_bili_content),data.divide)
            .setText(findViewById<TextView>(R.id.tv_commission_shouyi_content),"¥"+data.money)
    }

}
