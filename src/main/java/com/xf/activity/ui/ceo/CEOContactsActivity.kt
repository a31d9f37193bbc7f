/*
 * Shows the contacts a user can notify and sends a notice to the chosen ones. The screen has a
 * grid of level types above an alphabetically grouped list with a letter sidebar. startRequest
 * asks the presenter for contacts, and setResult fills the type grid through setData, flattens the
 * letter groups into contactsList, and wires the header decoration and the list adapter. Tapping a
 * type or a contact keeps isSelect, each type's check flag, idList and target_id in step, and
 * submitting is enabled only while target_id is non-empty. Submit calls pushNotice or taskNotice
 * depending on flag, and setPushResult closes both the launching screen and this one.
 */
package com.xf.activity.ui.ceo

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.CeoContactsBean
import com.xf.activity.bean.CeoContactsBean.Headlist
import com.xf.activity.bean.CeoContactsBean.Letterlist
import com.xf.activity.mvp.contract.CEOContactsContract
import com.xf.activity.mvp.presenter.CEOContactsPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.ceo.adapter.CeoTypeAdapter
import com.xf.activity.ui.ceo.adapter.SelectContactsAdapter
import com.xf.activity.util.AppManager
import com.xf.activity.util.LogUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.CustomProgressDialog
import com.xf.activity.view.QuickLocationContactsBar
import com.xf.activity.view.decoration.ContactRecItemHeadDecoration
import kotlinx.android.synthetic.main.mine_ceo_contacts_layout.*

import java.util.ArrayList

class CEOContactsActivity : BaseActivity<CEOContactsPresenter>(), CEOContactsContract.View {
    /**
     * Section letters in server order; the letter at index i is group i+1, matching the tage
     * numbers assigned in setResult.
     */
    private var letterList = ArrayList<String>()
    /**
     * Level types shown in the grid; an entry whose level is 0 is treated as all contacts.
     */
    private var finalData = ArrayList<Headlist>()
    /**
     * Every contact of every letter group, flattened in group order; the adapter, the header
     * decoration and the selection logic all index into this one list.
     */
    private val contactsList = ArrayList<Letterlist.Ceolist>()
    private var headDecoration: ContactRecItemHeadDecoration? = null
    private lateinit var mLinearLayoutManager: LinearLayoutManager
    private lateinit var mSelectContactsAdapter: SelectContactsAdapter
    private var mCeoTypeAdapter: CeoTypeAdapter? = null
    /**
     * Adapter position moveToPosition aims at, read again by the scroll listener when move is set.
     */
    private var mIndex = 0
    private var level: Int? = null
    /**
     * Set when the target lay below the visible rows, so the next onScrolled call finishes
     * aligning it.
     */
    private var move = false
    /**
     * region_id of each selected contact, in selection order; target_id is rebuilt from it after
     * every change.
     */
    private val idList = ArrayList<Int>()
    private var target_id: String? = null
    /**
     * "1" sends a general notice with title and content; any other value sends a task notice built
     * from the injected task fields.
     */
    private var flag: String = "1"
    private var title: String? = null
    private var content: String? = null


