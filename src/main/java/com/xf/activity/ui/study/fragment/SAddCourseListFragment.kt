/*
 * Shows a paged list of courses in the common recycler layout, loaded through
 * SAddCourseListPresenter either from a company endpoint when isStaff is true or from a general
 * one keyed by personBarId. Results for page 1 create or replace the adapter's data, and later
 * pages are appended. Tapping a row flips its isCheck flag between "0" and "1" and posts a
 * BuyAddCourseEvent or an AddCourseEvent, while an incoming CancelCourseEvent flips the matching
 * row the same way. EventBus registration in initUI and unregistration in onDestroy bracket the
 * period in which those events reach this fragment.
 */
package com.xf.activity.ui.study.fragment

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseListContract
import com.xf.activity.base.BaseListFragment
import com.xf.activity.bean.PersonBarBean
import com.xf.activity.bean.event.AddCourseEvent
import com.xf.activity.bean.event.BuyAddCourseEvent
import com.xf.activity.bean.event.CancelCourseEvent
import com.xf.activity.mvp.presenter.SAddCourseListPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.adapter.SelectCourseNewAdapter
import com.xf.activity.util.LogUtil
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import kotlinx.android.synthetic.main.common_recycler_layout.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 添加课程列表
 */
class SAddCourseListFragment  : BaseListFragment<SAddCourseListPresenter, SelectCourseNewAdapter>(),
    BaseListContract.View<List<PersonBarBean.Course>> {

    var personBarId = ""   //列表数据 页面参数
    /**
     * Only a value of true counts; null and false both select the add-course behaviour in the
     * layout choice and the tap routing.
     */
    var isMineCourse:Boolean?=false   //true 我已添加的课程列表 false 添加课程列表
    var isStaff:Boolean?=false
    var comid:String?=""
    var tel:String?=""
    /**
     * Sent with company requests, and together with isMineCourse == false a value of "2" sends
     * taps as BuyAddCourseEvent instead of AddCourseEvent.
     */
    var type="1"
    var isBuyedMaster=false
    companion object {
        //公共页面
        fun newInstance(id: String,isStaff:Boolean?=false,comid:String?="",tel:String?="",isMineCourse:Boolean?=false,type:String , isBuyedMaster:Boolean=false ): SAddCourseListFragment {
            // The arguments are copied straight onto the public fields, so callers that omit the
            // optional flags get false and empty strings.
            val fragment = SAddCourseListFragment()
            fragment.personBarId = id
            fragment.isMineCourse = isMineCourse
            fragment.isStaff = isStaff
            fragment.comid = comid
            fragment.tel = tel
            fragment.type = type
            fragment.isBuyedMaster = isBuyedMaster
            return fragment
        }
    }



    /**
     * The presenter is created and attached at construction, so it already exists when lazyLoad or
     * getPagedData first runs.
     */
    init {
        mPresenter = SAddCourseListPresenter()
        mPresenter?.attachView(this) //关联view implements IBaseView
    }

    /**
     * Finds the first row whose courseid equals the event's courseId and toggles it, so "0"
     * becomes "1" and any other value becomes "0". The loop stops at that row, and nothing changes
     * if no row matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCancelCourseEvent(it: CancelCourseEvent) {
        if (adapter != null) {

            //修改【我的数据】
            for (i in 0 until  adapter!!.data.size){
                if (it.courseId ==  adapter!!.data[i].courseid){
                    if (adapter!!.data[i].isCheck =="0"){
                        adapter!!.data[i].isCheck ="1"
                    }else{
                        adapter!!.data[i].isCheck="0"
                    }
                    adapter!!.notifyItemChanged(i)
                    break
                }
            }
        }
    }

    @Override
    override fun initUI() {

        // Must stay paired with the unregister in onDestroy, because subscriber methods are only
        // delivered while the fragment is registered.
        EventBus.getDefault().register(this) //eventbus 注册

        initDefaultRefreshLayout() //调用 RefreshLayout,
    }

    /**
     * 终点Api接口请求数据
     */

    @Override
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        // A null isStaff takes the general branch, the same as false. Missing comid or tel values
        // are sent as empty strings.
        if(isStaff==true){
            mPresenter?.getCompanyListData(personBarId,comid?:"",tel?:"",page, type)  //调接口请求数据
        }else{
            mPresenter?.getListData(personBarId, page) //调接口请求数据
        }
    }

    //在当前 Fragment 中实现懒加载, 此处使用的是懒加载抽象父类
    override fun lazyLoad() {
        // Uses the fragment's current page field, unlike getPagedData, which is given its page as
        // an argument.
        if(isStaff==true){
            mPresenter?.getCompanyListData(personBarId,comid?:"",tel?:"", page, type)  //调接口请求数据
        }else{

            mPresenter?.getListData(personBarId, page) //调接口请求数据
        }
    }

    @Override
    override fun setListResultData(data: BaseResponse<List<PersonBarBean.Course>>) {

        ViewUtils.visibility(common_recycler, true)
        // A null or empty first page shows the empty state and hides the list. For example, a
        // first response with no courses leaves the recycler invisible.
        if (page == 1) {
            if (data.data == null || data.data!!.isEmpty()) {//设置暂无数据
                multipleStatusView.showEmpty()
                ViewUtils.visibility(common_recycler, false)
            } else {

                // The adapter, footer and click listener are created only once, and later page-1
                // results go through setNewData so the listener set up here stays in place.
                if (adapter == null) {

                    // The "mine" item layout is used only when isMineCourse is true and
                    // isBuyedMaster is false.
                    common_recycler?.adapter = setAdapter(
                        SelectCourseNewAdapter(
                            if(isMineCourse==true&&!isBuyedMaster)R.layout.study_activity_add_course_list_mine_item else R.layout.study_activity_add_course_list_item,
                            data.data!!,
                            isMineCourse == true
                        )
                    )

                    UtilHelper.inflate(activity!!, R.layout.footer_empty_view, common_recycler)
                        .let {
                            adapter!!.addFooterView(it)

                        }

                    adapter?.onItemClickListener =
                        BaseQuickAdapter.OnItemClickListener { _, _, position ->
                            LogUtil.i("BuyAddCourseEvent","${isMineCourse}\t${type}")
                            // For the add list with type "2", a tap only toggles the row and posts
                            // a BuyAddCourseEvent, and no server call is made.
                            if(isMineCourse==false&&type=="2"){
                                if (adapter!!.data[position].isCheck =="0"){
                                    adapter!!.data[position].isCheck ="1"
                                    //eventbus
                                    EventBus.getDefault().post(BuyAddCourseEvent(adapter!!.data[position],true))
                                }else{
                                    adapter!!.data[position].isCheck="0"
                                    //eventbus
                                    EventBus.getDefault().post(BuyAddCourseEvent(adapter!!.data[position],false))
                                }
                                adapter!!.notifyItemChanged(position)
                            }else{
                                if (adapter!!.data[position].isCheck =="0"){
                                    adapter!!.data[position].isCheck ="1"
                                    //eventbus
                                    EventBus.getDefault().post(AddCourseEvent(adapter!!.data[position],true))
                                }else{
                                    adapter!!.data[position].isCheck="0"
                                    //eventbus
                                    EventBus.getDefault().post(AddCourseEvent(adapter!!.data[position],false))
                                }
                                adapter!!.notifyItemChanged(position)
                                // For staff, every tap calls checkCourse with "1", whichever way
                                // isCheck was just flipped.
                                if(isStaff==true){
                                    mPresenter?.checkCourse(comid?:"",adapter!!.data[position].courseid?:"","1",tel?:"")
                                }
                            }
                        }

                } else {
                    adapter?.setNewData(data.data)
                }
            }
        } else {
            // An empty later page ends the loading state and returns, so addData is never called
            // with null.
            if (data.data.isNullOrEmpty()) {
                loadFinish()
                return
            }
            adapter?.addData(data.data!!)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.common_recycler_layout

    }

    override fun initListener() {
    }

    override fun onClick(v: View) {
    }

    /**
     * 取消订阅
     */
    override fun onDestroy() {
        super.onDestroy()
        // Stops delivery of CancelCourseEvent once the fragment is destroyed.
        EventBus.getDefault().unregister(this)

    }


}
