/*
 * Lets the user reorder catalog entries in a draggable "home" grid and work with a second "other"
 * grid. Both grids are filled from a HomeClassifyBean cached in SPUtils under "cate_data". initUI
 * builds the two adapters and records each grid's starting order as a comma-joined string of ids.
 * On save or cancel, the adapters' current lists are joined the same way and compared with those
 * snapshots. An unchanged order simply finishes the screen; a changed one is sent through the
 * presenter's editHomeCatalog, and cancel first asks in a dialog. Save also rewrites the cache
 * under "home_cate_data" before comparing.
 */
package com.xf.activity.ui.main

import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import com.xf.activity.R
import com.xf.activity.base.BaseContract
import com.xf.activity.base.BaseShortActivity
import com.xf.activity.bean.HomeClassifyBean
import com.xf.activity.bean.HomeNewBean
import com.xf.activity.mvp.presenter.HomeCatalogSortPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.DialogHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ShapeUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.drag.DragCallback
import com.xf.activity.view.drag.DragForScrollView
import com.xf.activity.view.drag.DragGridView
import com.xf.activity.view.drag.MenuChildAdapter
import com.xf.activity.view.drag.MyDragAdapter
import com.xf.activity.view.drag.MyGridView

/**
 *
 *    desc   : 编辑/排序全部目录
 */