    /**
     * The presenter is created and attached when the activity object is built, so it exists before
     * initUI and startRequest run.
     */
    init {
        mPresenter = CEOContactsPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        // Each extra is read only when present, so a missing one keeps its default: flag stays
        // "1", and title and content stay null.
        if (intent.hasExtra("flag")) {
            this.flag =
                intent.getStringExtra("flag").toString()
        }
        if (intent.hasExtra("title")) {
            this.title =
                intent.getStringExtra("title")
        }
        if (intent.hasExtra("content")) {
            this.content = intent.getStringExtra("content")
        }
        bar_title.text = getString(R.string.ceo_select_contacts)
        back_button.setImageResource(R.mipmap.icon_left_white)
        status_bar_view.visibility = View.VISIBLE
        UtilHelper.setStatusBarHeight(status_bar_view, mActivity)
        action_bar.setBackgroundColor(UtilHelper.getColor(mActivity, R.color.m_red_one))
        status_bar_view.setBackgroundColor(UtilHelper.getColor(mActivity, R.color.m_red_one))
        bar_title.setTextColor(UtilHelper.getColor(mActivity, R.color.m_white))
        bar_submit.setTextColor(UtilHelper.getColor(mActivity, R.color.m_white))
        setNeedAlwaysDeniedDialog(false)
        mLinearLayoutManager = LinearLayoutManager(mActivity)
        contact_recycler.layoutManager = mLinearLayoutManager
        // The type grid has two columns, matching the span count of the GridLayoutManager below.
        type_recycler.addItemDecoration(GridSpacingItemDecoration(2, 30, true))
        val layoutManager = GridLayoutManager(mActivity, 2)
        type_recycler.layoutManager = layoutManager

        initViewListener()
    }

    override fun startRequest() {
        mPresenter?.getContacts(SPUtils.getUid())
    }

