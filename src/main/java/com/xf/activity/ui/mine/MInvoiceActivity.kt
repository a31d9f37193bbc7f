/*
 * Shows the invoice menu, which sends no request and only routes by path through mARouter. Its
 * buttons open the user's invoices, the invoice application form or invoice address management,
 * and back closes the screen.
 */
package com.xf.activity.ui.mine

import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.mvp.presenter.HomePagePresenter
import kotlinx.android.synthetic.main.mine_activity_invoice.*

class MInvoiceActivity : BaseActivity<HomePagePresenter>() {
    override fun initUI() {
        bar_title.text = "发票管理"
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_invoice
    }

    override fun startRequest() {
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.back -> {
                finish()
            }
            R.id.m_coupon -> {
                mARouter.build("/com/MMineInvoiceActivity").navigation()
            }
            R.id.apply_coupon -> {
                mARouter.build("/com/MApplyInvoiceActivity").navigation()
            }
            R.id.address_manager -> {
                mARouter.build("/com/MInvoiceAddressManagerActivity").navigation()
            }
        }
    }

}
