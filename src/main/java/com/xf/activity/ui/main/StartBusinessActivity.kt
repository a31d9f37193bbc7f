/*
 * Lists a top-level category's subcategories as ViewPager pages with a sliding tab strip. initUI
 * reads title, isFromVip, type and fid from the intent. startRequest then picks getVipClassify or
 * getClassify. The matching callback stores the result in classifyData, builds a
 * StartBusinessPageAdapter from it and binds the strip. A header click opens a DialogList popup
 * for the page currently shown. classifyData is the list that the adapter, the picker and the
 * current page index all share.
 */
package com.xf.activity.ui.main

import android.view.View

import com.xf.activity.R
import com.xf.activity.bean.ClassifyCatalogBean
import com.xf.activity.bean.VipV2ClassItemBean
import com.xf.activity.mvp.contract.StartBusinessContract
import com.xf.activity.mvp.presenter.StartBusinessPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.adapter.StartBusinessPageAdapter
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.DialogList
import com.xf.activity.base.BaseActivity
import kotlinx.android.synthetic.main.main_activity_start_business.*

class StartBusinessActivity : BaseActivity<StartBusinessPresenter>(), StartBusinessContract.View {
    // Attaches the presenter at construction so startRequest can use it.
    init {
        mPresenter = StartBusinessPresenter()
        mPresenter?.attachView(this)
    }

    var title: String? = ""

    var type: String? = ""

    /**
     * fid 大分类id
     * isFromVip 是否来自VIP
     */
    var fid: String? = null
    var isFromVip = false

    // Starts empty and is replaced by each response, so the picker click does nothing until data
    // arrives.
    private var classifyData = ArrayList<ClassifyCatalogBean>()

    override fun getLayoutId(): Int {
        return R.layout.main_activity_start_business
    }

    override fun initUI() {
        System.out.println("-------------情字何解 怎落笔都不对----------")
        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title")
        }

        if (intent.hasExtra("isFromVip")) {
            isFromVip = intent.getBooleanExtra("isFromVip", false)
        }

        if (intent.hasExtra("type")) {
            type = intent.getStringExtra("type")
        }

        // Read without a hasExtra check, so fid is null when the extra is absent.
        fid = intent.getStringExtra("fid")
        bar_title.text = title
        System.out.println("---title----" + title + "------情字何解 怎落笔都不对-------" + type + "---")
    }

    override fun dismissLoading() {

    }

    override fun showLoading() {

    }

    override fun startRequest() {
        if (isFromVip) {
            // On the VIP path, a null type means no request is sent at all.
            type?.let {
                mPresenter?.getVipClassify(fid!!, it)
            }
        } else
            mPresenter?.getClassify(fid!!)
    }

    override fun showError(errorMsg: String, errorCode: Int) {

    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back -> finish()

            // Opens the category picker popup anchored at top_layout.
            2131297346 -> {
                if (classifyData.isEmpty()) {
                    return
                }
                // The pager index also indexes classifyData, because the adapter was built from
                // that same list.
                val index = view_pager.currentItem
                val fid = classifyData[index].fid
                DialogList.ShowPopWindow(this, top_layout, classifyData, view_pager, fid!!)
            }
        }
    }

    /**
     * 初始化适配器
     */
    override fun setClassifyData(data: BaseResponse<ArrayList<ClassifyCatalogBean>>) {
        classifyData = data.data
        view_pager.adapter = StartBusinessPageAdapter(supportFragmentManager, classifyData)
        // Keeps up to three pages on each side of the current one alive.
        view_pager.offscreenPageLimit = 3
        sliding.setViewPager(view_pager)
    }

    override fun setVIPClassifyData(data: BaseResponse<VipV2ClassItemBean>) {
        ViewUtils.setText(bar_title, data.data.title)
        classifyData = data.data.cateData!!
        view_pager.adapter = StartBusinessPageAdapter(supportFragmentManager, classifyData, true)
        // Selects the first category whose state is "1". For states ["0","1","1"], the pager
        // starts on page 1. If no state matches, position stays 0.
        var position = 0
        for (i in 0 until classifyData.size) {
            if (classifyData[i].state == "1") {
                view_pager!!.currentItem = i
                position = i
                break
            }
        }
        // A limit of size minus one keeps every page alive. For example, 5 categories keep 4 pages
        // on each side. ViewPager raises a value below 1 to 1.
        view_pager.offscreenPageLimit = classifyData.size - 1
        sliding.setViewPager(view_pager)
        // Tells the strip which page was preselected, so its highlight matches the pager.
        sliding.onPageSelected(position)
    }
}
