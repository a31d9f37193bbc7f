/*
 * Shows a paged list of added users, fetched through CEOAddUserPresenter, with a sort menu and,
 * depending on the extras, a search button or a month picker in the title bar. The generated
 * injector fills title, date_type and the three ids from the intent. When all three ids are 0 the
 * unscoped list request is used, otherwise the regional one. startRequest loads the list and the
 * sort options, and results arrive through setListResultData and setFiltrateData. Sorting or
 * picking a month changes rank or date, resets page to 1 and requests again.
 */
package com.xf.activity.ui.ceo

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.classic.common.MultipleStatusView
import com.xf.activity.R
import com.xf.activity.base.BaseListActivity
import com.xf.activity.bean.CEOFiltrateBean
import com.xf.activity.bean.CEOUserListBean
import com.xf.activity.mvp.contract.CEOAddUserContract
import com.xf.activity.mvp.presenter.CEOAddUserPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.ceo.adapter.CeoAddUserAdapter
import com.xf.activity.util.DialogHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.util.WheelPickerDialogUtil

class CEOAddUserActivity : BaseListActivity<CEOAddUserPresenter, CeoAddUserAdapter>()
        , CEOAddUserContract.View<CEOUserListBean> {

    @JvmField
    var title: String? = ""
    @JvmField
    var date_type: String? = ""
    @JvmField
    var sheng_id = 0
    @JvmField
    var shi_id = 0
    @JvmField
    var qu_id = 0
    /**
     * Set only by the month picker, as year-month text; empty until then.
     */
    private  var date : String? = ""
    /**
     * Sent as the sort key with every list request, and replaced by the chosen option's rank.
     */
    var rank : String = "all"
    /**
     * filterMenu holds the names of filtrateData in the same order, so one menu position indexes
     * both lists.
     */
    var filtrateData : ArrayList<CEOFiltrateBean> = ArrayList()
    var filterMenu : ArrayList<String> = ArrayList()


    /**
     * Creates and attaches the presenter at construction time.
     */
    init {
        mPresenter = CEOAddUserPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
              // A non-blank title takes priority and turns the right bar image into a search
              // button; otherwise the title comes from date_type.
              if(!title.isNullOrBlank()){
                  initDefaultTitle(title!!)
                  findViewById<ImageView>(R.id.bar_right_image).setImageResource(R.mipmap.icon_search)
              }else{
                  if(!date_type.isNullOrBlank()){
                      // Any other date_type value leaves the title unset here.
                      when(date_type){
                          "today"->{
                              initDefaultTitle("今日新增")
                          }
                          "thisweek"->{
                              initDefaultTitle("本周新增")
                          }
                          "thismonth"->{
                              initDefaultTitle("本月新增")
                              // Only the monthly view shows the calendar button, which opens the
                              // month picker in click.
                              ViewUtils.visibility(findViewById<ImageView>(R.id.bar_right_image), true)
                                  .setImageSrc(findViewById<ImageView>(R.id.bar_right_image), R.mipmap.icon_calendar)

                          }
                      }

                  }
              }

        initDefaultRefreshLayout()
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        // All three ids at 0 means the unscoped request; any non-zero id selects the regional
        // request.
        if(sheng_id==0&&shi_id==0&&qu_id==0){
            mPresenter?.getAddUserList(date_type, date, page, rank)
        }else{
            // Regional lists fall back to the past year when no period is given
            mPresenter?.getRegionAddUserList(sheng_id,shi_id,qu_id,if(date_type.isNullOrBlank()) "pastyear" else date_type, date, page, rank)
        }

    }

    /**
     * Unlike getPagedData, this uses the current page field and also asks for the sort options.
     */
    override fun startRequest() {
        if(sheng_id==0&&shi_id==0&&qu_id==0){
            mPresenter?.getAddUserList(date_type,date,page,rank)
        }else{
            mPresenter?.getRegionAddUserList(sheng_id,shi_id,qu_id,if(date_type.isNullOrBlank()) "pastyear" else date_type, date, page, rank)
        }
        mPresenter?.ceo_filtrate()
    }

    /**
     * Expects data.data to be non-null; a null throws at the first !!.
     */
    override fun setListResultData(data: BaseResponse<CEOUserListBean>) {
        ViewUtils.visibility(findViewById<RecyclerView>(R.id.common_recycler), true)
        // Page 1 replaces the list; an empty first page shows the empty state and hides the list
        // instead.
        if (page == 1) {
            if (data.data!!.items.isNullOrEmpty()) {
                findViewById<MultipleStatusView>(R.id.multipleStatusView).showEmpty()
                ViewUtils.visibility(findViewById<RecyclerView>(R.id.common_recycler), false)
                return
            }
                // The adapter and its click handler are created once, on the first non-empty first
                // page.
                if (null == adapter) {
                    findViewById<RecyclerView>(R.id.common_recycler)?.adapter = setAdapter(CeoAddUserAdapter())
                    // Opens the member detail screen with the tapped row's uid as "id" and flag
                    // "2".
                    adapter?.setOnItemClickListener { _, _, position ->
                        ARouter.getInstance().build("/com/MMemberDetailActivity").withString("id",
                                this@CEOAddUserActivity.adapter!!.data[position].uid.toString()).withString(
                                "flag", "2").navigation()

                    }
                }

            adapter?.setNewData(data.data!!.items)

        } else {
            // Later pages are appended only when they have items.
            if (!data.data!!.items.isNullOrEmpty()) {
                adapter?.addData(data.data!!.items!!)
            }
        }
        // A missing has_more_page counts as no more pages.
        loadFinish(false, data.data!!.has_more_page ?: false)
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.tv_sort -> {
                mActivity?.let { activity ->
                DialogHelper.showSelectDialog(activity,filterMenu,object : DialogHelper.SelectItemListener{
                    override fun clickPosition(position: Int) {
                        // Picking the sort already shown does nothing; otherwise the list restarts
                        // at page 1 with the new rank, without refetching the sort options.
                        if(findViewById<TextView>(R.id.tv_sort).text!=filtrateData[position].name){
                            page = 1
                            rank = filtrateData[position].rank.toString()
                            findViewById<TextView>(R.id.tv_sort).text = filtrateData[position].name
                            if(sheng_id==0&&shi_id==0&&qu_id==0){
                                mPresenter?.getAddUserList(date_type,date,page, rank)
                            }else{
                                mPresenter?.getRegionAddUserList(sheng_id,shi_id,qu_id,if(date_type.isNullOrBlank()) "pastyear" else date_type, date, page, rank)
                            }

                        }
                    }
                })
                }


            }

            R.id.bar_right_image -> {
                if(!title.isNullOrBlank()){
                    ARouter.getInstance().build("/com/MemberSearchActivity")
                        .withInt("sheng_id",sheng_id)
                        .withInt("shi_id",shi_id)
                        .withInt("qu_id",qu_id)
                        .navigation()
                }else{
                    // With no title, the right button opens a two-wheel year and month picker.
                    WheelPickerDialogUtil.showTwoWheelPicker(mActivity!!, WheelPickerDialogUtil.getCEOYEAR(), WheelPickerDialogUtil.getCEOMONTH(), object :
                        WheelPickerDialogUtil.TwoWheelListener {
                        override fun onOk(year: String, month: String) {
                            // A one-digit month such as 5 becomes 05, so the value reads year-05.
                            date = "$year-${if(month.length==1)"0$month" else month}"
                            // Later requests send cust_month together with the picked date;
                            // startRequest also refetches the sort options.
                            date_type = "cust_month"
                            page = 1
                            startRequest()
                        }
                    })
                }

            }
        }
    }

    override fun setFiltrateData(data: BaseResponse<ArrayList<CEOFiltrateBean>>) {
         // Options without a name are dropped, so the menu and filtrateData stay index-aligned.
         filtrateData = ArrayList(data.data!!.filter { it.name != null })
       filterMenu.clear()
       filtrateData.forEach {
           it.name?.let { name -> filterMenu.add(name) }
       }
    }

    override fun getLayoutId(): Int {
      return R.layout.activity_c_e_o_active_user_list
    }


}
