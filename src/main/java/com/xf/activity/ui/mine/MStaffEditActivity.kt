/*
 * Edits one staff sub-account: it loads the account's details and a department list through the
 * presenter, fills the form, and lets the user change name, position, avatar, department and the
 * manage flag before saving. A saved "refStaff" flag links screens. initUI sets it to "false", and
 * a successful save or course deletion sets it to "true", so onStart reloads the details when it
 * is set. Both deletions go through one shared confirmation dialog, whose type argument chooses
 * between deleting the account and deleting one course. Deleting the account also posts EventBus
 * events to other screens.
 */
package com.xf.activity.ui.mine

import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.LinearLayout

import com.ccr.achengdialoglibrary.animation.Base.BaseAnimatorSet
import com.ccr.achengdialoglibrary.animation.BounceEnter.BounceEnter
import com.ccr.achengdialoglibrary.animation.ZoomExit.ZoomOutExit
import com.ccr.achengdialoglibrary.dialog.listerner.OnButtonClickListener
import com.ccr.achengdialoglibrary.dialog.widget.dialog.NormalDialog
import com.ccr.achenglibrary.photopicker.activity.CCRPhotoPickerActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.DepartmentBeanItem
import com.xf.activity.bean.StaffEditInfoBean
import com.xf.activity.bean.event.DelStaffRefreshEvent
import com.xf.activity.bean.event.FinishActivityEvent
import com.xf.activity.bean.event.RefreshActivityEvent
import com.xf.activity.mvp.contract.StaffEditContract
import com.xf.activity.mvp.presenter.StaffEditPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.adapter.AuthorCourseEditAdapter
import com.xf.activity.ui.adapter.SelectDepartmentAdapter
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.LogUtil
import com.xf.activity.util.PhotoHelper
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.CustomProgressDialog

import kotlinx.android.synthetic.main.mine_activity_edit_subaccount.*

import org.greenrobot.eventbus.EventBus

import pub.devrel.easypermissions.EasyPermissions

/**
 * View side of StaffEditContract; the presenter answers through the set*ResultData callbacks,
 * showLoading, dismissLoading and showError.
 */
class MStaffEditActivity : BaseActivity<StaffEditPresenter>(), StaffEditContract.View {
    /**
     * Read from the "id" extra; saving and both deletions unwrap it with !!, so those paths need
     * the extra to have been present.
     */
    private var staffId: String? = null
    /**
     * Course limit kept as text and parsed with toInt wherever it is compared, so a null or
     * non-numeric value throws there.
     */
    private var authnumber: String? = null
    /**
     * Stays null until setListResultData receives a non-empty list, which is why the department
     * tap requests the list again when this is null.
     */
    private var departments: BaseResponse<List<DepartmentBeanItem>>? = null
    private var authorCourseEditAdapter: AuthorCourseEditAdapter? = null
    /**
     * Courses now on the account; it is sent to the course picker as "select" and indexed when a
     * course is deleted.
     */
    private var finalData = ArrayList<StaffEditInfoBean.AuthData>()
    /**
     * Index of the course waiting for deletion: delDialog sets it just before delCourse, and
     * setDelCourseResultData removes that entry.
     */
    private var currentPosition = -1
    /**
     * "0" means off; the toggle only switches between "0" and "1", but any other server value also
     * counts as on.
     */
    private var is_manage = "0"
    private var department_id = ""
    private var deDialog: NormalDialog? = null
    /**
     * Base64 text of the picked avatar; it stays null until a photo is chosen in onActivityResult.
     */
    private var img: String? = null


    /**
     * The presenter is created and attached when the activity object is built, so it already
     * exists when initUI and startRequest run.
     */
    init {
        mPresenter = StaffEditPresenter()
        mPresenter?.attachView(this)
    }

    /**
     * Sets refStaff to "false" so that only a later save or course deletion marks the details as
     * stale.
     */
    override fun initUI() {
        //初始化
        saveData("refStaff", "false")
        if (intent.hasExtra("id")) {
            staffId = intent.getStringExtra("id")
        }
        bar_title.text = "账号编辑"
        bar_submit.text = "删除"
        mLayoutStatusView = multipleStatusView
        mRecyclerView.isNestedScrollingEnabled = false
        mRecyclerView.isFocusable = false
    }

    /**
     * Both the staff details and the department list are requested together; the department list
     * is cached when it arrives.
     */
    override fun startRequest() {
        //开始网络请求
        mPresenter?.getStaffDetail(staffId.toString())
        mPresenter?.getList(3)
    }

    override fun onStart() {
        super.onStart()
        // With isRefresh set to false, showLoading does not switch multipleStatusView to its
        // loading state, so this reload happens without the full-screen loader.
        if (getData("refStaff") == "true") {
            isRefresh = false
            mPresenter?.getStaffDetail(staffId.toString())
        }
    }

    //点击
    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back -> {
                finish()
            }

            R.id.bar_submit -> {
                delDialog("你确定要删除这个子账号吗？", 1, 0)
            }

