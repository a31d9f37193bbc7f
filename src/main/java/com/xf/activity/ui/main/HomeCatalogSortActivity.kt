/*
 * Shows catalog entries in two five-column grids, a "home" list and an "other" list, both taken
 * from a HomeClassifyBean. On start the bean is read from the SPUtils cache under "home_cate_data"
 * if it is there. Otherwise the presenter fetches it and the reply arrives in setResultData. Every
 * path ends in setAdapterData, which builds each adapter once and later only swaps its data.
 * Tapping an entry goes to clickItem, which picks an ARouter route from the entry's ename, and a
 * HomeCatalogRefreshEvent received through EventBus reloads both grids from the cache.
 */
package com.xf.activity.ui.main

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.BaseContract
import com.xf.activity.base.BaseShortActivity
import com.xf.activity.bean.HomeClassifyBean
import com.xf.activity.bean.HomeNewBean.CateData
import com.xf.activity.bean.event.HomeCatalogRefreshEvent
import com.xf.activity.mvp.presenter.HomeCatalogSortPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.adapter.CCatalogAdapter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.MultipleStatusCLView

import java.io.Serializable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeCatalogSortActivity : BaseShortActivity<HomeCatalogSortPresenter>(), BaseContract.View<HomeClassifyBean> {

    override fun getLayoutId(): Int = R.layout.main_activity_course_sort

    /**
     * Both adapters stay null until setAdapterData first runs. After that they are reused, and
     * only their data is replaced through setNewData.
     */
    var homeAdapter: CCatalogAdapter? = null
    var otherAdapter: CCatalogAdapter? = null
    var fromTip = false
    /**
     * Holds the list on screen, whether it came from the cache or the network, and it is what the
     * edit button hands over.
     */
    var cate_data: HomeClassifyBean? = null
    /**
     * Both values default to empty and are filled from intent extras in initUI. clickItem compares
     * each one with "1" to choose the route for the "company" and "agent" entries.
     */
    var company_manage = ""
    var user_type = ""

    /**
     * The presenter is created and attached while the object is constructed, so it is ready before
     * initUI calls getHomeCatalog.
     */
    init {
        mPresenter = HomeCatalogSortPresenter()
        mPresenter?.attachView(this)
    }

    /**
     * Runs on the main thread because it updates adapters. It reloads only when the event asks for
     * a refresh and the cache holds a bean, and unlike initUI it does not drop the last home
     * entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: HomeCatalogRefreshEvent) {
        if (event.isRefresh&&SPUtils.getObject<HomeClassifyBean>("home_cate_data") != null) {
            cate_data = SPUtils.getObject("home_cate_data") as HomeClassifyBean?
            setAdapterData(cate_data?.home, cate_data?.other)
        }
    }

    override fun initUI() {
        // Each hasExtra check keeps the field's default when the caller did not pass that extra.
        if (intent.hasExtra("fromTip")) {
            fromTip = intent.getBooleanExtra("fromTip", false)
        }
        if (intent.hasExtra("company_manage")) {
            company_manage = intent.getStringExtra("company_manage").toString()
        }
        if (intent.hasExtra("user_type")) {
            user_type = intent.getStringExtra("user_type").toString()
        }
        // Must be matched by the unregister in onDestroy, or EventBus keeps a reference to this
        // activity after it is gone.
        EventBus.getDefault().register(this)
        initDefaultTitle(getString(R.string.all_catalog), R.color.white, true, R.color.m_charcoal_grey, R.mipmap.icon_left_back)
        (findViewById<View>(R.id.bar_submit) as TextView).text = "编辑"
        mLayoutStatusCLView = findViewById<MultipleStatusCLView>(R.id.multipleStatusCLView)

        // Each row has five cells, and the decoration below adds bottom spacing to every cell.
        findViewById<RecyclerView>(R.id.rv_home_catalog)?.layoutManager = GridLayoutManager(mActivity as Context, 5)
        findViewById<RecyclerView>(R.id.rv_home_catalog)?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                super.getItemOffsets(outRect, itemPosition, parent)
                // Converts 25dp into pixels for the screen density, so the gap looks the same on
                // every device.
                outRect?.bottom = UtilHelper.dip2px(mActivity as Context, 25f)
            }
        })
        findViewById<RecyclerView>(R.id.rv_home_other_catalog)?.layoutManager = GridLayoutManager(mActivity as Context, 5)
        findViewById<RecyclerView>(R.id.rv_home_other_catalog)?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                super.getItemOffsets(outRect, itemPosition, parent)
                outRect?.bottom = UtilHelper.dip2px(mActivity as Context, 25f)
            }
        })


        // A cached bean means no network request is made. Without one, getHomeCatalog is called
        // and the data comes back through setResultData.
        if (SPUtils.getObject<HomeClassifyBean>("home_cate_data") != null) {
            cate_data = SPUtils.getObject("home_cate_data") as HomeClassifyBean?
			// the cached list ends with an extra entry that is not shown here
			if (cate_data?.home != null) {
                // For example, a cached home list of 6 entries shows 5. The removal changes the
                // cached bean's list in memory, so cate_data is one entry shorter too.
                cate_data?.home?.removeAt(cate_data?.home!!.size - 1)
            }
            setAdapterData(cate_data?.home, cate_data?.other)
        } else {
            mPresenter?.getHomeCatalog()
        }


    }

    /**
     * Left empty because loading is started from initUI, either from the cache or from the
     * presenter.
     */
    override fun startRequest() {
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_submit -> {
                // Nothing happens unless SPUtils.isLogin(true) passes and some data has been
                // loaded.
                if (SPUtils.isLogin(true) && cate_data != null) {
                    // The edit screen gets no extras, so the current list is handed over through
                    // SPUtils under "cate_data". The edit screen opens only once cate_data is set,
                    // because a null value fails the Serializable cast.
                    SPUtils.putObject("cate_data", cate_data as Serializable)
                    ARouter.getInstance().build("/com/HomeCatalogSortEditActivity").navigation()
                }

            }
        }
    }

    /**
     * The network reply is shown as it is, with no entry removed, and kept in cate_data for the
     * edit button.
     */
    override fun setResultData(data: BaseResponse<HomeClassifyBean>) {
        cate_data = data.data
        setAdapterData(data.data.home, data.data.other)
    }

    /**
     * The home adapter is created even when home is null. The other grid is touched only when its
     * list has items, so an empty other list leaves that grid showing what it had before.
     */
    private fun setAdapterData(home: MutableList<CateData>?, other: MutableList<CateData>?) {
        if (homeAdapter == null) {
            homeAdapter = CCatalogAdapter(R.layout.fragment_home_course_catalog_item, home)
            findViewById<RecyclerView>(R.id.rv_home_catalog)?.adapter = homeAdapter

            homeAdapter?.run {
                this.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                        // Reads the adapter's current data rather than the list captured at
                        // creation, so index i stays correct after setNewData.
                        val mData = homeAdapter?.data
                        clickItem(mData!![i])
                    }
                }
            }
        } else {
            homeAdapter?.setNewData(home)
        }

        if (other != null && other.isNotEmpty()) {
            if (otherAdapter == null) {
                otherAdapter = CCatalogAdapter(R.layout.fragment_home_course_catalog_item, other)
                findViewById<RecyclerView>(R.id.rv_home_other_catalog)?.adapter = otherAdapter
                otherAdapter?.run {
                    this.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                        override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                            // Same lookup as the home grid, using this adapter's own current data.
                            val mData = otherAdapter?.data
                            clickItem(mData!![i])
                        }
                    }
                }
            } else {
                otherAdapter?.setNewData(other)
            }
        }
    }

    /**
     * Sends the user on by ename. Three entries, "company", "agent" and "indexHd", first send a
     * user who is not logged in to the login screen. Any ename not listed falls to the else
     * branch.
     */
    private fun clickItem(cateData: CateData) {

        // Writes each tapped ename to standard output.
        System.out.println("-----------" + cateData.ename + "----")
        when (cateData.ename) {
            "company" -> {
                if (!SPUtils.isLogin()) {
                    ARouter.getInstance().build("/com/LoginNewActivity").navigation()
                } else {
                    // A company_manage of "1" opens the manager screen. Any other value opens a
                    // web view with the entry's url, name and share fields.
                    if (company_manage == "1") {
                        ARouter.getInstance().build("/com/MEnterpriseManagerActivity").navigation()
                    } else {
                        ARouter.getInstance().build("/com/CommonWebViewActivity").withString("title", cateData.name).withString("url", cateData.url).withString("shareTitle", cateData.getShareTitle()).withString("shareUrl", cateData.getShareurl()).withString("shareContent", cateData.getShareword()).navigation()
                    }
                }
            }
            "activity" -> {
                mARouter.build("/com/ActiveFragmentActivity").navigation()
            }
            "quanbu" -> mARouter.build("/com/AllClassifyActivity").withString("fid", cateData.id).navigation()
            "agent" -> {
                if (!SPUtils.isLogin()) {
                    ARouter.getInstance().build("/com/LoginNewActivity").navigation()
                } else {
                    // A user_type of "1" sends a broadcast with action "agentFragment" and then
                    // closes this screen. Any other value opens a web view titled with the share
                    // title.
                    if (user_type.equals("1")) {
                        val intent = Intent("agentFragment")
                        mActivity?.sendBroadcast(intent)
                        finish()
                    } else {
                        mARouter.build("/com/CommonWebViewActivity").withString("url", cateData.url).withString("shareTitle", cateData.getShareTitle()).withString("shareUrl", cateData.getShareurl()).withString("shareContent", cateData.getShareword()).withString("title", cateData.getShareTitle()).navigation()
                    }
                }

            }
            "data" -> {
                mARouter.build("/com/MaterialFileActivity").navigation()
            }
            "mianfeikecheng" -> mARouter.build("/com/FreeZoneActivity").navigation()
            "freeAudio" -> mARouter.build("/com/AudioListActivity").navigation()
            "article" -> mARouter.build("/com/FArticleActivity").withString("title", cateData.name).navigation()
            "indexZb" -> mARouter.build("/com/LiveListActivity").withString("type", "1").navigation()
            "indexKz" -> mARouter.build("/com/ExamListActivity").navigation()
            "indexVip" -> {
                // The three VIP routes reach the same screen and differ only in the type ("1", "2"
                // or "3") and the title they pass.
                ARouter.getInstance().build("/com/VipActivity").withString("type", "1").withString("title", "VIP课程").navigation()
            }
            "indexDS" -> {
                ARouter.getInstance().build("/com/VipActivity").withString("type", "2").withString("title", "大师课").navigation()

            }
            "indexAll" -> {
                ARouter.getInstance().build("/com/VipActivity").withString("type", "3").withString("title", "全部课程").navigation()
            }
            "indexHd" -> {
                if (!SPUtils.isLogin()) {
                    ARouter.getInstance().build("/com/LoginNewActivity").navigation()
                } else {
                    ARouter.getInstance().build("/com/ActiveFragmentActivity").navigation()
                }
            }
            "allBack" -> {
                // Only shows a toast and opens no screen.
                ToastUtils.showCustomToast("请升级最新版体验", Gravity.CENTER)
            }
            "add" -> {

            }
            else -> {
                // Any unlisted ename opens StartBusinessActivity with the entry's id as fid and
                // its name as the title.
                mARouter.build("/com/StartBusinessActivity").withString("fid", cateData.id).withString("title", cateData.name).navigation()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the registration made in initUI, so events stop arriving once the activity is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }

}
