/*
 * Shows a paged member list in one of two modes chosen by fromType: the members signed up for one
 * activity (id_2), or the user's own member list sorted by rank. startRequest loads the first page
 * and, in member mode, also the sort options. getPagedData loads further pages. The presenter
 * answers through setListResultData, which replaces the list on page 1 and appends on later pages,
 * and through setFiltrateData, which fills the sort dialog. Picking a sort option resets page to 1
 * and reloads with the new rank.
 */
package com.xf.activity.ui.ceo

import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.xf.activity.R
import com.xf.activity.base.BaseListActivity
import com.xf.activity.base.BaseListTwoFunContract
import com.xf.activity.bean.ActiveSignUpItem
import com.xf.activity.bean.CEOFiltrateBean
import com.xf.activity.mvp.presenter.CEOActiveSignUpListPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.ceo.adapter.CeoActiveSignUpAdapter
import com.xf.activity.util.DialogHelper
import kotlinx.android.synthetic.main.activity_c_e_o_active_user_list.*

/**
 * 已报名会员列表
 *
 */
class CEOActiveSignUpListActivity : BaseListActivity<CEOActiveSignUpListPresenter, CeoActiveSignUpAdapter>(), BaseListTwoFunContract.View<List<ActiveSignUpItem>> {

    // The two values fromType can take; ACTIVESIGNUPLIST_TYPE is the default when no extra is
    // supplied.
    companion object {
        // 已报名名单
        val ACTIVESIGNUPLIST_TYPE = 0

        // 我的会员列表
        val MYMEMBERLIST_TYPE = 1
    }

    // @JvmField makes id_2 and fromType plain fields, so the injector can assign them directly
    // from the intent. id_2 is the activity id sent to getListData in sign-up mode.
    @JvmField
    var id_2: Int = 0
    @JvmField
    var fromType = ACTIVESIGNUPLIST_TYPE
    // Sent with every member-list request; stays "all" until a sort option is chosen, then takes
    // that CEOFiltrateBean's rank.
    var rank = "all" // 排序类型
    // filtrateData and filterMenu stay index-aligned: filterMenu holds the names of filtrateData
    // in the same order, so a dialog position indexes both lists.
    var filtrateData: ArrayList<CEOFiltrateBean> = ArrayList()
    var filterMenu: ArrayList<String> = ArrayList()

    // The presenter is created and attached at construction, before any lifecycle callback asks it
    // for data.
    init {
        mPresenter = CEOActiveSignUpListPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {

        // Only member mode gets the search icon; sign-up mode hides the sort button, because rank
        // is only sent with member-list requests.
        if (fromType == MYMEMBERLIST_TYPE) {
            initDefaultTitle(getString(R.string.my_member_list))
            bar_right_image.setImageResource(R.mipmap.icon_search)
        } else {
            initDefaultTitle(getString(R.string.sign_up_user))
            tv_sort.visibility = View.GONE
        }

        initDefaultRefreshLayout()
    }

    // Paging re-requests only the list; ceo_filtrate is not called again.
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        if (fromType == MYMEMBERLIST_TYPE) {
            mPresenter?.getMyMemberListData(page, rank)
        } else
            mPresenter?.getListData(id_2, page)
    }

    override fun startRequest() {
        if (fromType == MYMEMBERLIST_TYPE) {
            mPresenter?.getMyMemberListData(page, rank)
            mPresenter?.ceo_filtrate()
        } else
            mPresenter?.getListData(id_2, page)
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.tv_sort -> mActivity?.let {
                DialogHelper.showSelectDialog(it, filterMenu, object : DialogHelper.SelectItemListener {
                    override fun clickPosition(position: Int) {
                        // Picking the option already shown does nothing. Otherwise page goes back
                        // to 1, so setListResultData replaces the list instead of appending.
                        if (!tv_sort.text.equals(filtrateData[position].name)) {
                            page = 1
                            rank = filtrateData[position].rank.toString()
                            tv_sort.text = filtrateData[position].name
                            mPresenter?.getMyMemberListData(page, rank)
                        }
                    }
                })
            }
            R.id.bar_right_image -> ARouter.getInstance().build("/com/MyMemberSearchActivity").navigation()
        }
    }

    // Example: page 1 with no data shows the empty view; page 3 with no data calls loadFinish to
    // end loading more; page 3 with items appends them.
    override fun setListResultData(result: BaseResponse<List<ActiveSignUpItem>>) {
        if (page == 1) {
            if (result.data == null || (result.data as Collection<*>).isEmpty()) {
                multipleStatusView.showEmpty()
                return
            }
            // The adapter and its click listener are built only once, on the first non-empty page
            // 1. At click time the listener checks fromType: member mode opens
            // MMemberDetailActivity with the uid as a string and flag "2"; otherwise it opens
            // CEOUserDetailActivity with an int userId, which is 0 when uid is null.
            if (adapter == null) {
                common_recycler?.adapter = setAdapter(CeoActiveSignUpAdapter())
                adapter?.setOnItemClickListener { _, _, position ->
                    if (fromType == MYMEMBERLIST_TYPE) {
                        ARouter.getInstance().build("/com/MMemberDetailActivity")
                                .withString("id", adapter!!.data[position].uid.toString())
                                .withString("flag", "2")
                                .navigation()
                    } else {
                        ARouter.getInstance().build("/com/CEOUserDetailActivity")
                                .withInt("userId", adapter!!.data[position].uid ?: 0)
                                .navigation()
                    }
                }
            }
            adapter?.setNewData(result.data as MutableList<ActiveSignUpItem>?)
        } else {
            if (result.data == null || (result.data as Collection<*>).isEmpty()) {
                loadFinish()
            } else {
                adapter?.addData(result.data as MutableCollection<ActiveSignUpItem>)
            }
        }
    }

    // Entries with a null name are dropped first, so the two lists line up. Example: names ["A",
    // null, "B"] give filterMenu ["A", "B"], and dialog position 1 selects the "B" bean.
    override fun setFiltrateData(result: BaseResponse<ArrayList<CEOFiltrateBean>>) {
        filtrateData = ArrayList(result.data.filter { it.name != null })
        for (item in filtrateData) {
            item.name?.let {
                filterMenu.add(it)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_c_e_o_active_user_list
    }
}