            //添加
            R.id.add_layout -> {
                // is_manage is passed as an int, so "1" becomes 1 and "0" becomes 0, together with
                // the current selection, the limit and the department.
                mARouter.build("/com/SAddCourseNewNewActivity").withBoolean("isStaff", true)
                    .withString("flag", "2")
                    .withString("num", authnumber)
                    .withString("id", staffId)
                    .withParcelableArrayList("select", finalData)
                    .withString("department_id", department_id)
                    .withInt("is_manage", if (is_manage != "0") 1 else 0)
                    .navigation()
            }

            R.id.tv_select_department -> {
                // The keyboard is closed first, then the panel list is rebuilt from the cache or
                // fetched again, and then the panel is toggled.
                closeKeyBord(name_edit as View, this)
                departments?.let {
                    setListResultData(it)
                } ?: run {
                    mPresenter?.getList(3)
                }

                // VISIBLE hides the panel and GONE shows it; INVISIBLE matches neither branch, so
                // nothing changes.
                when (place_layout.visibility) {
                    View.VISIBLE -> {
                        UtilHelper.isShow(this, place_layout, false)
                    }
                    View.GONE -> {
                        UtilHelper.isShow(this, place_layout, true)
                    }
                }
            }
            R.id.tv_allow_department -> {
                is_manage = if (is_manage == "0") {
                    "1"
                } else {
                    "0"
                }
                setManagerStatus(is_manage)
            }
            R.id.bottom_layout ->{
                UtilHelper.isShow(this, place_layout, false)
            }
            R.id.photoLayout ->{
                LogUtil.d("Tobin", MyApplication.takePhotoDir.toString())
                // Both storage and camera permissions are needed; without them the same
                // requestCode is used to ask, and the picker's result comes back to
                // onActivityResult under that requestCode.
                val pers = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                if (EasyPermissions.hasPermissions(this, *pers)) {
                    startActivityForResult(
                        CCRPhotoPickerActivity.newIntent(
                            this,
                            MyApplication.takePhotoDir,
                            1,
                            null,
                            false
                        ),
                        requestCode
                    )
                } else {
                    EasyPermissions.requestPermissions(
                        this,
                        mActivity!!.getString(R.string.photo_select_permission),
                        requestCode,
                        *pers
                    )
                }
            }
            R.id.bar_save -> {
                // The progress dialog is closed by setEditResultData on success or by showError on
                // failure.
                CustomProgressDialog.showLoading(this,"正在保存。。。")
                mPresenter?.editStaff(staffId!!,name_edit.text.toString(),position_edit.text.toString(),img,department_id,is_manage)
            }
        }
    }


    /**
     * isRefresh controls the status view: a silent reload from onStart skips the loader.
     */
    override fun showLoading() {
        //显示加载
        if (isRefresh)
            multipleStatusView?.showLoading()
    }

    override fun dismissLoading() {
        //隐藏加载
        multipleStatusView?.showContent()
    }


    override fun showError(errorMsg: String, errorCode: Int) {
        //显示错误信息
        CustomProgressDialog.stopLoading()
        ToastUtils.showCustomToast(errorMsg)
    }

    override fun setEditResultData(data: BaseResponse<Any>) {
        //编辑信息
        CustomProgressDialog.stopLoading()
        ToastUtils.showCustomToast(data.message)
        // Marks the details as stale before finishing, for a screen that checks refStaff when it
        // starts.
        saveData("refStaff","true")
        finish()
    }

    /**
     * Closes the detail screen, refreshes the member manager, and sends the deleted id to any
     * listener that keeps its own copy of the list.
     */
    override fun setDelResultData(data: BaseResponse<Any>, id: String) {
        //删除信息
        ToastUtils.showCustomToast(data.message)
        EventBus.getDefault().post(FinishActivityEvent(MStaffDetailActivity::class.java.simpleName))
        EventBus.getDefault().post(RefreshActivityEvent(MMemberManagerActivity::class.java.simpleName))
        EventBus.getDefault().post(DelStaffRefreshEvent(id))
        finish()
    }

    /**
     * authData and authnumber must not be null here. For example, with authnumber "3", two courses
     * show the add row and three courses hide it.
     */
    override fun setResultData(data: BaseResponse<StaffEditInfoBean>) {
        //获取子账户详情
        finalData = data.data.authData!!
        data.data.avart?.let {
            GlideHelper.load(MyApplication.context, it, iv_head, GlideHelper.TYPE_CIRCLE)
        }
        name_edit?.setText(data.data.realname)
        phone_text?.setText(data.data.tel)
        position_edit?.setText(data.data.position)
        authnumber = data.data.authnumber
        if (data.data.authData!!.size < data.data.authnumber!!.toInt()) {
            add_layout.visibility = View.VISIBLE
        } else {
            add_layout.visibility = View.GONE
        }
        setData(data.data.authData!!)
        department_id = data.data.department_id
        ViewUtils.setText(tv_select_department, data.data.department_name)
        // A missing flag falls back to "0", which is off.
        is_manage = data.data.is_manage ?: "0"
        setManagerStatus(is_manage)
    }

    /**
     * The parameter shadows the field of the same name, so callers must pass the value they want
     * drawn.
     */
    private fun setManagerStatus(is_manage: String) {
        if (is_manage == "0") {
            tv_allow_department.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.mipmap.close_icon), null)
        } else {
            tv_allow_department.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.mipmap.open_icon), null)
        }
    }

    /**
     * A new layout manager and adapter are built on every details load. Row clicks do nothing;
     * only the cancel child view opens the delete dialog for that position.
     */
    private fun setData(data: ArrayList<StaffEditInfoBean.AuthData>) {
        val manager = LinearLayoutManager(mActivity)
        manager.orientation = LinearLayout.VERTICAL
        mRecyclerView.layoutManager = manager
        authorCourseEditAdapter = AuthorCourseEditAdapter(
            R.layout.mine_activity_enterprise_course_edit_item, data
        )
        mRecyclerView.adapter = authorCourseEditAdapter
        authorCourseEditAdapter?.notifyDataSetChanged()
        authorCourseEditAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {}
        }
        authorCourseEditAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                com.ccr.ccrecyclerviewlibrary.R.id.cancel -> {
                    delDialog("你确定要删除这个课程吗？", 2, position)

                }
            }
        }
    }

    override fun setDelCourseResultData(data: BaseResponse<Any>) {
        //删除课程
        ToastUtils.showCustomToast(data.message)
        saveData("refStaff","true")
        // An empty list skips removal. For example, with authnumber "3" and three courses,
        // deleting one leaves two, so the add row shows again.
        if (finalData.isNotEmpty()) {
            finalData.remove(finalData[currentPosition])
            authorCourseEditAdapter?.notifyDataSetChanged()
            // The add row comes back once fewer courses remain than authnumber allows, the same
            // check as in setResultData.
            if (finalData.size < authnumber!!.toInt()) {
                add_layout?.visibility = View.VISIBLE
            }
        }
    }

    override fun setListResultData(data: BaseResponse<List<DepartmentBeanItem>>) {
        // Null or empty data returns before caching, so departments stays null and the next
        // department tap fetches the list again.
        if(data!!.data.isNullOrEmpty()) return
        departments = data
        tv_select_title.text="请选择部门"
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayout.VERTICAL
        dialog_recycler.layoutManager = layoutManager
        val mAdapter =SelectDepartmentAdapter(R.layout.login_activity_country_item,data.data)
        dialog_recycler.adapter = mAdapter
        mAdapter.notifyDataSetChanged()
        // Picking a row sets the label and department_id, which the next save sends, and closes
        // the panel.
        mAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                tv_select_department.text = mAdapter.data[position].name
                department_id = mAdapter.data[position].did!!
                UtilHelper.isShow(this@MStaffEditActivity, place_layout as View, false)             }
        }
    }

    /**
     * One dialog is reused, and its button listeners are set again on each call, so the confirm
     * button acts on the latest type and position.
     */
    private fun delDialog(content: String?, type: Int, position: Int) {
        if (deDialog == null) {
            deDialog = NormalDialog(mActivity)
        }
        deDialog!!.content(content)
            .contentTextColor(Color.parseColor("#7d7d80"))
            .style(1)
            .titleTextSize(18f)
            .contentTextSize(14f)
            .titleTextColor(Color.parseColor("#323233"))
            .title("删除提示")
            .btnText("再想想", "确认")
            .btnTextColor(Color.parseColor("#999999"), Color.parseColor("#D5100A"))
            .btnTextSize(18f, 18f)
            .showAnim(BounceEnter() as BaseAnimatorSet)
            .dismissAnim(ZoomOutExit() as BaseAnimatorSet)
            .show()
        deDialog!!.setOnButtonClickListener(
            OnButtonClickListener {
                deDialog!!.dismiss()
            },
            OnButtonClickListener {
                deDialog!!.dismiss()
                // type 1 deletes the staff account, otherwise the course at position
                if (type == 1) {
                    mPresenter?.delStaff(staffId!!)
                } else {
                    currentPosition = position
                    // Uses the course id at that position in finalData; currentPosition keeps the
                    // index for the success callback.
                    mPresenter?.delCourse(staffId!!, finalData[position].courseid!!)
                }
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picker results leave img and the avatar unchanged.
        if (resultCode != RESULT_OK) {
            return
        }
        // Only results for this.requestCode are handled. The first selected image is used, and its
        // Base64 text is kept in img so the next save sends it.
        if (requestCode == this.requestCode) {
            val photo_list = CCRPhotoPickerActivity.getSelectedImages(data)
            LogUtil.i("onActivityResultM", photo_list[0])
            img = PhotoHelper.imgToBase64(photo_list[0])!!
            GlideHelper.load(MyApplication.context, photo_list[0], iv_head, GlideHelper.TYPE_CIRCLE)
        }
    }

    /**
     * This layout supplies the synthetic views used throughout, such as mRecyclerView,
     * place_layout and multipleStatusView.
     */
    override fun getLayoutId(): Int {
        //获取布局Id
        return R.layout.mine_activity_edit_subaccount
    }
}
