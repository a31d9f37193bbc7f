/*
 * Shows one event's detail page and lets the user share the event, sign up for it, add it to the
 * calendar or open it on a map. initUI reads id and liveId from the intent and registers with
 * EventBus. startRequest asks the presenter for the detail, and setResultData stores the reply in
 * bean and fills the views. The click handlers then work from bean. A successful direct VIP
 * sign-up posts a refresh event that this screen receives, which triggers a new fetch. Share
 * events only change the displayed share count, and onDestroy unregisters from EventBus.
 */
package com.xf.activity.ui.find

import android.content.Context
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.view.Gravity
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.xf.activity.R
import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BaseShortActivity
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.EnsureSignBean
import com.xf.activity.bean.FActiveSignBean
import com.xf.activity.bean.ReportUser
import com.xf.activity.bean.event.ActiveDetailShareNumEvent
import com.xf.activity.bean.event.ActiveNewDetailRefreshEvent
import com.xf.activity.iface.AppBarStateChangeListener
import com.xf.activity.mvp.contract.FActiveDetailContract
import com.xf.activity.mvp.presenter.FActiveDetailPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.util.ActivityUtils
import com.xf.activity.util.CalendarUtil
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ShareDialog
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.TvUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils

import io.reactivex.disposables.Disposable

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList

import kotlinx.android.synthetic.main.find_activity_active_detail_new.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pub.devrel.easypermissions.EasyPermissions

