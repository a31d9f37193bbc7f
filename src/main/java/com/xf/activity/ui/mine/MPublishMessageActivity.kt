/*
 * Screen for composing and publishing an announcement to all staff, to chosen departments or to
 * chosen employees. The presenter is created at construction. startRequest asks it for the
 * department list, which comes back through setResultData and fills the department picker.
 * Departments are chosen in that picker and confirmed with tv_save, while employees are chosen on
 * another screen and returned through the "selectEmployee" broadcast. Both paths write receive_id,
 * which tv_publish checks against receive_type before sending. The presenter's publish result
 * comes back through publishMessage.
 */
package com.xf.activity.ui.mine

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.DepartmentBean
import com.xf.activity.bean.EmployeeBean
import com.xf.activity.mvp.contract.PublishMessageContract
import com.xf.activity.mvp.presenter.PublishMessagePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.mine.adapter.SelectDepartAdapter
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import kotlinx.android.synthetic.main.activity_m_publish_message.*

/**
 * 发布消息页面
 */
class MPublishMessageActivity : BaseActivity<PublishMessagePresenter>(),PublishMessageContract.View {

    // The presenter is built and attached here so that it already exists before initUI,
    // startRequest or any click calls through mPresenter.
    init {
        mPresenter = PublishMessagePresenter()
        mPresenter?.attachView(this)
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_m_publish_message
    }