    private fun initViewListener() {
        contacts_bar.setOnTouchLitterChangedListener(object :
            QuickLocationContactsBar.OnTouchLetterChangedListener {
            // Maps a sidebar letter to its 1-based group number; a letter not in letterList leaves
            // tage at 0.
            override fun touchLetterChanged(s: String) {
                var tage = 0
                for (i in letterList.indices) {
                    if (s == letterList[i]) {
                        tage = i + 1
                        break
                    }
                }
                //找不到对应分组时直接使用分组序号
                var position = tage
                // Finds the first row whose group number matches. For example, with letters [A, B,
                // C], touching B gives tage 2, and if the first tage-2 contact sits at index 5,
                // the list moves to 5.
                for (i in mSelectContactsAdapter.data.indices) {
                    if (mSelectContactsAdapter.data[i].tage == tage) {
                        position = i
                        break
                    }
                }
                moveToPosition(position)
            }
        })

        contact_recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Runs only once after moveToPosition had to scroll down to a target below the
                // visible rows, then clears the flag.
                if (move) {
                    move = false
                    // n is the target's index among the attached children; outside that range the
                    // target isn't laid out, so nothing is adjusted.
                    val n = mIndex - mLinearLayoutManager!!.findFirstVisibleItemPosition()
                    if (0 <= n && n < contact_recycler!!.childCount) {
                        val top = contact_recycler!!.getChildAt(n).top
                        // Places the target's top 36 dp below the list's top edge rather than
                        // flush with it.
                        contact_recycler!!.scrollBy(0, top - UtilHelper.dip2px(mActivity, 36f))
                    }
                }
            }
        })
    }

    /**
     * Scrolls so row n ends up 36 dp below the top, choosing one of three cases by where n lies
     * relative to the visible rows.
     */
    private fun moveToPosition(n: Int) {
        mIndex = n
        val firstItem = mLinearLayoutManager!!.findFirstVisibleItemPosition()
        val lastItem = mLinearLayoutManager!!.findLastVisibleItemPosition()
        LogUtil.i("moveToPosition", "$n\t$firstItem\t$lastItem")
        // At or above the first visible row, scrollToPosition alone brings it to the top.
        if (n <= firstItem) {
            contact_recycler!!.scrollToPosition(n)
        } else if (n <= lastItem) {
            // The target is on screen: with first 3, last 10 and n 6, child 3 is measured and the
            // list scrolls by its top minus 36 dp.
            val top: Int = contact_recycler!!.getChildAt(n - firstItem).top
            contact_recycler!!.scrollBy(0, top - UtilHelper.dip2px(mActivity, 36f))
        } else {
            // For a lower row, scrollToPosition only brings it into view at the bottom, so move
            // hands the final alignment to onScrolled.
            contact_recycler!!.scrollToPosition(n)
            move = true
        }
    }


    override fun click(v: View) {
        when (v.id) {
            R.id.bar_submit -> {
                // With isRefresh false, showLoading leaves the page view alone and the progress
                // dialog is shown instead.
                isRefresh = false
                CustomProgressDialog.showLoading(mActivity, "正在发布通知。。。")
                if (flag == "1") {
                    mPresenter?.pushNotice(
                        SPUtils.getUid(),
                        target_id.toString(),
                        title.toString(),
                        content.toString()
                    )
                } else {
                    // The task fields are the values injected from the launching Intent.
                    mPresenter?.taskNotice(
                        SPUtils.getUid(),
                        target_id.toString(),
                        task_id.toString(),
                        start_time.toString(),
                        end_time.toString(),
                        task_number.toString(),
                        place_times.toString(),
                        people_number.toString(),
                        word.toString()
                    )
                }
            }
            R.id.back_button -> finish()
            else -> {
            }
        }
    }

    /**
     * Builds both lists from the response; headlist and letterlist are dereferenced with !!, so a
     * response missing either throws.
     */
    override fun setResult(contactsBean: CeoContactsBean) {
        //分类数据
        finalData = contactsBean.headlist!!
        setData(finalData)

        val mapList = contactsBean.letterlist!!
        // Group numbers start at 1: groups A with two contacts and B with one give the contacts
        // tage 1, 1, 2.
        var tage = 1
        for (myApp in mapList) {
            letterList.add(myApp.letter!!)
            //具体的名字列表
            val appList = myApp.ceolist!!
            for (myAppInfo in appList) {
                // Each contact is copied into a new Ceolist carrying these fields plus its group
                // number.
                val info = Letterlist.Ceolist()
                info.real_name = myAppInfo.real_name
                info.level = myAppInfo.level
                info.uid = myAppInfo.uid
                info.region_id = myAppInfo.region_id
                info.place_name = myAppInfo.place_name
                info.tage = tage
                contactsList.add(info)
            }
            tage++
        }
        headDecoration = ContactRecItemHeadDecoration(this, letterList)
        headDecoration?.setCitiList(contactsList)
        // Keeps the sidebar's highlighted letter in step with the header the decoration is
        // showing.
        headDecoration?.setChangeTagNameListener(object :
            ContactRecItemHeadDecoration.ChangeTagNameListener {
            override fun changeName(str: String) {
                contacts_bar.setSelectCharacter(str)
            }
        })
        contact_recycler.addItemDecoration(headDecoration!!)
        contacts_bar.setCharacters(letterList)
        LogUtil.o("contactsList", contactsList)
        mSelectContactsAdapter =
            SelectContactsAdapter(R.layout.ceo_select_contacts_item, contactsList)
        contact_recycler.adapter = mSelectContactsAdapter
        // Toggles the tapped contact, then updates the type checks, idList, target_id and the
        // submit controls.
        mSelectContactsAdapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { _, _, i ->
                val size = contactsList.size
                contactsList[i].isSelect = !contactsList[i].isSelect
                // The level-0 type ends up checked exactly when every contact is selected. The
                // first unselected contact clears all type checks and stops the loop, so with
                // three contacts and one deselected, no type is checked.
                for (data in 0 until size) {
                    if (contactsList[data].isSelect) {
                        for (j in finalData.indices) {
                            finalData[j].check = finalData[j].level == 0;
                        }
                    } else {
                        for (j in finalData.indices) {
                            finalData[j].check = false;
                        }
                        break
                    }
                }
                // A region_id is added on select and one occurrence removed on deselect, so
                // contacts sharing a region each add their own entry.
                if (contactsList[i].isSelect) {
                    idList.add(contactsList[i].region_id!!)
                } else {
                    idList.remove(contactsList[i].region_id!!)
                }
                // target_id is rebuilt from the whole idList; when it is empty, both submit
                // controls are disabled.
                target_id = UtilHelper.dataToInt(idList)
                LogUtil.d("Acheng", "id:$target_id")
                push_button.isEnabled = !TextUtils.isEmpty(target_id)
                bar_submit.isEnabled = push_button.isEnabled
                // Both adapters are refreshed because a contact tap can also change the type check
                // flags.
                mCeoTypeAdapter?.notifyDataSetChanged()
                mSelectContactsAdapter.notifyDataSetChanged()
            }
    }

    /**
     * After a successful send, closes whichever screen flag says started this flow, then this one.
     */
    override fun setPushResult(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        when (flag) {
            "1" -> {
                AppManager.finishActivity(CEOPushNoticeActivity::class.java)
            }
            else -> {
                AppManager.finishActivity(CEOAddTaskActivity::class.java)
            }
        }
        finish()
    }

    /**
     * Binds the type grid to the same list object as finalData, so check changes made through
     * finalData show after notifyDataSetChanged.
     */
    fun setData(data: ArrayList<Headlist>) {
        mCeoTypeAdapter = CeoTypeAdapter(R.layout.ceo_mine_task_type_item, data)
        type_recycler.adapter = mCeoTypeAdapter
        mCeoTypeAdapter?.notifyDataSetChanged()
        // The listener is installed before setResult assigns mSelectContactsAdapter, but it runs
        // only on a tap, after setResult has finished.
        mCeoTypeAdapter?.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { _, _, i ->
                for (j in finalData.indices) {
                    finalData[j].check = false
                }
                finalData[i].check = true
                level = finalData[i].level!!
                // Selection is rebuilt from scratch. With contact levels [1, 2, 1], tapping a
                // level-1 type selects contacts 0 and 2 and puts their region_ids in idList; level
                // 0 selects all.
                idList.clear()
                for (b in contactsList.indices) {
                    if (level == 0) {
                        //级别为0时全部选中
                        contactsList[b].isSelect = true
                        idList.add(contactsList[b].region_id!!)
                    } else {
                        //否则只选中同级别的联系人
                        if (contactsList[b].level == level) {
                            contactsList[b].isSelect = true
                            idList.add(contactsList[b].region_id!!)
                        } else {
                            contactsList[b].isSelect = false
                        }
                    }
                }
                target_id = UtilHelper.dataToInt(idList)
                LogUtil.d("Acheng", "id:$target_id")
                push_button.isEnabled = !TextUtils.isEmpty(target_id)
                bar_submit.isEnabled = push_button.isEnabled
                //更新
                mCeoTypeAdapter?.notifyDataSetChanged()
                mSelectContactsAdapter.notifyDataSetChanged()
            }
    }

    /**
     * Only the first load switches the page to its loading view; the submit flow sets isRefresh
     * false and relies on the dialog.
     */
    override fun showLoading() {
        if (isRefresh) multipleStatusView.showLoading()
    }

    /**
     * Clears both kinds of loading indicator, since either may be showing.
     */
    override fun dismissLoading() {
        multipleStatusView?.showContent()
        CustomProgressDialog.stopLoading()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        CustomProgressDialog.stopLoading()
        ToastUtils.showCustomToast(errorMsg)
        // A network failure shows the no-network page; any other code shows the generic error
        // page.
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the progress dialog in case the screen closes while a request is still pending.
        CustomProgressDialog.stopLoading()
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_ceo_contacts_layout
    }

    override fun isUseFullScreenMode(): Boolean {
        return true
    }

    override fun isUserLightMode(): Boolean {
        return false
    }

    /**
     * These fields are written by the injector from Intent extras; a missing extra replaces the
     * empty default with null.
     */
    @JvmField
    var task_id: String? = ""
    @JvmField
    var start_time: String? = ""
    @JvmField
    var end_time: String? = ""
    @JvmField
    var task_number: String? = ""
    @JvmField
    var place_times: String? = ""
    @JvmField
    var people_number: String? = ""
    @JvmField
    var word: String? = ""
}