class HomeCatalogSortEditActivity : BaseShortActivity<HomeCatalogSortPresenter>(),
        BaseContract.View<HomeClassifyBean>, AdapterView.OnItemLongClickListener {


    /**
     * Backs the draggable home grid; it stays null when no cached data was found, and the save
     * branch then just finishes.
     */
    var adapterSelect: MyDragAdapter? = null
    /**
     * Set only when the cached other list is non-empty; otherwise getCurrentOtherSrc yields an
     * empty string.
     */
    var adapterOther: MenuChildAdapter? = null
        private set
    private var cate_data: HomeClassifyBean? = null

    /**
     * Snapshots taken once in initUI and compared on save and cancel: for example, home ids 3, 7
     * and 9 give "3,7,9", and other ids give otherSrc the same way.
     */
    private var homeSrc = StringBuffer()
    private var otherSrc = StringBuffer()


    /**
     * Runs at construction, so the presenter exists and is attached before any lifecycle callback
     * uses mPresenter.
     */
    init {
        //创建Presenter
        mPresenter = HomeCatalogSortPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {

        // Read as nullable: if nothing is stored, the whole setup block below is skipped and both
        // grids stay without adapters.
        cate_data = SPUtils.getObject("cate_data") as HomeClassifyBean?

        initDefaultTitle(getString(R.string.edit_all_catalog), R.color.white,
                true, R.color.m_charcoal_grey, R.mipmap.icon_left_back);
        ShapeUtils.setShapeCorner2Color(findViewById<TextView>(R.id.bar_save), R.color.m_red_one, UtilHelper.dip2pxBackFloat(mActivity, 2f));
        ViewUtils.setText(findViewById<TextView>(R.id.cancel_submit), "取消")
                .setText(findViewById<TextView>(R.id.bar_save), "保存")
                .visibility(findViewById<ImageView>(R.id.back_button), false)
                .visibility(findViewById<TextView>(R.id.bar_submit), false)
                .visibility(findViewById<TextView>(R.id.bar_save), true);

        if (cate_data != null) {

            adapterSelect = MyDragAdapter(mActivity, cate_data!!.home);
            findViewById<DragGridView>(R.id.dgv_home_catalog).adapter = adapterSelect;
            //设置不用交换的postion 如果有不需要交换的postion 以逗号分隔
            for (i in cate_data!!.home!!.indices) {
                // Entries whose move equals "2" are recorded as fixed positions, which the
                // long-click listener checks before starting a drag.
                if (cate_data!!.home!!.get(i).move == "2") {
                    findViewById<DragGridView>(R.id.dgv_home_catalog).noChangePositions.add(i);
                }

                // The last id is appended without a trailing comma, so the format matches
                // getCurrentHomeSrc exactly.
                if (i == cate_data!!.home!!.size - 1) {
                    homeSrc.append(cate_data!!.home!!.get(i).id)
                } else {
                    homeSrc.append(cate_data!!.home!!.get(i).id).append(",")
                }

            }
            // A drag starts only for positions not in noChangePositions; returning false leaves
            // the long press unconsumed.
            findViewById<DragGridView>(R.id.dgv_home_catalog).setOnItemLongClickListener(object : AdapterView.OnItemLongClickListener {
                override fun onItemLongClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long): Boolean {
                    if (!findViewById<DragGridView>(R.id.dgv_home_catalog).noChangePositions.contains(position)) {
                        findViewById<DragGridView>(R.id.dgv_home_catalog).startDrag(position);
                    }
                    return false
                }
            })

            // Drag start and end are forwarded with the same position to the enclosing sv_index
            // scroll view.
            findViewById<DragGridView>(R.id.dgv_home_catalog).setDragCallback(object : DragCallback {
                override fun startDrag(position: Int) {
                    findViewById<DragForScrollView>(R.id.sv_index).startDrag(position);
                }

                override fun endDrag(position: Int) {
                    findViewById<DragForScrollView>(R.id.sv_index).endDrag(position);
                }

            })

            // With a null or empty other list, adapterOther stays null and otherSrc stays empty,
            // matching what getCurrentOtherSrc returns in that case.
            if (cate_data!!.other != null && cate_data!!.other!!.isNotEmpty()) {

                for (i in cate_data!!.other!!.indices) {
                    if (i == cate_data!!.other!!.size - 1) {
                        otherSrc.append(cate_data!!.other!!.get(i).id)
                    } else {
                        otherSrc.append(cate_data!!.other!!.get(i).id).append(",")
                    }
                }

                adapterOther = MenuChildAdapter(this, cate_data!!.other)
                findViewById<MyGridView>(R.id.gv_toolbar).adapter = (adapterOther);
                // Registers this activity's own onItemLongClick, which returns false and starts no
                // drag.
                findViewById<MyGridView>(R.id.gv_toolbar).setOnItemLongClickListener(this);
            }
        }
    }

    override fun click(v: View) {
        when (v.id) {
            //确定/保存
            R.id.bar_save -> {
                //首页目录排序数据重新存入SP
                if (adapterSelect == null) { finish(); return }
                // adapterOther may be null here, in which case the other list passed is null.
                var classiftyBean = HomeClassifyBean(adapterSelect!!.datas, adapterOther?.menuList)
                // Written before the comparison, so even an unchanged save rewrites the cache.
                SPUtils.putObject("home_cate_data", classiftyBean)
                var currentHome = getCurrentHomeSrc()
                var currentOther = getCurrentOtherSrc()
                // Equal strings mean the same ids in the same order in both grids; swapping the
                // first two home entries turns "3,7,9" into "7,3,9" and sends the request.
                if (currentHome.toString() == homeSrc.toString() && currentOther.toString() == otherSrc.toString()) {
                    finish()
                } else {
                    // This branch does not call finish itself.
                    if (mPresenter != null) {
                        mPresenter?.editHomeCatalog(this, currentHome.toString(), currentOther.toString())
                    }
                }


            }
            //取消
            R.id.exit -> {
                // Cancel builds the same strings but, unlike save, does not write to SPUtils.
                var currentHome = getCurrentHomeSrc()
                var currentOther = getCurrentOtherSrc()
                if (currentHome.toString() == homeSrc.toString() && currentOther.toString() == otherSrc.toString()) {
                    finish()
                } else {
                    // The right button sends the edited order through the presenter; the left one
                    // finishes and discards the changes.
                    DialogHelper.normalDialogNoDismiss(this, "提示", "是否保存已编辑的内容？", "取消", "保存", object : DialogHelper.DialogClickListener {
                        override fun onClickRight() {
                            if (mPresenter != null) {
                                mPresenter?.editHomeCatalog(mActivity!!, currentHome.toString(), currentOther.toString())
                            }
                        }

                        override fun onClickLeft() {
                            finish()
                        }
                    })
                }
            }
        }
    }

    /**
     * Joins the home adapter's current ids in display order, or returns an empty buffer when there
     * is no adapter.
     */
    private fun getCurrentHomeSrc(): StringBuffer {
        var currentHome = StringBuffer()
        if (adapterSelect == null) return currentHome
        for (i in adapterSelect!!.datas.indices) {
            if (i == adapterSelect!!.datas.size - 1) {
                currentHome.append(adapterSelect!!.datas.get(i).id)
            } else {
                currentHome.append(adapterSelect!!.datas.get(i).id).append(",")
            }
        }
        return currentHome;
    }

    /**
     * Joins the other adapter's ids in order; a null or empty adapter gives an empty buffer.
     */
    private fun getCurrentOtherSrc(): StringBuffer {
        var currentOther = StringBuffer()
        if (adapterOther != null && !adapterOther!!.menuList.isEmpty()) {
            for (i in adapterOther!!.menuList.indices) {
                if (i == adapterOther!!.menuList.size - 1) {
                    currentOther.append(adapterOther!!.menuList.get(i).id)
                } else {
                    currentOther.append(adapterOther!!.menuList.get(i).id).append(",")
                }
            }
        }
        return currentOther
    }

    override fun getLayoutId(): Int = R.layout.main_activity_catalog_sort_edit

    override fun startRequest() {

    }

    override fun setResultData(data: BaseResponse<HomeClassifyBean>) {

    }


    /**
     * Returning false means long presses on the other grid are not consumed and start nothing.
     */
    override fun onItemLongClick(parent: AdapterView<*>?, view: View?,
                                 position: Int, id: Long): Boolean {
        return false
    }


    /**
     * 全部目录移除item到首页目录
     */
    fun addHomeCatalog(position: Int, cateData: HomeNewBean.CateData) {
        // Inserts the current last home entry into the other grid at position, then hands cateData
        // to the home adapter's addLastItem.
        if (adapterOther != null) {
            adapterOther!!.addItemPosition(position, adapterSelect!!.datas.get(adapterSelect!!.datas.size - 1));
        }
        if (adapterSelect != null) {
            adapterSelect!!.addLastItem(cateData);
        }
    }

    /**
     * 全部目录移除item到首页目录
     */
    fun addHomeCatalog(cateData: HomeNewBean.CateData) {
        // Adds cateData to the home grid through the adapter's addItem; does nothing without an
        // adapter.
        if (adapterSelect != null) {
            adapterSelect!!.addItem(cateData);
        }
    }

    /**
     * 首页目录移除item到全部目录
     */
    fun addOtherCatalog(cateData: HomeNewBean.CateData) {
        // Adds cateData to the other grid; does nothing when the other grid has no adapter.
        if (adapterOther != null) {
            adapterOther!!.addItem(cateData);
        }
    }

}
