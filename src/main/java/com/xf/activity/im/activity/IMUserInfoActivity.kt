/*
 * Shows one group member's profile and lets the viewer mute that member for a chosen time or
 * remove them from the group. The presenter is created and attached in init, so it exists before
 * startRequest asks it to load the member by gid and toUid. Its reply fills the screen through
 * setResultData. The wheel picker stores the picked index in timePosition. The confirm button maps
 * that index through mutes to minutes before calling forbiddenUserTime, and onForbiddenTime then
 * replaces the shown mute status.
 */
package com.xf.activity.im.activity

import android.view.View

import com.aigestudio.wheelpicker.WheelPicker
import com.xf.activity.R
import com.xf.activity.base.BaseShortActivity
import com.xf.activity.bean.ImClickUserInfoBean
import com.xf.activity.im.ImUtils
import com.xf.activity.im.contract.IMUserInfoContract
import com.xf.activity.im.presenter.IMUserInfoPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.DialogHelper
import com.xf.activity.util.TvUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import kotlinx.android.synthetic.main.im_user_info_layout.*

class IMUserInfoActivity : BaseShortActivity<IMUserInfoPresenter>(), IMUserInfoContract.View<ImClickUserInfoBean>, WheelPicker.OnItemSelectedListener {

    // Filled from the intent extras "gid" and "toUid"
    @JvmField
    var gid = ""
    @JvmField
    var toUid = ""

    // Index shared by the picker labels and mutes; it stays 0 (the first entry, 0 minutes) until
    // the picker reports a selection.
    var timePosition = 0
    // Null until initUI runs, and index-aligned with the picker labels, e.g. position 3 ("2小时")
    // gives 120.
    var mutes: List<Int>? = null

    init {
        mPresenter = IMUserInfoPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        initDefaultTitle(getString(R.string.im_user_info), R.color.white, true, R.color.m_charcoal_grey,
                R.mipmap.icon_left_back)
        mWheelPicker_time.setOnItemSelectedListener(this)
        // Labels must keep the same order and count as mutes, because timePosition indexes both
        // lists.
        mWheelPicker_time.setData(mutableListOf("0小时", "0.5小时", "1小时",
                "2小时", "5小时", "8小时", "10小时", "15小时", "24小时", "永久"))
        // Mute durations in minutes matching the picker entries, -1 means permanent
        mutes = mutableListOf(0, 30, 60, 120, 300,
                480, 600, 900, 1440, -1)
    }

    override fun getLayoutId() = R.layout.im_user_info_layout

    override fun startRequest() {
        mPresenter?.imUserInfo(gid, toUid)
    }


    override fun click(v: View) {
        when (v.id) {
            com.ccr.ccrecyclerviewlibrary.R.id.cancel, 2131297256 -> UtilHelper.isShow(this, forbidden_dialog, false)

            // The dialog is hidden first, then the run block sends the request; the guard skips it
            // if mutes is unset or the index is out of range.
            R.id.quit_button -> UtilHelper.isShow(this, forbidden_dialog, false).run {
                if (!mutes.isNullOrEmpty() && timePosition < mutes!!.size) {
                    // Only toUid is converted through ImUtils into the IM account form; gid is
                    // passed unchanged.
                    mPresenter?.forbiddenUserTime(gid, ImUtils.uidToIMUserAccount(toUid), mutes!![timePosition])
                }
            }

            // The group removal only happens when the right button of the confirmation dialog is
            // clicked; mActivity!! throws if it is null.
            R.id.out_button -> DialogHelper.defaultTitleBtnDialog(mActivity!!, getString(R.string.im_quit_group_tip)
                    , object : DialogHelper.DialogClickListenerRight {
                override fun onClickRight() {
                    mPresenter?.imQuitGroup(gid, ImUtils.uidToIMUserAccount(toUid))
                }
            })

            R.id.forbidden_bt -> UtilHelper.isShow(this, forbidden_dialog, true)
        }
    }

    override fun onItemSelected(picker: WheelPicker?, data: Any?, position: Int) {
        when (picker?.id) {
            // Only the time picker updates timePosition; selections from any other picker are
            // ignored.
            R.id.mWheelPicker_time -> timePosition = position
        }
    }

    override fun onForbiddenTime(time: String) {
        ViewUtils.setText(tv_user_forbidden_status, time)
    }

    override fun setResultData(data: BaseResponse<ImClickUserInfoBean>) {
        // Inside run, img, nickname, create_time, mute, channel, identity and give all come from
        // the response's data object.
        data.data.run {
            ViewUtils.setImageLoadCircleUrl(iv_user_head, img)
                    .setText(tv_user_name, nickname)
                    .setText(tv_enter_group_time, "入群时间：${create_time}")
                    .setText(tv_user_forbidden_status, mute)

            // Each info row is a fixed label followed by the value coloured c_33.
            TvUtils.create()
                    .addSsb("注册方式      ")
                    .addSsbColor(channel, resources.getColor(R.color.c_33)).showIn(tv_reg_type)

            TvUtils.create()
                    .addSsb("用户类型      ")
                    .addSsbColor(identity, resources.getColor(R.color.c_33)).showIn(tv_user_type)

            TvUtils.create()
                    .addSsb("赠送课程      ")
                    .addSsbColor(give, resources.getColor(R.color.c_33)).showIn(tv_send_course)
        }
    }

}
