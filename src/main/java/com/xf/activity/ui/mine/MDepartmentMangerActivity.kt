/*
 * Runs the department management screen: it loads the department list through the presenter, shows
 * it in a RecyclerView whose rows can be dragged, and lets the user add, rename, delete and
 * reorder entries through dialogs. The presenter is created and attached in init, initUI wires the
 * adapter, drag helper and click listeners, and startRequest fetches the list. Presenter results
 * come back through setListResultData and the Success callbacks, which change the adapter's data
 * in place. srcDids holds the dids in their loaded order, and the finish button compares it with
 * the adapter's current order to decide between sending a sort request and simply closing.
 */
package com.xf.activity.ui.mine

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.BaseShortActivity
import com.xf.activity.bean.DepartmentBeanItem
import com.xf.activity.mvp.contract.DepartmentMangerContract
import com.xf.activity.mvp.presenter.DepartmentManagerPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.mine.adapter.MyDepartmentManagerAdapter
import com.xf.activity.util.DialogHelper
import com.xf.activity.view.NewItemTouchHelper
import com.xf.activity.view.handygridview.HandyGridView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 部门管理
 */
class MDepartmentMangerActivity : BaseShortActivity<DepartmentManagerPresenter>(),
  DepartmentMangerContract.View {

  override fun getLayoutId(): Int = R.layout.mine_activity_department_manger
  var myDepartmentManagerAdapter: MyDepartmentManagerAdapter? = null

  /**
   * The presenter is created and attached at construction, before initUI or startRequest run, so
   * every later mPresenter call has a view to report back to.
   */
  init {
    mPresenter = DepartmentManagerPresenter()
    mPresenter?.attachView(this@MDepartmentMangerActivity)
  }

  override fun initUI() {
    initDefaultTitle(
        getString(R.string.department_manger), R.color.white, true,
        R.color.m_charcoal_grey,
        R.mipmap.icon_left_back
    )
    findViewById<HandyGridView>(R.id.hgv_course_manger).mode =
        HandyGridView.MODE.LONG_PRESS
    findViewById<TextView>(R.id.bar_submit).text = getString(R.string.finish)
    findViewById<RecyclerView>(R.id.rv_department_manger).apply {
      layoutManager = LinearLayoutManager(mActivity)
    }
    myDepartmentManagerAdapter = MyDepartmentManagerAdapter()
    findViewById<RecyclerView>(R.id.rv_department_manger).apply {
      adapter = myDepartmentManagerAdapter
    }
    // The helper receives the adapter so that dragging reorders adapter.data itself, and that
    // order is what the finish button compares against srcDids.
    val callback = NewItemTouchHelper(mActivity, myDepartmentManagerAdapter)
    ItemTouchHelper(callback).attachToRecyclerView(
        findViewById(
            R.id.rv_department_manger
        )
    )
    myDepartmentManagerAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
      override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        DialogHelper.addDepartmentDialog(
            mActivity!!, getString(R.string.edit_department), object : DialogHelper.DialogClickBackListener<String> {
          override fun onClickBack(t: String) {
            // The new name and the tapped row's did go to the presenter; the row changes only when
            // editDepartmentSuccess is called back.
            mPresenter?.departmentEdit(t, myDepartmentManagerAdapter!!.data[position].did)
          }
        }, myDepartmentManagerAdapter!!.data[position].name
        )
      }
    }
    myDepartmentManagerAdapter?.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
      override fun onItemChildClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
      ) {
        when (view.id) {
          R.id.iv_sc_department -> {
            DialogHelper.normalDialog(mActivity!!, mActivity!!.getString(R.string.tip),
                mActivity!!.getString(R.string.del_department_content_tip),
                mActivity!!.getString(R.string.cancel), mActivity!!.getString(R.string.del),
                object : DialogHelper.DialogClickListenerRight {
                  override fun onClickRight() {
                    // Deletion is requested only from the right-hand dialog button; the row is
                    // removed later, in delDepartmentSuccess.
                    mPresenter?.departmentDel(myDepartmentManagerAdapter!!.data[position].did)
                  }

                  override fun onClickLeft() {
                  }
                })
          }
          else -> {
          }
        }
      }
    }
  }

  override fun startRequest() {
    // The result of this request arrives in setListResultData, which also fills srcDids.
    mPresenter?.getList(2)
  }

  override fun click(v: View) {
    when (v.id) {
      R.id.tv_department_name -> {
        DialogHelper.addDepartmentDialog(
            mActivity!!, getString(R.string.add_department), object : DialogHelper.DialogClickBackListener<String> {
          override fun onClickBack(t: String) {
            mPresenter?.departmentAdd(t)
          }
        }
        )
      }
      R.id.bar_submit -> {
        //完成点击事件
        if (myDepartmentManagerAdapter != null && myDepartmentManagerAdapter!!.data != null && myDepartmentManagerAdapter!!.data
                .isNotEmpty()
        ) {
          //先去判断是否有排序（whether：是否）
          var whether = true
          // The order counts as unchanged only when the sizes match and each did equals srcDids at
          // the same index. For example, loaded [a,b,c] dragged to [b,a,c] differs at index 0, so
          // whether becomes false. Adding or deleting a department changes the size, which also
          // sends a sort.
          if (myDepartmentManagerAdapter!!.data.size == srcDids.size) {
            for (i in myDepartmentManagerAdapter!!.data.indices) {
              //判断顺序
              if (myDepartmentManagerAdapter!!.data[i].did != srcDids[i]) {
                whether = false
                break
              }
            }
          } else {
            whether = false
          }
          if (!whether) {
            // Joins the current dids with commas and no trailing comma, so [b,a,c] becomes
            // "b,a,c".
            val stringBuffer = StringBuffer()
            for (i in myDepartmentManagerAdapter!!.data.indices) {
              stringBuffer.apply {
                append(
                    if (i == myDepartmentManagerAdapter!!.data.size - 1)
                      myDepartmentManagerAdapter!!.data[i].did
                    else
                      myDepartmentManagerAdapter!!.data[i].did + ","
                )
              }
            }
            // The screen stays open until sortDepartmentSuccess closes it.
            mPresenter?.departmentSort(stringBuffer.toString())
          } else {
            finish()
          }
        } else {
          finish()
        }
      }
      else -> {
      }
    }
  }

  /**
   * 列表数据
   */
  var srcDids: MutableList<String> = mutableListOf()
  /**
   * A null or empty response leaves both the adapter and srcDids unchanged.
   */
  override fun setListResultData(data: BaseResponse<List<DepartmentBeanItem>>) {
    if (data != null && data.data != null && data.data!!.isNotEmpty()) {
      myDepartmentManagerAdapter!!.setNewData(data.data)
      // Records each did in list order as the baseline for the finish button's comparison; a null
      // did throws at the non-null assertion.
      Observable.fromIterable(data.data).subscribe { departmentBeanItem -> srcDids.add(departmentBeanItem.did!!) }
    }
  }

  /**
   * 新增部门
   */
  override fun addDepartmentSuccess(bean: DepartmentBeanItem) {
    //设置adater数据
    if (null == myDepartmentManagerAdapter!!.data || myDepartmentManagerAdapter!!.data
            .isEmpty()
    ) {
      // An empty adapter gets a fresh one-item list; otherwise the new department is inserted at
      // the top, index 0.
      val datas: MutableList<DepartmentBeanItem> = ArrayList()
      datas.add(bean)
      myDepartmentManagerAdapter?.setNewData(datas)
    } else {
      myDepartmentManagerAdapter?.add(0, bean)
    }
  }

  /**
   * 编辑部门
   */
  override fun editDepartmentSuccess(name: String, did: String) {
    // Renames every row whose did matches and then refreshes the whole list. observeOn moves the
    // update and notifyDataSetChanged onto the main thread.
    Observable.fromIterable(myDepartmentManagerAdapter!!.data)
        .filter { it.did == did }
        .observeOn(AndroidSchedulers.mainThread()).subscribe { departmentBeanItem ->
          //设置adater数据，查找修改对应不的部门
          departmentBeanItem.name = name
          myDepartmentManagerAdapter!!.notifyDataSetChanged()
        }
  }

  /**
   * 删除部门
   */
  override fun delDepartmentSuccess(did: String) {
    // Removes only the first row with a matching did and then stops; if no row matches, the list
    // stays as it is.
    for (i in myDepartmentManagerAdapter!!.data.indices) {
      //设置adater数据，查找删除对应不的部门
      if (myDepartmentManagerAdapter!!.data[i].did == did) {
        myDepartmentManagerAdapter!!.remove(i)
        break
      }
    }
  }

  /**
   * 排序
   */
  override fun sortDepartmentSuccess() {
    // Closing happens only once the presenter reports that the sort succeeded.
    finish()
  }
}
