/*
 * Shows the invite screen: a pager with two tabs, an invite ranking and the user's own invites,
 * under a header filled from the server. The presenter is attached at construction, and
 * startRequest asks it for the header. setResultData then writes the title and two description
 * lines, and builds the share link from the returned url plus the user id. The invite button
 * passes that link, the title and the description to the share dialog, so the link stays empty
 * until the header response has arrived.
 */
package com.xf.activity.ui.mine

import android.support.v4.app.Fragment
import android.view.Gravity
import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.BaseFragmentAdapter
import com.xf.activity.bean.InviteHeaderBean
import com.xf.activity.mvp.contract.InviteHeaderContract
import com.xf.activity.mvp.presenter.InviteHeaderPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.mine.fragment.InviteMineFragment
import com.xf.activity.ui.mine.fragment.InviteRankFragment
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ShareDialog
import com.xf.activity.util.TabLayoutHelper
import kotlinx.android.synthetic.main.mine_activity_invite_friends.*

/**
 *邀请好友
 */
class MInviteFriendsActivity : BaseActivity<InviteHeaderPresenter>(), InviteHeaderContract.View {

    private val tabList = ArrayList<String>()
    private val fragments = ArrayList<Fragment>()
    private var copyUrl = ""
    private var url = ""
    private var title = "知行学苑"
    private var desc = "知行学苑，为企业协同一切！一个100万企业家的学习平台。"

    init {
        setMPresenter(InviteHeaderPresenter())
        mPresenter?.attachView(this@MInviteFriendsActivity)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_invite_friends
    }

    override fun initUI() {
        shareDialog = ShareDialog.getInstance()
        bar_title.text = "邀请好友"
        tabList.add("邀请排行榜")
        tabList.add("我的邀请")
        // Each tab title at index i is also passed to the fragment at index i, and both lists go
        // to the adapter in the same order, so a new tab must be appended to both lists at the
        // same position.
        fragments.add(InviteRankFragment.getInstance(tabList[0]))
        fragments.add(InviteMineFragment.getInstance(tabList[1]))
        mViewPager.adapter = BaseFragmentAdapter(supportFragmentManager, fragments, tabList)
        tabLayout.setupWithViewPager(mViewPager)
        TabLayoutHelper.setUpIndicatorWidth(tabLayout, 60f)
    }

    override fun startRequest() {
        mPresenter?.getInviteHeader()
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.back -> {
                finish()
            }
            R.id.invite_button -> {
                shareDialog?.share(this@MInviteFriendsActivity, copyUrl, url, null,
                        title, desc, 1, umShareListener, null, 1, null)
                shareDialog?.showAsDropDown(mViewPager, Gravity.CENTER, 0, 0)
            }
        }
    }

    override fun setResultData(data: BaseResponse<InviteHeaderBean>) {
        bar_title.text = data.data.title
        // The !! and the fixed indexes require wordList to be non-null with at least two entries;
        // a null or shorter list throws here.
        desc_text1.text = data.data.wordList!![0].word
        desc_text2.text = data.data.wordList!![1].word
        url = data.data.url + SPUtils.getUid()
        // The copied link and the shared link are the same string, so both carry the user id
        // appended to the server url.
        copyUrl = url
    }

    override fun showError(errorMsg: String, errorCode: Int) {
    }
}
