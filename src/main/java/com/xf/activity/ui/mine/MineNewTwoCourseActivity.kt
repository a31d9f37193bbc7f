/*
 * Shows the user's courses in a HandyGridView and lets them reorder the courses by long-press
 * dragging while in edit mode. The presenter delivers courses to setResultData. That method
 * records the server order as a comma-joined id string in idsScr. It creates the drag adapter on
 * the first load and only swaps the adapter's data on later loads. Leaving edit mode rebuilds
 * idsCurrent from the adapter's current order and sends it to the presenter when it differs from
 * idsScr; removeItemSortSuccess then makes it the new baseline. Reloads come from EventBus refresh
 * events and from an "rfUpload" flag checked in onStart.
 */
package com.xf.activity.ui.mine

import android.content.Context
import android.view.View
import android.widget.TextView

import com.luck.picture.lib.PictureSelector
import com.xf.activity.R
import com.xf.activity.base.BaseShortActivity
import com.xf.activity.bean.MyCourseBean
import com.xf.activity.bean.event.MineCourseRefreshEvent
import com.xf.activity.mvp.contract.MyCourseContract
import com.xf.activity.mvp.presenter.MyCoursePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.mine.adapter.MyCourseNewDragAdapter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.handygridview.HandyGridView
import com.xf.activity.view.handygridview.listener.OnItemCapturedListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *@Description: 我的课程2
 */
class MineNewTwoCourseActivity : BaseShortActivity<MyCoursePresenter>(), MyCourseContract.View {

    var myCourseDragAdapter: MyCourseNewDragAdapter? = null//拖拽适配器
    /**
     * Baseline order as the server returned it, for example "3,7,9"; it is compared with
     * idsCurrent to decide whether a sort request is needed.
     */
    var idsScr: StringBuffer = StringBuffer()//最开始的id
    var idsCurrent: StringBuffer = StringBuffer()//拖拽后本次的id字符串
    var isEdit: Boolean = false

    init {
        // The presenter is created and bound to this view during construction, before any
        // lifecycle callback runs.
        mPresenter = MyCoursePresenter().apply { attachView(this@MineNewTwoCourseActivity) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: MineCourseRefreshEvent) {
        // Edit mode is left first, which may submit a pending reorder, and then page 1 is
        // reloaded.
        if (event.isRefresh) {
            isEditData(false)
            page = 1
            startRequest()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_mine_new_course
    }

    override fun initUI() {
        EventBus.getDefault().register(this)
        findViewById<TextView>(R.id.bar_title).text = "我的课程"
        mLayoutStatusCLView = findViewById(R.id.multipleStatusCLView)
        findViewById<TextView>(R.id.bar_submit).text = "编辑"
        // Dragging stays off until edit mode switches the grid to LONG_PRESS.
        findViewById<HandyGridView>(R.id.hgv_course).mode = HandyGridView.MODE.NONE
        findViewById<HandyGridView>(R.id.hgv_course).isAutoOptimize = false
    }

    override fun onStart() {
        super.onStart()
        // The flag is written back as "false" after the reload, so a later onStart reloads only if
        // something sets it to "true" again.
        if (getData("rfUpload") == "true") {//判断是否刷新列表
            mPresenter?.getMyCourse(SPUtils.getUid(), page, "10000")
            saveData("rfUpload", "false")
        }
    }

    override fun startRequest() {
        mPresenter?.getMyCourse(SPUtils.getUid(), page, "10000")
    }


    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back -> finish()
            R.id.add_lay -> mARouter.build("/com/MUploadCourseActivity").navigation()
            R.id.bar_submit -> {//编辑
                isEditData(!isEdit)
            }
        }
    }