class FActiveNewDetailActivity : BaseShortActivity<FActiveDetailPresenter>(),
    FActiveDetailContract.View {

    /**
     * Sent with every detail request. They stay empty when the intent lacks the extra; a present
     * but null extra becomes the text "null" through the string template.
     */
    private var id = ""
    private var liveId = ""

    /**
     * Null until the first detail reply arrives; the share, VIP and non-VIP sign-up paths return
     * early or skip navigation while it is null.
     */
    private var bean: FActiveSignBean? = null
    /**
     * Counts share events received since the last fetch; setResultData resets it to zero.
     */
    private var extraShareNum = 0

    /**
     * Runs at construction, before onCreate, so the presenter is attached before startRequest can
     * use it.
     */
    init {
        mPresenter = FActiveDetailPresenter()
        mPresenter?.attachView(this)
    }

    override fun isUseFullScreenMode(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.find_activity_active_detail_new
    }

    override fun initUI() {
        EventBus.getDefault().register(this)
        bar_title.text = "活动详情"
        if (intent.hasExtra("id")) {
            id = "${intent.getStringExtra("id")}"
        }
        if (intent.hasExtra("liveId")) {
            liveId = "${intent.getStringExtra("liveId")}"
        }
        // Hands the layout's status view to the base-class field.
        mLayoutStatusCLView = multipleStatusCLView


        // Expanded shows light icons and a blank title. Collapsed switches to dark icons and
        // copies name_text into the title. Any in-between state just blanks the title, so the
        // title reflects name_text only as of the last collapse.
        app_bar_layout.addOnOffsetChangedListener(object: AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                if (state == State.EXPANDED){
                    bar_title.text = ""
                    back_button.setImageResource(R.mipmap.fh_active_icon)
                    bar_right_image.setImageResource(R.mipmap.active_fx_icon)
                }else if(state == State.COLLAPSED){

                    back_button.setImageResource(R.mipmap.fh_black)
                    bar_right_image.setImageResource(R.mipmap.fx_black_icon)
                    bar_title.text = name_text.text
                    bar_title.setTextColor(resources.getColor(R.color.m_charcoal_grey))
                }else{
                    bar_title.text = ""
                }
            }
        })

    }

    /**
     * vipFreeReport posts this event after a successful sign-up. The fetch uses the same id and
     * liveId and ends in setResultData, which redraws the sign button state and resets the share
     * counter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActiveNewDetailRefreshEvent(event: ActiveNewDetailRefreshEvent) {
        if (event.isRefresh) {
            mPresenter?.getActiveDetail(SPUtils.getUid(), id,liveId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActiveDetailShareNumEvent(event: ActiveDetailShareNumEvent) {
        if (event.isNumAdd) {
            // The share count is rebuilt from the last fetched fxnum plus the shares made since
            // that fetch, and bean is not updated.
            var loadNum = (bean?.fxnum?.toInt() ?: 0) + extraShareNum
            // Example with fxnum "12": the first event shows 12 + 0 + 1 = 13 and leaves
            // extraShareNum at 1; the second shows 12 + 1 + 1 = 14.
            extraShareNum += 1

            loadNum += 1

            TvUtils.create()
                .addSsb("浏览 "+bean?.borwer+" 次")
                .addSsb("  |  ")
                .addSsb("分享 $loadNum 次")
                .showIn(tv_preview_share_number)

        }
    }

    override fun startRequest() {
        mPresenter?.getActiveDetail(SPUtils.getUid(), id,liveId)
    }

    /**
     * Called by the presenter with the detail reply; every view below is filled from this one
     * object.
     */
    override fun setResultData(data: BaseResponse<FActiveSignBean>) {
        bean = data.data
        // Restarts the share count from the newly fetched fxnum.
        extraShareNum = 0
        bean?.img?.let {
            GlideHelper.load(MyApplication.getContext(),
                it, iv_img, -1) }
        name_text.text = bean?.title

        TvUtils.create()
            .addSsb("浏览 "+bean?.borwer+" 次")
            .addSsb("  |  ")
            .addSsb("分享 ${bean?.fxnum} 次")
            .showIn(tv_preview_share_number)

        ViewUtils.setFreePriceFormat(tv_price, bean?.price)
        ViewUtils.dealActiveVipPrice(tv_active_vip_price, bean?.vip_price)
        ViewUtils.setText(tv_active_time, bean?.time)
            .setText(tv_active_teacher, bean?.tname)
            .setText(tv_active_address, bean?.address)
        // The trailing arrow drawable appears only when guide is "1", the same condition under
        // which tapping the address opens a map.
        if (bean?.guide=="1"){
            tv_active_address.setCompoundDrawablesWithIntrinsicBounds(mActivity!!.resources.getDrawable(R.mipmap.dw_icon),null,mActivity!!.resources.getDrawable(R.mipmap.fh_icon),null)
        }else {
            tv_active_address.setCompoundDrawablesWithIntrinsicBounds(mActivity!!.resources.getDrawable(R.mipmap.dw_icon),null,null,null)
        }
        rich.html = bean?.details
        rich.isEnabled = false
        // States "1" and "2" both allow signing up, while "3", "0" and "4" disable the button with
        // different labels. Any other value leaves the button text and enabled state as they were
        // before.
        when(data.data.state){
            "1"->{
                sign_button.text = "立即报名"
                sign_button.isEnabled = true
            }
            "2"->{
                sign_button.text = "立即报名"
                sign_button.isEnabled = true
            }
            "3"->{
                sign_button.text = "已报名"
                sign_button.isEnabled = false
            }
            "0"->{
                sign_button.text = "报名已结束"
                sign_button.isEnabled = false
            }
            "4"->{
                sign_button.text = "已报名，待审核"
                sign_button.isEnabled = false
            }
        }
    }

    override fun setSignResultData(data: BaseResponse<EnsureSignBean>) {
    }

    override fun setAddResultData(data: BaseResponse<Any>) {
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.back_button -> ActivityUtils.dealPushBack(getMActivity())

            // Nothing is shared until a detail reply has arrived.
            R.id.bar_right_image -> {
                if (bean == null) return
                var desc = UtilHelper.removeHtmlTag(bean?.details!!)!!
                // Text longer than 40 characters is cut to its first 35; a 41-character text
                // becomes 35 characters, and a 40-character text is kept whole.
                if (desc.length > 40) {
                    desc = desc.substring(0, 35)
                }

                // Created on the first share tap and reused on later ones.
                if (shareDialog == null) {
                    shareDialog = ShareDialog.getInstance()
                }

                shareDialog?.share(
                    mActivity = this,
                    copyUrl = bean?.url!!,
                    url = bean?.url!!,
                    imgUrl = bean?.img!!,
                    title = bean?.title!!,
                    description = desc,
                    from = -1,
                    umShareListener = umShareListener,
                    type = 4,
                    cid = id,
                    isActiveShare = true,
                    share_direct = bean?.share_direct,
                    share_indirect = bean?.share_indirect
                )
                shareDialog?.showAsDropDown(sign_button,Gravity.CENTER,0,0)
            }

            R.id.sign_button -> {
                // isLogin(true) gates both sign-up paths; nothing below runs when it returns
                // false.
                if(SPUtils.isLogin(true)){


                    // A null bean counts as non-VIP here and is then stopped by the null check in
                    // the else branch.
                    if (bean?.is_vip ?: false){

                        // The VIP path signs up exactly one person: the name and ID card come from
                        // the detail reply and the phone number comes from SPUtils. The list is
                        // serialized to JSON for the API or the order page.
                        var myList = ArrayList<ReportUser>()
                        val myReportUser = ReportUser()
                        myReportUser.truename = bean?.truename
                        myReportUser.tel = SPUtils.get("tel", "") as String
                        myReportUser.idcard = bean?.idcard
                        myList.add(myReportUser)
                        val jsonUsers=Gson().toJson(myList)

                        // Free for VIP: sign up through the API directly, without the order page
                        if(bean?.price=="0.00"||bean?.price=="0"
                            ||bean?.vip_price=="0.00"||bean?.vip_price=="0"){

                            // The bean!! holds here, because a null bean makes both price
                            // comparisons null and never equal to "0.00" or "0".
                            vipFreeReport(bean?.oid,jsonUsers,"0",bean!!)
                        }else {
                            // The zero-price checks above already failed, so in practice this only
                            // skips navigation when bean is null.
                            if (bean != null && bean?.vip_price!="0.00" && bean?.vip_price != "0") {
                                var desc = UtilHelper.removeHtmlTag(bean?.details!!)!!
                                if (desc.length > 40) {
                                    desc = desc.substring(0, 35)
                                }

                                val bundle = Bundle()
                                bundle.putString("oid", bean?.oid)
                                bundle.putString("img", bean?.img)
                                bundle.putString("title", bean?.title)
                                bundle.putString("endTime", bean?.endTime)
                                bundle.putString("city", bean?.city2020)
                                bundle.putString("price", bean?.price)
                                bundle.putString("vip_price", bean?.vip_price)
                                bundle.putString("time", bean?.time)
                                bundle.putString("address", bean?.address)
                                bundle.putString("url", bean?.url)

                                bundle.putBoolean("is_vip", true)
                                bundle.putString("description", desc)
                                System.out.println("  " + liveId + "   ---1   ")
                                // The VIP order page gets liveId as its own extra, while the
                                // non-VIP path puts it inside the bundle.
                                ARouter.getInstance()
                                    .build("/com/ActiveOrderInfoActivity")
                                    .withBundle("bd", bundle)
                                    .withString("jsonUsers",jsonUsers)
                                    .withBoolean("isNeedHotel",false)
                                    .withBoolean("fromVipList",true)
                                    .withString("liveId",liveId)
                                    .navigation()

                            }
                        }

                    }else{
                        // The non-VIP path opens the participant entry page and also passes flow,
                        // truename and idcard.
                        if (bean == null) return
                        var desc = UtilHelper.removeHtmlTag(bean?.details!!)!!
                        if (desc.length > 40) {
                            desc = desc.substring(0, 35)
                        }

                        val bundle = Bundle()
                        bundle.putString("oid", bean?.oid)
                        bundle.putString("img", bean?.img)
                        bundle.putString("title", bean?.title)
                        bundle.putString("endTime", bean?.endTime)
                        bundle.putString("city", bean?.city2020)
                        bundle.putString("price", bean?.price)
                        bundle.putString("vip_price", bean?.vip_price)
                        bundle.putString("time", bean?.time)
                        bundle.putString("flow", bean?.flow)
                        bundle.putString("truename", bean?.truename)
                        bundle.putString("idcard", bean?.idcard)
                        bundle.putString("address", bean?.address)
                        bundle.putString("url", bean?.url)

                        bundle.putBoolean("is_vip", bean?.is_vip ?: false)
                        bundle.putString("description", desc)
                        bundle.putString("liveId",liveId)
                        System.out.println("  " + liveId + "   ---2  ")
                        ARouter.getInstance()
                            .build("/com/ActiveReportUsersActivity")
                            .withBundle("bd", bundle)
                            .navigation()
                    }
                }

            }
            // The event is added only after the user confirms the dialog. When the calendar
            // permission is missing, the request result arrives in onPermissionResult, which
            // repeats the insert.
            R.id.tv_add_rili -> {


                UtilHelper.delDialog(this, getString(R.string.tip), getString(R.string.add_rili_tip),getString(R.string.cancel),getString(R.string.sure),object :UtilHelper.DialogClickListener{
                    override fun confirm() {

                        if (EasyPermissions.hasPermissions(mActivity!!, *PermissionsUtil.CALENDAR)) {
                            // time is split on "至", and only the first part (the start) is used. A
                            // null bean or time, or an unparsable start, ends the confirm without
                            // a toast.
                            val sdf = bean?.time?.split("至") ?: return
                            val startTime = try { stringToLong(sdf[0]) } catch (e: ParseException) { return }
                            // The reminder is set one day before the start date's midnight:
                            // 1000*60*60*24 is 86,400,000 ms, computed as Int and then subtracted
                            // from the Long.
                            CalendarUtil.addCalendarEvent(
                                mActivity,
                                bean?.title,
                                bean?.title,
                                startTime -1000*60*60*24
                            )


                            ToastUtils.showCustomToast(getString(R.string.add_rili_success))

                        } else {
                            EasyPermissions.requestPermissions(
                                mActivity!!, mActivity!!.getString(R.string.rili_permission),
                                requestCode, *PermissionsUtil.CALENDAR
                            )
                        }
                    }


                })


            }
            // Tapping the address opens a map only for guide "1"; other values do nothing.
            R.id.tv_active_address->{
                if (bean?.guide=="1"){

                    UtilHelper.selectMapToLocation(mActivity!! as Context,bean?.address)


                }

            }
        }
    }
    /**
     * Signs up directly without the order page. A null or blank oid sends nothing. applyStr is the
     * JSON participant list, and the caller passes "0" as hotel.
     */
    private fun vipFreeReport(
        oid: String?,
        applyStr: String,hotel:String,bean: FActiveSignBean
    ) {
        if (oid.isNullOrBlank()) {
            return
        }
        Api.getService()
            .vipApply(SPUtils.getUid(), oid, applyStr,hotel)
            .compose(SchedulerUtils.ioToMain<BaseResponse<Any>>())
            .subscribe(object : BaseObserver<BaseResponse<Any>>() {

                // The refresh event makes this screen refetch, so the sign button state updates
                // before or while the success page opens.
                override fun onSuccess(data: BaseResponse<Any>) {
                    ToastUtils.showCustomToast(data.message)
                    EventBus.getDefault().post(ActiveNewDetailRefreshEvent(true))

                    // The bean used here is the parameter, which the caller takes from the field
                    // when the request starts.
                    var desc = UtilHelper.removeHtmlTag(bean?.details!!)!!
                    if (desc.length > 40) {
                        desc = desc.substring(0, 35)
                    }

                    val bundle = Bundle()
                    bundle.putString("img", bean?.img)
                    bundle.putString("title", bean?.title)
                    bundle.putString("price", bean?.price)
                    bundle.putString("vip_price", bean?.vip_price)
                    bundle.putString("time", bean?.time)
                    bundle.putString("address", bean?.address)
                    bundle.putString("url", bean?.url)
                    bundle.putString("description", desc)
                    ARouter.getInstance()
                        .build("/com/ActiveReportSuccessActivity")
                        .withBundle("bd", bundle)
                        .withString("jsonUsers",applyStr)
                        .navigation()
                }

                override fun onErrors(throwable: Throwable) {
                    ToastUtils.showCustomToast(ExceptionHandle.handleException(throwable))
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }
            })
    }
    /**
     * Pairs with the EventBus registration in initUI, so events stop arriving once the screen is
     * gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        UtilHelper.unregisterEventBus(this)

    }

    /**
     * Parses only a leading yyyy-MM-dd in the default time zone and returns that day's midnight in
     * epoch milliseconds. Trailing text such as a time of day is ignored. A string that does not
     * start with that pattern throws ParseException to the caller.
     */
    fun stringToLong(strTime: String): Long {
        val  formatter =  SimpleDateFormat("yyyy-MM-dd");
         val date = formatter.parse( strTime)
        return date?.time ?: 0
    }


    /**
     * Repeats the calendar insert from the confirm dialog after the permission grant, using the
     * same one-day-early start. Here the split and parse run without the null return and
     * ParseException catch used in the confirm path.
     */
    override fun onPermissionResult(isPermission: Boolean) {
        if(isPermission)
        {
            val sdf = bean?.time?.split("至")
            CalendarUtil.addCalendarEvent(
                mActivity,
                bean?.title,
                bean?.title,
                stringToLong(sdf!![0])-1000*60*60*24
            )
            ToastUtils.showCustomToast(getString(R.string.add_rili_success))
        }
    }

}
