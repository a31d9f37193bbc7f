/*
 * The exam list screen. It asks the presenter for the paper labels, then builds one ViewPager page
 * per label through PapersListPageAdapter and binds the sliding tab strip to it. The top button
 * opens a popup list of all labels, anchored to top_layout and given the fid of the label at the
 * current page index.
 */
package com.xf.activity.ui.main

import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView

import com.flyco.tablayout.SlidingTabLayout
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.PapersLabelBean
import com.xf.activity.bean.PapersListItemBean
import com.xf.activity.mvp.contract.ExamListContract
import com.xf.activity.mvp.presenter.ExamListPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.adapter.PapersListPageAdapter
import com.xf.activity.view.DialogList

class ExamListActivity :BaseActivity<ExamListPresenter>(),ExamListContract.View{
    var fid:String?=null
    /**
     * Empty until setPapersLabelData runs, so the top button does nothing before the labels
     * arrive.
     */
    private var mPapersLabelData: ArrayList<PapersLabelBean>? = null
    init {
        mPresenter = ExamListPresenter()
        mPresenter?.attachView(this)
        mPapersLabelData = ArrayList()
    }
    override fun initUI() {

        val barTitle = findViewById<View>(R.id.bar_title) as TextView
        barTitle.text = "考证列表"
    }

    /**
     * Only the labels are requested here; the pages are built from the label response.
     */
    override fun startRequest() {
        mPresenter?.getPapersLabel()

    }

    override fun click(v: View) {
        when (v.id) {
            R.id.top_relative_button -> {
                // This check prevents indexing an empty list when the button is pressed before the
                // labels load.
                if (mPapersLabelData!!.isEmpty()) {
                    return
                }
                val currentItem = findViewById<ViewPager>(R.id.view_pager).currentItem
                // The current ViewPager index is used directly as an index into the label list.
                val fid = mPapersLabelData!![currentItem].fid
                DialogList.ShowPopWindowForPapersLabelBean(this, findViewById(R.id.top_layout), mPapersLabelData!!, findViewById(R.id.view_pager), fid!!)

            }
            R.id.bar_right_button -> finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_exam_list
    }

    override fun setPapersLabelData(data: BaseResponse<ArrayList<PapersLabelBean>>) {
        mPapersLabelData = data.data
        // The tab strip is bound after the adapter is set, so it can read the pages.
        findViewById<ViewPager>(R.id.view_pager).adapter = PapersListPageAdapter(supportFragmentManager, data.data)
        // Keeps up to three pages on each side of the current one alive.
        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = 3
        findViewById<SlidingTabLayout>(R.id.sliding).setViewPager(findViewById(R.id.view_pager))
    }

    override fun setPapersListData(data: BaseResponse<ArrayList<PapersListItemBean>>) {
    }

    /**
     * Loading and error callbacks show nothing on this screen.
     */
    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun showError(errorMsg: String, errorCode: Int) {

    }
}