    private fun isEditData(isEdit: Boolean) {
        // Before the first successful load there is no adapter, so the edit button does nothing.
        if (myCourseDragAdapter == null) {
            return
        }

        this.isEdit = isEdit
        ViewUtils.visibility(findViewById<TextView>(R.id.tv_edit_catalog_tip), isEdit)
        if (isEdit) {
            findViewById<TextView>(R.id.bar_submit).text = "完成"
            findViewById<HandyGridView>(R.id.hgv_course).mode = HandyGridView.MODE.LONG_PRESS
        } else {//完成展示
            findViewById<TextView>(R.id.bar_submit).text = "编辑"
            findViewById<HandyGridView>(R.id.hgv_course).mode = HandyGridView.MODE.NONE
            //用于拖拽好以后，将后面的id远程传递过去
            idsCurrent = StringBuffer("")
            myCourseDragAdapter!!.apply {
                val size = datas.size
                for (i in 0 until size) {
                    if (i == datas.size - 1) {
                        idsCurrent.append(datas[i].id.toString())
                    } else {
                        idsCurrent.append("${datas[i].id},")
                    }
                }
            }

            // A sort request is sent only when the order changed. idsScr is updated only in
            // removeItemSortSuccess, so until that callback runs, the next completion still
            // compares against the old order.
            if (idsScr.toString() != idsCurrent.toString()) {
                mPresenter?.comMyCourseChangeSort(idsCurrent.toString())
            }
        }

        // This runs on both branches. Each item's isedit flag follows the mode, and the full
        // redraw lets every cell reflect it.
        myCourseDragAdapter?.let { adapter ->
            val size = adapter.datas.size
            for (i in 0 until size) {
                adapter.datas[i].isedit = isEdit
            }
            adapter.notifyDataSetChanged()
        }
    }


    override fun setResultData(data: BaseResponse<ArrayList<MyCourseBean>>) {
        // A null or empty list shows the empty state and leaves any existing adapter and idsScr
        // untouched.
        if (data != null && !data.data.isNullOrEmpty()) {
            //添加id
            idsScr = StringBuffer()
            val size = data.data.size
            for (i in 0 until size) {
                if (i == data.data.size - 1) {
                    idsScr.append(data.data[i].id.toString())//添加last id
                } else {
                    idsScr.append(data.data[i].id.toString()+",")
                }
            }

            // Listeners are attached once, together with the adapter; later loads only replace the
            // adapter's data.
            if (myCourseDragAdapter == null) {
                myCourseDragAdapter = MyCourseNewDragAdapter(mActivity as Context, data.data, mPresenter)
                findViewById<HandyGridView>(R.id.hgv_course).adapter = myCourseDragAdapter
                //拖动动画
                findViewById<HandyGridView>(R.id.hgv_course).setOnItemCapturedListener(object : OnItemCapturedListener {
                    override fun onItemCaptured(v: View, position: Int) {
                        v.scaleX = 1.2f
                        v.scaleY = 1.2f
                    }

                    override fun onItemReleased(v: View, position: Int) {
                        v.scaleX = 1.0f
                        v.scaleY = 1.0f
                    }
                })

                findViewById<HandyGridView>(R.id.hgv_course).setOnItemClickListener { _, _, position, _ ->
                    if (!isEdit) {
                        PictureSelector.create(mActivity)
                                .externalPictureVideo(myCourseDragAdapter?.datas!![position].video, myCourseDragAdapter?.datas!![position].minimg)
                    }
                }
            } else {
                myCourseDragAdapter!!.datas = data.data
                myCourseDragAdapter!!.notifyDataSetChanged()
            }
            ViewUtils.visibility(findViewById<TextView>(R.id.tv_edit_catalog_tip), false)
        } else {
            (mLayoutStatusCLView)?.showEmpty()
        }
    }

    override fun setDelResultData(delId: Int) {
        myCourseDragAdapter?.removeItem(delId)
    }

    override fun removeItemSortSuccess() {
        // After this, idsScr and idsCurrent point to the same buffer until the next edit
        // completion replaces idsCurrent.
        idsScr = idsCurrent
    }

    override fun onDestroy() {
        super.onDestroy()
        // This matches the register call in initUI, so the destroyed activity no longer receives
        // refresh events.
        EventBus.getDefault().unregister(this)
    }


}