    // The receiver registered here must stay paired with the unregisterReceiver call in onDestroy.
    // radio_1 is checked before the listener is attached, so radio_select stays 0 until the user
    // picks a radio.
    override fun initUI() {
        //标题
        bar_title.text = "消息公告"
        //注册广播
        registerReceiver(mSelectEmployeeReceiver, IntentFilter("selectEmployee"))
        //默认选择全部人员
        radio_1.isChecked = true
        //全部人员、选择部门、选择员工
        ra_group.setOnCheckedChangeListener { p0, p1 ->
            radio_select = p1
            // Switching to departments or employees clears receive_id, so ids chosen under the
            // other mode are not sent. Going back to radio_1 sets type 1, and publish then does
            // not check receive_id.
            when (p1) {
                R.id.radio_1 -> {
                    if (layout_select.visibility == View.VISIBLE) {
                        layout_select.visibility = View.GONE
                    }
                    receive_type = 1
                }
                R.id.radio_2 -> {
                    layout_select.visibility = View.VISIBLE
                    tv_select_tit.text = "选择部门"
                    tv_select.text = "请选择部门"
                    receive_type = 2
                    receive_id = ""
                }
                R.id.radio_3 -> {
                    layout_select.visibility = View.VISIBLE
                    tv_select_tit.text = "选择员工"
                    tv_select.text = "请选择员工"
                    receive_type = 3
                    receive_id = ""
                }
            }
        }
        //选择项目
        checkbox.setOnCheckedChangeListener { p0, p1 ->
            if (p1){
                layout_add.visibility = View.VISIBLE
            }else{
                layout_add.visibility = View.GONE
            }
        }
        //recyclerView
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                itemPosition: Int,
                parent: RecyclerView
            ) {
                super.getItemOffsets(outRect, itemPosition, parent)
            }

        })
        val manager = LinearLayoutManager(mActivity)
        manager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = manager

    }

    // The department list arrives asynchronously in setResultData.
    override fun startRequest() {
        //获取部门
        mPresenter?.getDepartment("582")
    }

    // Holds the view id of the checked radio, which the tv_select branch in click compares
    // against.
    var radio_select = 0
    // Both values are sent with every publish as strings. Nothing in this class changes them, so
    // they go out as "0" and "".
    var skip_type = 0
    var locData = ArrayList<DepartmentBean>()
    var locEmployeeData = ArrayList<EmployeeBean>()
    var selectDepart = ""
    var skip_id = ""
    // 1 means all staff, 2 means departments and 3 means employees. receive_id is a
    // comma-separated id list for types 2 and 3.
    var receive_type = 1
    var receive_id = ""

    override fun click(v: View) {
        when (v.id) {
            R.id.tv_add -> {
                ARouter.getInstance().build("/com/AddCrouseActivity").navigation()
            }
            R.id.iv_back -> {
                finish()
            }
            R.id.layout_select_depart -> {
                UtilHelper.isShow(this,layout_select_depart,false)
            }

            // With radio_1 checked, or before any radio change, this tap does nothing.
            R.id.tv_select -> {
                when (radio_select) {
                    R.id.radio_2 -> {
                        UtilHelper.isShow(this,layout_select_depart,true)
                    }
                    R.id.radio_3 -> {
                        println("-------员工------")
                        ARouter.getInstance().build("/com/SelectEmployeeActivity").navigation()
                    }
                }
            }
            R.id.tv_save -> {
                println("-------保存------")
                selectDepart = ""
                receive_id = ""
                // Rebuilds both strings from the current check flags. For example, checked
                // departments named A and B with ids "3" and "7" give selectDepart "A B " and
                // receive_id "3,7,", each with a trailing separator. An empty list leaves both
                // strings empty.
                for (i in 0 until locData.lastIndex + 1) {
                    if (locData[i].isCheck == true) {
                        selectDepart += locData[i].name + " "
                        receive_id += locData[i].id + ","
                    }
                }
                tv_select.text = selectDepart
                UtilHelper.isShow(this,layout_select_depart,false)
            }
            R.id.tv_cancel -> {
                println("-------取消------")
                UtilHelper.isShow(this,layout_select_depart,false)
            }
            // Validation runs in order: title, then content, then the recipient ids for type 2 or
            // 3. It stops at the first failure with a toast, so nothing is sent.
            R.id.tv_publish -> {
                val title = editTextTextPersonName.editableText.toString().trim()
                val details = editTextTextPersonName2.editableText.toString().trim()
                if (title.isBlank()) {
                    ToastUtils.showCustomToast("请先输入公告标题")
                    return
                }
                if (details.isBlank()) {
                    ToastUtils.showCustomToast("请先输入公告内容")
                    return
                }
                if (receive_type==2){
                    if (receive_id.isBlank()) {
                        ToastUtils.showCustomToast("请先选择部门")
                        return
                    }
                }

                if (receive_type==3){
                    if (receive_id.isBlank()) {
                        ToastUtils.showCustomToast("请先选择员工")
                        return
                    }
                }

                mPresenter?.publishMessage("582",title,details,
                    skip_type.toString(),skip_id,receive_type.toString(),receive_id)
                println("----------222-----$receive_id-----")
            }

        }
    }

    //部门列表接口回调
    override fun setResultData(data: BaseResponse<ArrayList<DepartmentBean>>) {
        // locData holds the same list object that is given to the adapter, so tv_save reads
        // whatever isCheck values are set on those beans.
        locData = data.data
        val adapter = SelectDepartAdapter(R.layout.select_depart_list_item, data.data)
        recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
        adapter.setOnItemClickListener { adapter, view, position ->
        }
    }

    //发布接口回调
    override fun publishMessage(data: BaseResponse<Any>) {
        // Only type "1" counts as success. The title and content fields are cleared then, and the
        // recipient selection is left as it was.
        when (data.type) {
            "1" -> {
                ToastUtils.showCustomToast("发布成功")
                editTextTextPersonName.text.clear()
                editTextTextPersonName2.text.clear()
            }
            else -> {
                ToastUtils.showCustomToast("对不起,发布失败！${data.message}")
            }
        }
    }

    //员工选择回调
    private val mSelectEmployeeReceiver = object : BroadcastReceiver() {
        // Replaces receive_id with the ids string from the employee screen. numb is used only in
        // the label, and it falls back to 0 when the extra is absent.
        override fun onReceive(context: Context?, intent: Intent) {
            if (intent.action == "selectEmployee") {
                val ids = intent.getStringExtra("ids").toString()
                val numb = intent.getIntExtra("numb", 0)
                println("------selectEmployee---------$ids----------$numb")
                receive_id = ids
                tv_select.text = "已选择${numb}名员工"
            }
        }

    }


    // Unregisters the receiver registered in initUI.
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(mSelectEmployeeReceiver)
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
    }
}
