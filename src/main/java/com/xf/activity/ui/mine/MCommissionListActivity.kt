/*
 * Shows a paged list of commission or withdrawal records, grouped under sticky headers. The "type"
 * intent extra decides which presenter call loads each page (getListData or getCommisList) and
 * which detail route a tapped row opens. setListResultData replaces the list for page 1 and
 * appends later pages. It creates the adapter and its click listeners on the first non-empty first
 * page. setDecoration builds headers from the adapter's current data, so each header shows
 * whatever rows have loaded so far.
 */
package com.xf.activity.ui.mine

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.classic.common.MultipleStatusView
import com.gavin.com.library.PowerfulStickyDecoration
import com.gavin.com.library.listener.PowerGroupListener
import com.xf.activity.R
import com.xf.activity.base.BaseListActivity
import com.xf.activity.base.BaseListContract
import com.xf.activity.bean.CommisRecordBean
import com.xf.activity.mvp.presenter.MCommissionListPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.mine.adapter.MyCommissionListAdapter
import com.xf.activity.util.TvUtils
import com.xf.activity.util.UtilHelper

class MCommissionListActivity : BaseListActivity<MCommissionListPresenter, MyCommissionListAdapter>(), BaseListContract.View<List<CommisRecordBean>> {
    override fun getLayoutId(): Int = R.layout.common_recycler_title_layout
    init {
        mPresenter = MCommissionListPresenter()
        mPresenter?.attachView(this)
    }
//    记录类型：0 -> getListData，1 -> getCommisList
    private var type:Int = 0
    override fun initUI() {
        if (intent.hasExtra("type")){
            type = intent.getIntExtra("type",0)
        }
        // The title is the same for both record types.
        initDefaultTitle("提现记录",R.color.white,true,  R.color.m_charcoal_grey,R.mipmap.icon_left_back)
        initDefaultRefreshLayout()
        setDecoration()
    }

    override fun startRequest() {
        when(type){
            0 ->{
                mPresenter?.getListData(page)
            }
            1 ->{
                mPresenter?.getCommisList(page)
            }
        }
    }


    /**
     * Calls super first, then requests the given page using the same type-based choice as
     * startRequest.
     */
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        when(type){
            0 ->{
                mPresenter?.getListData(page)
            }
            1 ->{
                mPresenter?.getCommisList(page)
            }
        }
    }


    override  fun setListResultData(data: BaseResponse<List<CommisRecordBean>>){
        if (page == 1) {
            // This is true when data is null or empty, because null?.isEmpty() yields null and
            // null != false. Page 1 then shows the empty layout and stops.
            if ((data.data as Collection<*>?)?.isEmpty() != false) {
                //显示空布局
                findViewById<MultipleStatusView>(R.id.multipleStatusView).showEmpty()
                return
            }
            // The adapter and both listeners are set up only once. Later page-1 refreshes reuse
            // them, so handlers are not stacked.
            if (adapter == null) {
                findViewById<RecyclerView>(R.id.common_recycler)
                    ?.adapter = setAdapter(MyCommissionListAdapter())

                adapter?.setOnItemClickListener { _, _, position ->
                    if (adapter!!.data[position].logid.isNullOrBlank()){
                        return@setOnItemClickListener
                    }else{
                        println("-1---getAdapter()!!.data[position].logid-------${adapter!!.data[position].logid}------$type---")
                        when(type){
                            0 ->{
                                ARouter.getInstance().build("/com/MCommissionDetailActivity")
                                    .withString("logId",adapter!!.data[position].logid)
                                    .navigation()
                            }
                            1 ->{
                                ARouter.getInstance().build("/com/MCourseCommissionDetailActivity")
                                    .withString("logId",adapter!!.data[position].logid)
                                    .navigation()
                            }
                        }
                    }
                }
                // Taps on the amount or type views inside a row follow the same rules as a tap on
                // the row itself.
                adapter?.setOnItemChildClickListener { _, view, position ->
                    when (view.id) {
                        R.id.tv_commission_record_num, R.id.tv_commission_record_type ->{
                            if (adapter!!.data[position].logid.isNullOrBlank()){
                                return@setOnItemChildClickListener
                            }else{
                                println("-1---getAdapter()!!.data[position].logid-------${adapter!!.data[position].logid}-----$type----")
                                when(type){
                                    0 ->{
                                        ARouter.getInstance().build("/com/MCommissionDetailActivity")
                                            .withString("logId",adapter!!.data[position].logid)
                                            .navigation()
                                    }
                                    1 ->{
                                        ARouter.getInstance().build("/com/MCourseCommissionDetailActivity")
                                            .withString("logId",adapter!!.data[position].logid)
                                            .navigation()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Page 1 replaces all existing rows, so a refresh drops older pages.
            adapter?.setNewData(data.data as MutableList<CommisRecordBean>)
        } else {
            // A null or empty later page ends loading and appends nothing.
            if ((data.data as Collection<*>?)?.isEmpty() != false) {
                loadFinish()
                return
            }
            adapter?.addData(data.data as Collection<CommisRecordBean>)
        }
    }


    /**
     * Builds sticky group headers and attaches them to the list. Headers are grouped by each row's
     * bigTime.
     */
    private fun setDecoration(){
        val result = PowerfulStickyDecoration.Builder
            .init(object : PowerGroupListener {
                override fun getGroupName(position: Int): String? {
                    //获取组名，用于判断是否是同一组
                    return if (adapter != null && adapter!!.data.size > position) {
                        adapter!!.data[position].bigTime
                    } else null

                }

                override fun getGroupView(position: Int): View? {
                    //获取自定定义的组View
                    if (adapter == null || adapter!!.data.size <= position) {
                        return null//如果大于你设置的位置就隐藏
                    }
                    // Passing the RecyclerView as parent with attachToRoot false lets the header
                    // use the parent's layout params without being added to it.
                    val view = layoutInflater.inflate(R.layout.mine_commission_record_item_group, findViewById<RecyclerView>(R.id.common_recycler),false)// 这里的布局照常的填自己的布局就好了，可以显示数据什么的，和RecyclerView的item没什么差别
                    // The header shows bigTime at 18dp in bold, then a second line. For example,
                    // reve "10" and depo "5" give "收益：¥10  提现：¥5".
                    val spannable = TvUtils.create()
                            .addSsbSizeColorAndBold(adapter!!.data[position].bigTime,UtilHelper.dip2px(mActivity,18f),mActivity!!.resources.getColor(R.color.c_33))
                                            .addSsb("\n收益：¥"+adapter!!.data[position].reve+"  "+"提现：¥"+adapter!!.data[position].depo)
                    spannable.showIn(view.findViewById(R.id.tv_commission_record_time))
                    return view
                }
            })
            .setGroupHeight(UtilHelper.dip2px(mActivity, 64f))//设置高度
            .setGroupBackground(Color.parseColor("#f2f2f7"))//颜色
            .setDivideColor(Color.parseColor("#CCCCCC"))//分割线颜色
            .setDivideHeight(UtilHelper.dip2px(mActivity, 0f))  //分割线高度，粘性布局的背景高度，盖在下面的
            .setStrongReference(true)
            .build()
//用recyclerView添加ItemDecoration
        val recyclerView = findViewById<RecyclerView>(R.id.common_recycler)
        // The non-null assertion throws if the builder returned null.
        recyclerView.addItemDecoration(result!!)
    }
    override fun click(v: View) {

    }
}
