/*
 * Shows a course selection screen: a view pager with one page per title in mTitles, linked to a
 * sliding tab strip. No request is made, and the presenter callbacks do nothing.
 */
package com.xf.activity.ui.mine

import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.ClassifyCatalogBean
import com.xf.activity.mvp.contract.SelectCrouseContract
import com.xf.activity.mvp.presenter.SelectCrousePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.adapter.SelectCrousePageAdapter
import kotlinx.android.synthetic.main.activity_select_crouse.*

class SelectCrouseActivity : BaseActivity<SelectCrousePresenter>(), SelectCrouseContract.View {

    init {
        mPresenter = SelectCrousePresenter()
        mPresenter?.attachView(this)
    }

    override fun startRequest() {
    }

    override fun initUI() {
        bar_title.text = "选择课程"
        // mTitles is declared after the init block; Kotlin runs property initialisers in
        // declaration order during construction, so it is already set here.
        view_pager.adapter = SelectCrousePageAdapter(supportFragmentManager, mTitles)
        // Keeps up to three pages on each side of the current one alive instead of recreating them
        // when swiping.
        view_pager.offscreenPageLimit = 3

        // Bound after the adapter is set, so the pager already has its pages when the tabs are
        // linked.
        sliding.setViewPager(view_pager)
    }

    // 点击事件
    override fun click(v: View) {
        when (v.id) {
            R.id.back_image -> this.finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_crouse
    }

    override fun setClassifyData(data: BaseResponse<ArrayList<ClassifyCatalogBean>>) {
    }

    override fun showError(errorMsg: String, errorCode: Int) {
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    // Six entries, which sets the number of pages.
    private val mTitles = arrayOf("疾病介绍", "病因", "症状", "预防", "检查", "治疗")
}
