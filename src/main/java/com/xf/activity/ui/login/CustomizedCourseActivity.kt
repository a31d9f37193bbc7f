/*
 * Drives a course-customization screen. startRequest asks the presenter for data for the stored
 * uid. setResultData turns the three returned groups into ChannelBean lists, and setData builds a
 * three-column grid whose ChannelAdapter shares those lists and likeList by reference. The adapter
 * works with an ItemTouchHelper for dragging. The finish button sends likeList as a JSON array,
 * and both a successful submit and the skip button route to /com/MainActivity and close this
 * screen.
 */
package com.xf.activity.ui.login

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.classic.common.MultipleStatusView
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.ChannelBean
import com.xf.activity.bean.CustomizedCourseBean
import com.xf.activity.iface.ItemDragHelperCallback
import com.xf.activity.mvp.contract.CourseCustomizedContract
import com.xf.activity.mvp.presenter.CourseCustomizedPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.ChannelAdapter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.view.WrapContentLinearLayoutManager

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CustomizedCourseActivity() : BaseActivity<CourseCustomizedPresenter>(),CourseCustomizedContract.View {
    private var cyTitle: String? = null
    private var glTitle: String? = null
    private var yxTitle: String? = null
    /**
     * Starts empty and is filled only through the ChannelAdapter that receives it, so submit
     * serializes whatever the adapter has put there by then.
     */
    private val likeList = ArrayList<ChannelBean>()
    /**
     * setResultData appends to these three lists without clearing them.
     */
    private val cyList = ArrayList<ChannelBean>()
    private val glList = ArrayList<ChannelBean>()
    private val yxList = ArrayList<ChannelBean>()
    private var cyData = ArrayList<CustomizedCourseBean.Data1>()
    private var glData = ArrayList<CustomizedCourseBean.Data2>()
    private var yxData = ArrayList<CustomizedCourseBean.Data3>()

    /**
     * The presenter is created and attached at construction, so it exists before initUI or
     * startRequest can call it.
     */
    init {
        mPresenter = CourseCustomizedPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        val barTite = findViewById<TextView>(R.id.bar_title)
        barTite.text = "课程定制"
        val barSubmit = findViewById<TextView>(R.id.bar_submit)
        barSubmit.text = "跳过"
        val back_button = findViewById<ImageView>(R.id.back_button)
        // The back button is hidden, and onKeyDown swallows the back key, so skip and finish are
        // the ways off this screen.
        back_button.visibility = View.INVISIBLE
        mLayoutStatusView = findViewById<MultipleStatusView>(R.id.multipleStatusView)

        val mRefreshLayout = findViewById<RefreshLayout>(R.id.mRefreshLayout)
        mRefreshLayout.isEnabled = false

    }

    override fun startRequest() {
        mPresenter?.getCourseCustomized(SPUtils.getUid())
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.back_button -> this.finish()
            R.id.bar_submit -> {
                getMARouter().build("/com/MainActivity").navigation()
                finish()
            }
            R.id.finish_button -> submit()
        }

    }

    override fun showLoading() {
        // The full-screen loading state appears only when isRefresh() reports true; otherwise
        // loading is not shown here.
        if (isRefresh()) {
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showLoading()
        }
    }

    override fun dismissLoading() {
        findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // A toast is shown in both cases, then NETWORK_ERROR selects the no-network view and any
        // other code selects the generic error view.
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showNoNetwork()
        } else {
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showError()
        }
    }

    override fun setResultData(data: BaseResponse<CustomizedCourseBean>) {
        cyTitle = data.data?.pname1
        glTitle = data.data?.pname2
        yxTitle = data.data?.pname3
        // The !! operators throw NullPointerException if the response body or any of the three
        // groups is null.
        this.cyData = data.data?.data1!!
        this.glData = data.data?.data2!!
        this.yxData = data.data?.data3!!


        // Each source item maps to a ChannelBean of fid, fname and type in source order, so three
        // data1 entries yield three more cyList entries.
        for (i in cyData.indices) {
            cyList.add(ChannelBean(cyData[i].fid, cyData[i].fname, cyData[i].type))
        }
        for (i in glData.indices) {
            glList.add(ChannelBean(glData[i].fid, glData[i].fname, glData[i].type))
        }
        for (i in yxData.indices) {
            yxList.add(ChannelBean(yxData[i].fid, yxData[i].fname, yxData[i].type))
        }


        // Must run after the titles and lists are filled, because the adapter takes the titles
        // with !! and the lists as they stand.
        setData()
    }

    override fun setSubmitResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast("课程定制成功!")
        getMARouter().build("/com/MainActivity").navigation()
        finish()
    }

    /**
     * Each likeList entry becomes an object with fid, fname and type. If a put throws, the later
     * puts for that entry are skipped, but the partly filled object is still added. An empty
     * likeList sends "[]".
     */
    private fun submit() {
        val array = JSONArray()
        for (i in likeList.indices) {
            val jsonObject = JSONObject()
            try {
                jsonObject.put("fid", likeList[i].fid)
                jsonObject.put("fname", likeList[i].fname)
                jsonObject.put("type", likeList[i].type)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            array.put(jsonObject)
        }
        mPresenter?.submitCourseCustomized(SPUtils.getUid(), array.toString())

    }

    private fun setData() {

        // grid with 3 columns
        val manager = WrapContentLinearLayoutManager(this, 3)

        val common_recycler = findViewById<RecyclerView>(R.id.common_recycler)
        common_recycler.layoutManager = manager
        val mCallback = ItemDragHelperCallback()

        // The same helper is handed to the adapter so the adapter can start drags on its own
        // items.
        val helper = ItemTouchHelper(mCallback)
        helper.attachToRecyclerView(findViewById<RecyclerView>(R.id.common_recycler))

        val adapter = ChannelAdapter(findViewById(R.id.finish_button), this, helper, likeList, cyList, glList, yxList, cyTitle!!, glTitle!!, yxTitle!!)

        // Title rows span all 3 columns, content cells take 1, and any other view type gets 0. For
        // example, a title followed by four content items lays out as a full-width title row, a
        // row of three cells, then a row with one cell.
        manager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val viewType = adapter.getItemViewType(position)
                return if (viewType == ChannelAdapter.MY_TITLE || viewType == ChannelAdapter.C_TITLE || viewType == ChannelAdapter.G_TITLE || viewType == ChannelAdapter.Y_TITLE) {
                    3
                } else if (viewType == ChannelAdapter.MY_CONTENT || viewType == ChannelAdapter.C_CONTENT || viewType == ChannelAdapter.G_CONTENT || viewType == ChannelAdapter.Y_CONTENT) {
                    1
                } else {
                    0
                }
            }
        })

        common_recycler.adapter = adapter

        adapter.setOnMyChannelItemClickListener(object : ChannelAdapter.OnMyChannelItemClickListener {
            override fun onItemClick(v: View, position: Int) {

            }
        })

    }

    override fun getLayoutId(): Int {
        return R.layout.login_activity_course_customized
    }


    // consumes the back key only; other keys are not handled
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true for back without calling super keeps the activity open. Other keys return
        // false here and are not passed to the superclass.
        return keyCode == KeyEvent.KEYCODE_BACK

    }
}
