/*
 * Builds and shows the app's dialogs: confirm prompts, pickers, share sheets, a slider captcha, a
 * video course detail sheet, a department name input and a countdown notice. Most methods get a
 * themed AlertDialog from getCancelDialog or getNoCancelDialog, swap its window content for a
 * layout, look up views, fill them, and attach small click-handler classes that hold the dialog
 * and the caller's listener. Two-button results go back through DialogClickListener and its Left
 * and Right variants. Pickers report an index through SelectItemListener, and text comes back
 * through DialogClickBackListener. The NormalDialog methods use a third-party dialog widget
 * instead.
 */
package com.xf.activity.util

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import com.ccr.achengdialoglibrary.animation.BounceEnter.BounceEnter
import com.ccr.achengdialoglibrary.animation.ZoomExit.ZoomOutExit
import com.ccr.achengdialoglibrary.dialog.widget.dialog.NormalDialog
import com.jakewharton.rxbinding2.widget.RxTextView
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.IAgentWebSettings
import com.xf.activity.R
import com.xf.activity.bean.MainPopupBean
import com.xf.activity.bean.ShuVideoBean
import com.xf.activity.ui.adapter.DialogSelectItemAdapter
import com.xf.activity.view.SwipeCaptchaView
import com.xf.activity.view.actionsheet.ActionSheet
import com.xf.activity.view.web.UIController
import com.xf.activity.view.web.WPermissionInterceptor

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

object DialogHelper {
    /**
     * Callback for when the slide captcha in showVerifyImageDialog is solved; it is handed to the
     * captcha callback together with the dialog.
     */
    interface VerifyImageListener {
        fun onSuccess()
    }

    /**
     * Reports the index of the chosen entry in list pickers and share sheets.
     */
    interface SelectItemListener {
        fun clickPosition(position: Int)
    }

    /**
     * Two-button result callback used by the NormalDialog builders and by cancelAndOkDialog.
     */
    interface DialogClickListener {
        fun onClickLeft()
        fun onClickRight()
    }

    /**
     * Supplies an empty onClickRight so a caller only has to implement onClickLeft.
     */
    interface DialogClickListenerLeft : DialogClickListener {
        override fun onClickRight() {
        }
    }

    /**
     * Supplies an empty onClickLeft so a caller only has to implement onClickRight; several
     * single-action dialogs take this type.
     */
    interface DialogClickListenerRight : DialogClickListener {
        override fun onClickLeft() {
        }
    }

    /**
     * Hands a value back from a dialog, such as the chosen tab in showSelectActiveOrTask or the
     * typed name in addDepartmentDialog.
     */
    interface DialogClickBackListener<T> {
        fun onClickBack(t: T)
    }

    /**
     * 两个按钮的dialog
     *
     * @param title title
     * @param content content
     * @param leftBtn 左边按钮文字 取消
     * @param rightBtn 右边按钮文字 确定
     * @param listener 监听
     */
    fun normalDialog(
        mActivity: Activity,
        title: String,
        content: String,
        leftBtn: String,
        rightBtn: String,
        listener: DialogClickListener
    ) {
        // A new NormalDialog is built on every call, so each call shows its own dialog.
        val dialog =
            NormalDialog(mActivity)
        if (!dialog.isShowing) {
            dialog
                .content(content)
                .contentTextColor(Color.parseColor("#323233"))
                .style(1)
                .titleTextSize(18f)
                .contentTextSize(15f)
                .titleTextColor(Color.parseColor("#323233"))
                .title(title)
                .btnText(leftBtn, rightBtn)
                .btnTextColor(
                    Color.parseColor("#7d7d80"),
                    Color.parseColor("#D5100A")
                )
                .btnTextSize(18f, 18f)
                .showAnim(BounceEnter())
                .dismissAnim(ZoomOutExit())
                .show()
            // The handlers are attached after show(), and each receives the dialog as well as the
            // caller's listener.
            dialog.setOnButtonClickListener(NormalDialogLeftClick(dialog, listener), NormalDialogRightClick(dialog, listener))
        }
    }
    /**
     * 默认标题 取消 确定 dialog
     */
    fun defaultTitleBtnDialog(mActivity: Activity, content: String, listener: DialogClickListener) {
        // Same styling as normalDialog, but the title is fixed to "提示" and the buttons are fixed
        // to "取消" and "确定".
        val dialog = NormalDialog(mActivity)
        if (!dialog.isShowing) {
            dialog
                .content(content)
                .contentTextColor(Color.parseColor("#323233"))
                .style(1)
                .titleTextSize(18f)
                .contentTextSize(15f)
                .titleTextColor(Color.parseColor("#323233"))
                .title("提示")
                .btnText("取消", "确定")
                .btnTextColor(
                    Color.parseColor("#7d7d80"),
                    Color.parseColor("#D5100A")
                )
                .btnTextSize(18f, 18f)
                .showAnim(BounceEnter())
                .dismissAnim(ZoomOutExit())
                .show()
            dialog.setOnButtonClickListener(DefaultTitleLeftClick(dialog, listener), DefaultTitleRightClick(dialog, listener))
        }
    }

    /**
     * 两个按钮的dialog
     *
     * @param title title
     * @param content content
     * @param leftBtn 左边按钮文字 取消
     * @param rightBtn 右边按钮文字 确定
     * @param listener 监听
     */
    fun normalDialog(
        context: Context,
        title: String,
        content: String,
        leftBtn: String,
        rightBtn: String,
        listener: DialogClickListener
    ) {
        // This overload takes a Context. A caller that passes an Activity resolves to the more
        // specific Activity overload above, so this one only serves non-Activity contexts.
        val dialog =
            NormalDialog(context)
        if (!dialog.isShowing) {
            dialog
                .content(content)
                .contentTextColor(Color.parseColor("#323233"))
                .style(1)
                .titleTextSize(18f)
                .contentTextSize(15f)
                .titleTextColor(Color.parseColor("#323233"))
                .title(title)
                .btnText(leftBtn, rightBtn)
                .btnTextColor(
                    Color.parseColor("#7d7d80"),
                    Color.parseColor("#D5100A")
                )
                .btnTextSize(18f, 18f)
                .showAnim(BounceEnter())
                .dismissAnim(ZoomOutExit())
                .show()
            dialog.setOnButtonClickListener(NormalDialogLeftClickAlt(dialog, listener), NormalDialogRightClickAlt(dialog, listener))
        }
    }

    /**
     * 两个按钮的dialog
     * 点击按钮不消失
     *
     * @param title title
     * @param content content
     * @param leftBtn 左边按钮文字 取消
     * @param rightBtn 右边按钮文字 确定
     * @param listener 监听
     */
    fun normalDialogNoDismiss(
        mActivity: Activity,
        title: String,
        content: String,
        leftBtn: String,
        rightBtn: String,
        listener: DialogClickListener
    ): NormalDialog {
        // Same configuration as normalDialog. The dialog is returned so the caller can keep it and
        // dismiss it later.
        val dialog =
            NormalDialog(mActivity)
        if (!dialog.isShowing) {
            dialog
                .content(content)
                .contentTextColor(Color.parseColor("#323233"))
                .style(1)
                .titleTextSize(18f)
                .contentTextSize(15f)
                .titleTextColor(Color.parseColor("#323233"))
                .title(title)
                .btnText(leftBtn, rightBtn)
                .btnTextColor(
                    Color.parseColor("#7d7d80"),
                    Color.parseColor("#D5100A")
                )
                .btnTextSize(18f, 18f)
                .showAnim(BounceEnter())
                .dismissAnim(ZoomOutExit())
                .show()
            // Unlike the other NormalDialog builders, these handlers are given only the listener
            // and not the dialog.
            dialog.setOnButtonClickListener(NoDismissLeftClick(listener), NoDismissRightClick(listener))
        }
        return dialog
    }

    /**
     * 选择活动 任务
     */
    fun showSelectActiveOrTask(context: Context, currentSelect: String, listener: DialogClickBackListener<String>?) {
        // This dialog is cancelable, so back or an outside touch closes it without calling the
        // listener. It is already shown by getCancelDialog.
        val dialog: Dialog = getCancelDialog(context)
        val window = dialog.window
        // Gravity TOP with MATCH_PARENT on both axes makes the content cover the whole screen,
        // anchored at the top.
        window!!.setGravity(Gravity.TOP)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // The content is replaced only after the AlertDialog has been shown. If it were set before
        // show(), AlertDialog would install its own layout over it while creating the dialog.
        window.setContentView(R.layout.dialog_active_task_select)
        //活动 任务 选择
        val ivSelectActive = window.findViewById<ImageView>(R.id.iv_select_active)
        val tvSelectActive = window.findViewById<TextView>(R.id.tv_select_active)
        val ivSelectTask = window.findViewById<ImageView>(R.id.iv_select_task)
        val tvSelectTask = window.findViewById<TextView>(R.id.tv_select_task)
        val viewEmpty = window.findViewById<View>(R.id.view_empty)
        // Only the exact string "活动" marks the activity option. Any other value, including an
        // empty one, marks the task option.
        if (currentSelect == "活动") {
            ivSelectActive.setVisibility(View.VISIBLE)
        } else {
            ivSelectTask.setVisibility(View.VISIBLE)
        }
        // The empty area's handler gets currentSelect, while the four option views get only the
        // listener and the dialog. Icon and text of each option get separate handler classes.
        viewEmpty.setOnClickListener(SelectActiveOrTaskCurrentClickListener(listener, currentSelect, dialog))
        ivSelectActive.setOnClickListener(SelectActiveOrTaskActiveClickListener(listener, dialog))
        tvSelectActive.setOnClickListener(SelectActiveOrTaskActiveTextClickListener(listener, dialog))
        ivSelectTask.setOnClickListener(SelectActiveOrTaskTaskClickListener(listener, dialog))
        tvSelectTask.setOnClickListener(SelectActiveOrTaskTaskTextClickListener(listener, dialog))
    }

    /**
     * AlertDialog.Builder.show() creates and shows the dialog in one step. Cancelable true means
     * back and an outside touch both dismiss it.
     */
    private fun getCancelDialog(context: Context): Dialog {
        return AlertDialog.Builder(context, R.style.mydialog).setCancelable(true).show()
    }

    /**
     * Not cancelable: back and outside touches are ignored, so the dialog closes only through its
     * own buttons.
     */
    private fun getNoCancelDialog(context: Context): Dialog {
        return AlertDialog.Builder(context, R.style.mydialog).setCancelable(false).show()
    }

    /**
     * 首页弹窗
     */
    fun showHomeGroupDialog(context: Context, mainPopupBean: MainPopupBean?, listener: DialogClickListener) {
        // A null bean means nothing is shown and the listener is never called.
        if (mainPopupBean == null) {
            return
        }
        // Non-cancelable, so the user must tap either the confirm text or the close view.
        val dialog = getNoCancelDialog(context)
        dialog.show()
        val window = dialog.window
        window!!.setGravity(Gravity.CENTER)
        window.setContentView(R.layout.dialog_home_msg_group)
        val ivGroup = window.findViewById<ImageView>(R.id.iv_group)
        GlideHelper.load(context, mainPopupBean.img, ivGroup, GlideHelper.TYPE_2_TO_1)
        val tvGroupContent = window.findViewById<TextView>(R.id.tv_group_content)
        ViewUtils.setText(tvGroupContent, mainPopupBean.content)
        val tvGroupConfirm = window.findViewById<TextView>(R.id.tv_group_confirm)
        // Gives the confirm text a background in m_red_one with a 22dp value converted to pixels.
        ShapeUtils.setShapeCorner2Color(
            tvGroupConfirm,
            R.color.m_red_one,
            UtilHelper.dip2pxBackFloat(context, 22f)
        )
        // The confirm handler gets the whole bean and the context. The close handler gets the
        // caller's listener instead.
        tvGroupConfirm.setOnClickListener(HomeGroupEnterClick(context, mainPopupBean, dialog))
        window.findViewById<TextView>(R.id.tv_close).setOnClickListener(HomeGroupCloseClick(listener, dialog))
    }

    /**
     * 课程操作弹窗 编辑 删除
     */
    fun dealCourseDelDialog(
        mContext: Context,
        editClickListener: View.OnClickListener,
        deleteClickListener: View.OnClickListener
    ): Dialog {
        // Shows an action sheet with "编辑" and a single "删除" entry. The delete listener is wrapped
        // in CourseDelItemClick, the edit listener is passed as-is, and the sheet's Dialog is
        // returned to the caller.
        return ActionSheet.showDel(
            mContext, "编辑", arrayOf("删除"),
            CourseDelItemClick(deleteClickListener), editClickListener
        )
    }

    /**
     * 列表选择
     */
    fun showSelectDialog(context: Context, items: List<String>, selectItemListener: SelectItemListener?) {
        // Bottom sheet of width MATCH_PARENT and WRAP_CONTENT height, so it grows with the number
        // of items.
        val dialog = getCancelDialog(context)
        dialog.show()
        val window = dialog.window
        window!!.setGravity(Gravity.BOTTOM)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setContentView(R.layout.dialog_items)
        val view = window.findViewById<RecyclerView>(R.id.rv_items)
        view.setLayoutManager(LinearLayoutManager(context))
        // toMutableList copies the list, so the adapter never shares the caller's list instance.
        val adapter = DialogSelectItemAdapter(data = items.toMutableList())
        view.setAdapter(adapter)
        // The item handler gets the dialog along with the listener. A null listener is accepted
        // and passed along unchanged.
        adapter.setOnItemClickListener(SelectItemClickListener(selectItemListener, dialog))
        window.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(SelectCancelClickListener(dialog))
    }

    /**
     * 区号选择
     */
    fun showSelectAreaCodeDialog(context: Context, items: List<String>, selectItemListener: SelectItemListener?) {
        // Same flow as showSelectDialog, but full-screen height and a separate layout.
        val dialog = getCancelDialog(context)
        dialog.show()
        val window = dialog.window
        window!!.setGravity(Gravity.BOTTOM)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window.setContentView(R.layout.dialog_areacode)
        val view = window.findViewById<RecyclerView>(R.id.rv_items)
        view.setLayoutManager(LinearLayoutManager(context))
        // Items are left-aligned and vertically centred, where showSelectDialog uses the adapter's
        // default gravity.
        val adapter = DialogSelectItemAdapter(data = items.toMutableList(), gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL)
        view.setAdapter(adapter)
        adapter.setOnItemClickListener(AreaCodeItemClickListener(selectItemListener, dialog))
        window.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(AreaCodeCancelClickListener(dialog))
    }

    /**
     * 直播的分享
     */
    fun showLiveShareDialog(
        context: Context,
        selectItemListener: SelectItemListener?,
        share_direct: String? = "",
        share_indirect: String? = ""
    ) {
        // Bottom share sheet with two share targets and an optional earnings panel fed by the two
        // amount strings.
        val dialog = getCancelDialog(context)
        dialog.show()
        val window = dialog.window
        window!!.setGravity(Gravity.BOTTOM)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setContentView(R.layout.dialog_live_desc_share)
        val tvWx = window.findViewById<TextView>(R.id.tv_wx)
        val tvPyq = window.findViewById<TextView>(R.id.tv_pyq)
        val tvCancel = window.findViewById<TextView>(R.id.tv_cancel)
        val layoutShareEarnings = window.findViewById<LinearLayout>(R.id.layout_share_earnings)
        val layoutEarningsIndirect = window.findViewById<LinearLayout>(R.id.layout_earnings_indirect)
        val line = window.findViewById<View>(R.id.line)
        val tvEarningsDirect = window.findViewById<TextView>(R.id.tv_earnings_direct)
        val tvEarningsIndirect = window.findViewById<TextView>(R.id.tv_earnings_indirect)
        //分享赚钱试一试
        if ((share_direct == null || !(share_direct == "")) && (share_direct == null || !(share_direct == "0")) && (share_direct == null || !(share_direct == "0.00"))
        ) {
            layoutShareEarnings.setVisibility(View.VISIBLE)
            tvEarningsDirect.setText("￥ $share_direct")
            // Inside the visible panel, the indirect row and its divider are hidden when
            // share_indirect is exactly "", "0" or "0.00". Otherwise the row keeps its layout
            // visibility and shows, for example, "￥ 0.30".
            if (share_indirect != null && share_indirect == "" || share_indirect != null && share_indirect == "0" || share_indirect != null && share_indirect == "0.00"
            ) {
                layoutEarningsIndirect.setVisibility(View.GONE)
                line.setVisibility(View.GONE)
            } else {
                tvEarningsIndirect.setText("￥ $share_indirect")
            }
        } else {
            layoutShareEarnings.setVisibility(View.GONE)
        }
        // Each share target has its own handler class, which receives the dialog and the nullable
        // listener.
        tvWx.setOnClickListener(LiveShareItem0Click(selectItemListener, dialog))
        tvPyq.setOnClickListener(LiveShareItem1Click(selectItemListener, dialog))
        tvCancel.setOnClickListener(LiveShareCloseClick(dialog))
    }

    /**
     * 邀请赚钱的分享
     */
    fun showInviteShareDialog(context: Context, selectItemListener: SelectItemListener?) {
        // Bottom sheet with three share targets and a close icon.
        val dialog = getCancelDialog(context)
        dialog.show()
        val window = dialog.window
        window!!.setGravity(Gravity.BOTTOM)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setContentView(R.layout.dialog_invite_share)
        val tvWx = window.findViewById<TextView>(R.id.tv_wx)
        val tvPyq = window.findViewById<TextView>(R.id.tv_pyq)
        val tvHb = window.findViewById<TextView>(R.id.tv_hb)
        tvWx.setOnClickListener(InviteShareItem0Click(selectItemListener, dialog))
        tvPyq.setOnClickListener(InviteShareItem1Click(selectItemListener, dialog))
        // The third target's handler gets no dialog reference, unlike the first two.
        tvHb.setOnClickListener(InviteShareItem2Click(selectItemListener))
        val ivClose = window.findViewById<ImageView>(R.id.iv_close)
        ivClose.setOnClickListener(InviteShareCloseClick(dialog))
    }

    /**
     * 图形验证
     */
    fun showVerifyImageDialog(context: Context, listener: VerifyImageListener?) {
        // Full-height bottom sheet holding a slide-to-fit image captcha driven by a SeekBar.
        val dialog = getCancelDialog(context)
        dialog.show()
        val window = dialog.window
        window!!.setGravity(Gravity.BOTTOM)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window.setContentView(R.layout.dialog_verify_image)
        val swipeCaptchaView = window.findViewById<SwipeCaptchaView>(R.id.swipeCaptchaView)
        val bar = window.findViewById<SeekBar>(R.id.dragBar)
        val tvVerifyTip = window.findViewById<TextView>(R.id.tv_verify_image_tip)
        // The bitmap is set before createCaptcha() so the captcha is built from this image.
        swipeCaptchaView.setImageBitmap(BitmapFactory.decodeResource(context.resources, R.mipmap.img_cq))
        swipeCaptchaView.createCaptcha()
        // The match callback holds the bar, the tip text, the listener and the dialog, so a match
        // result can update the UI and report to the listener.
        swipeCaptchaView.setOnCaptchaMatchCallback(VerifyImageCaptchaCallback(context, bar, tvVerifyTip, listener, dialog))
        // The SeekBar listener links drag progress to the captcha view and the tip text.
        bar.setOnSeekBarChangeListener(VerifyImageSeekBarListener(swipeCaptchaView, tvVerifyTip, bar))
        window.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(VerifyImageCancelClickListener(dialog))
    }

    /**
     * 视频详情弹窗
     */
    fun showVideoDetailDialog(activity: Activity, cdBean: ShuVideoBean?, liveId: String) {
        // A null bean means no dialog is shown.
        if (cdBean == null) {
            return
        }
        val context: Context = activity
        val dialog = getCancelDialog(context)
        val window = dialog.window
        // The window animation is set before show() so the opening transition already uses it. The
        // later dialog.window read refers to the same dialog's window.
        window!!.setWindowAnimations(R.style.MyDialogOutAndInStyle)
        dialog.show()
        val window2 = dialog.window
        window2!!.setGravity(Gravity.BOTTOM)
        window2.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window2.setContentView(R.layout.dialog_video_detail)
        val layout = window2.findViewById<LinearLayout>(R.id.content_layout)
        // AgentWeb is attached inside content_layout to load the bean's intro_url. The page runs
        // with strict security checks, the custom UI controller and permission interceptor, a
        // custom error layout, and no opening of other apps.
        val web: AgentWeb? = AgentWeb.with(activity)
            .setAgentWebParent(
                layout,
                (LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
            )
            .useDefaultIndicator(UtilHelper.getColor(context, R.color.m_red_one), 2)
            .setPermissionInterceptor(WPermissionInterceptor())
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setAgentWebUIController(UIController(activity))
            .setMainFrameErrorView(R.layout.layout_network_view, -1)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
            .interceptUnkownUrl()
            .createAgentWeb()
            .ready()
            .go(cdBean.intro_url)
        // Each level of the settings chain is null-checked before media autoplay is allowed.
        // Clearing the user-gesture requirement lets media in the page start without a tap.
        if (web != null) {
            val agentWebSettings: IAgentWebSettings<*>? = web.getAgentWebSettings()
            if (agentWebSettings != null) {
                val webSettings = agentWebSettings.getWebSettings()
                if (webSettings != null) {
                    webSettings.setMediaPlaybackRequiresUserGesture(false)
                }
            }
        }
        window2.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(VideoDetailCancelClickListener(dialog))
        val tvPrice = window2.findViewById<TextView>(R.id.tv_price)
        val tvBuyMoney = window2.findViewById<TextView>(R.id.tv_buy_money)
        val tvCompanyPrice = window2.findViewById<TextView>(R.id.tv_company_price)
        // Default price label. It is overwritten with the company price in one branch below.
        tvPrice.setText("购买课程：¥" + cdBean.money)
        // Two price views get the same text: a "¥" piece given a 16dp size, followed by the money
        // value.
        TvUtils.create()
            .addSsbSize("¥", UtilHelper.dip2px(context, 16f))
            .addSsb(cdBean.money)
            .showIn(tvBuyMoney)
        TvUtils.create()
            .addSsbSize("¥", UtilHelper.dip2px(context, 16f))
            .addSsb(cdBean.money)
            .showIn(tvCompanyPrice)
        val privilegeLayout = window2.findViewById<LinearLayout>(R.id.layout_privilege)//查看特权
        val purchaseLayout = window2.findViewById<LinearLayout>(R.id.purchase_layout)//购买课程
        val vipPrivilegeLayout = window2.findViewById<ViewGroup>(R.id.layout_vip_privilege)
        val tvPrivilege = window2.findViewById<TextView>(R.id.tv_privilege)
        val tvVipPrivilege = window2.findViewById<TextView>(R.id.vip_privilege_text)
        val buyCourseText = window2.findViewById<View>(R.id.buy_course_text)//购买课程
        val purchasePayButton = window2.findViewById<View>(R.id.purchase_pay_button)//购买 按钮

        //是否购买 0:未购买；1:已购买
        when (cdBean.isBuy) {
            "1" -> {
                purchaseLayout.setVisibility(View.GONE)
                privilegeLayout.setVisibility(View.GONE)
                vipPrivilegeLayout.setVisibility(View.GONE)
            }
            "0" -> {
                // Any isPurchase value other than true falls through to showing only the VIP
                // privilege layout.
                if (cdBean.isPurchase == true) {
                    // A non-blank company price shows the privilege layout. With money "99" and
                    // company_price "80", tvPrivilege reads "课单价: ¥99" and tvPrice becomes
                    // "企业价：¥80".
                    if (!cdBean.company_price.isNullOrBlank()) {
                        privilegeLayout.setVisibility(View.VISIBLE)
                        purchaseLayout.setVisibility(View.GONE)
                        vipPrivilegeLayout.setVisibility(View.GONE)
                        if (!cdBean.money.isNullOrBlank()) {
                            tvPrivilege.setText("课单价: ¥" + cdBean.money)
                            tvPrice.setText("企业价：¥" + cdBean.company_price)
                        } else {
                            //课单价显示为空的时候隐藏，视作无课单价
                            tvPrivilege.setVisibility(View.INVISIBLE)
                        }
                    } else {
                        // With no company price, only the purchase layout is shown.
                        purchaseLayout.setVisibility(View.VISIBLE)
                        privilegeLayout.setVisibility(View.GONE)
                        vipPrivilegeLayout.setVisibility(View.GONE)
                    }
                } else {
                    privilegeLayout.setVisibility(View.GONE)
                    purchaseLayout.setVisibility(View.GONE)
                    vipPrivilegeLayout.setVisibility(View.VISIBLE)
                }
            }
        }
        //可查看特权
        val listenerPrivilege = VideoDetailPrivilegeClickListener(cdBean, liveId, dialog)
        tvPrivilege.setOnClickListener(listenerPrivilege)
        tvVipPrivilege.setOnClickListener(listenerPrivilege)
        val listenerPrice = VideoDetailPriceClickListener(cdBean, dialog)
        tvPrice.setOnClickListener(listenerPrice)
        buyCourseText.setOnClickListener(listenerPrice)
        // The pay button has its own handler built from the bean and the dialog.
        purchasePayButton.setOnClickListener(VideoDetailCoursePayClickListener(cdBean, dialog))
    }

    /**
     * 添加部门
     */
    fun addDepartmentDialog(context: Context, tip: String, listener: DialogClickBackListener<String>, edText: String? = "") {
        val dialog = getCancelDialog(context)
        dialog.show()
        val window = dialog.window
        window!!.setGravity(Gravity.CENTER)
        window.setContentView(R.layout.dialog_add_department)
        // AlertDialog sets these flags when its own content has no text field. Clearing them lets
        // the EditText in the replaced layout take focus and receive the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        // Asks for the keyboard to be visible when the window gains focus. showKeyboard below also
        // targets the field.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        val clAddDepartment = window.findViewById<View>(R.id.cl_add_department)
        ShapeUtils.setShapeCorner2Color(clAddDepartment, R.color.white, UtilHelper.dip2pxBackFloat(context, 8f))
        val tvTitleTip = window.findViewById<TextView>(R.id.tv_title_tip)
        tvTitleTip.setText(tip)
        val clEt = window.findViewById<View>(R.id.cl_et)
        ShapeUtils.setShapeCorner2Color2Stroke(
            clEt, R.color.white, UtilHelper.dip2pxBackFloat(context, 2f),
            R.color.color_BDBDBD, 1
        )
        val text = window.findViewById<EditText>(R.id.et_add_department)
        // The field is prefilled only when edText has non-whitespace text, so a null or blank
        // default leaves it empty.
        if (!edText.isNullOrBlank()) {
            text.setText(edText)
        }
        val tvInputNum = window.findViewById<TextView>(R.id.tv_input_num)
        // textChanges emits the current text as soon as it is subscribed. skip(1) drops that first
        // emission, so the counter only updates on edits, and the updates are delivered on the
        // main thread.
        RxTextView.textChanges(text)
            .skip(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AddDepartmentCountWatcher(tvInputNum))
        UtilHelper.showKeyboard(text)
        val tvCancel = window.findViewById<TextView>(R.id.tv_cancel)
        val tvOk = window.findViewById<TextView>(R.id.tv_ok)
        // Both handlers get the EditText and the context. Confirm also gets the listener, which is
        // how the typed text reaches the caller.
        tvCancel.setOnClickListener(AddDepartmentCancelClick(dialog, text, context))
        tvOk.setOnClickListener(AddDepartmentConfirmClick(text, listener, dialog, context))
    }

    /**
     * 试看结束
     */
    fun trySeeOverDialog(context: Context): Dialog {
        // Non-cancelable notice that closes only through its confirm button. The dialog is
        // returned so the caller can check or dismiss it.
        val dialog = getNoCancelDialog(context)
        dialog.show()
        val window = dialog.window
        window!!.setGravity(Gravity.CENTER)
        window.setContentView(R.layout.dialog_try_see_over)
        window.findViewById<TextView>(R.id.tv_confirm).setOnClickListener(TrySeeOverCancelClickListener(dialog))
        return dialog
    }

    /**
     * Non-cancelable title-and-message notice whose single button only dismisses it.
     */
    fun iKnowDialog(context: Context, title: String, content: String): Dialog {
        val dialog = getNoCancelDialog(context)
        dialog.show()
        val window = dialog.window
        window!!.setGravity(Gravity.CENTER)
        window.setContentView(R.layout.dialog_i_know)
        val tvTitleTip = window.findViewById<TextView>(R.id.tv_title_tip)
        tvTitleTip.setText(title)
        val tvContentTip = window.findViewById<TextView>(R.id.tv_content_tip)
        tvContentTip.setText(content)
        window.findViewById<TextView>(R.id.tv_confirm).setOnClickListener(IKnowDismissClick(dialog))
        return dialog
    }

    /**
     * Same notice, but the confirm handler also carries a nullable right-button listener.
     */
    fun iKnowDialog(context: Context, title: String, content: String, listener: DialogClickListenerRight?): Dialog {
        val dialog = getNoCancelDialog(context)
        dialog.show()
        val window = dialog.window
        window!!.setGravity(Gravity.CENTER)
        window.setContentView(R.layout.dialog_i_know)
        val tvTitleTip = window.findViewById<TextView>(R.id.tv_title_tip)
        tvTitleTip.setText(title)
        val tvContentTip = window.findViewById<TextView>(R.id.tv_content_tip)
        tvContentTip.setText(content)
        window.findViewById<TextView>(R.id.tv_confirm).setOnClickListener(IKnowRightClick(dialog, listener))
        return dialog
    }

    /**
     * Cancelable prompt: cancel only dismisses, and OK goes to a handler holding the optional
     * right listener.
     */
    fun toBuyVideoDialog(context: Context, tip: String, listener: DialogClickListenerRight?): Dialog {
        val dialog = getCancelDialog(context)
        dialog.show()
        val window = dialog.window
        window!!.setGravity(Gravity.CENTER)
        window.setContentView(R.layout.dialog_buy_video_tip)
        val tvTitleTip = window.findViewById<TextView>(R.id.tv_title_tip)
        tvTitleTip.setText(tip)
        val tvCancel = window.findViewById<TextView>(R.id.tv_cancel)
        val tvOk = window.findViewById<TextView>(R.id.tv_ok)
        tvCancel.setOnClickListener(ToBuyVideoCancelClickListener(dialog))
        tvOk.setOnClickListener(ToBuyVideoRightClickListener(dialog, listener))
        return dialog
    }

    /**
     * A DialogClickListenerRight argument resolves to this more specific overload. Here the left
     * button gets a dismiss-only handler, and only the right button involves the listener.
     */
    fun cancelAndOkDialog(context: Context, tip: String, leftStr: String, rightStr: String, listener: DialogClickListenerRight?): Dialog {
        val dialog = getCancelDialog(context)
        dialog.show()
        val window = dialog.window
        window!!.setGravity(Gravity.CENTER)
        window.setContentView(R.layout.dialog_cancel_and_ok)
        val tvTitleTip = window.findViewById<TextView>(R.id.tv_title_tip)
        tvTitleTip.setText(tip)
        val tvCancel = window.findViewById<TextView>(R.id.tv_cancel)
        tvCancel.text = leftStr
        val tvOk = window.findViewById<TextView>(R.id.tv_ok)
        tvOk.text = rightStr
        tvCancel.setOnClickListener(CancelAndOkDismissClick(dialog))
        tvOk.setOnClickListener(CancelAndOkRightOnlyClick(dialog, listener))
        return dialog
    }

    /**
     * This overload gives the listener to both buttons' handlers, so left and right can each
     * report back.
     */
    fun cancelAndOkDialog(context: Context, tip: String, leftStr: String, rightStr: String, listener: DialogClickListener?): Dialog {
        val dialog = getCancelDialog(context)
        dialog.show()
        val window = dialog.window
        window!!.setGravity(Gravity.CENTER)
        window.setContentView(R.layout.dialog_cancel_and_ok)
        val tvTitleTip = window.findViewById<TextView>(R.id.tv_title_tip)
        tvTitleTip.setText(tip)
        val tvCancel = window.findViewById<TextView>(R.id.tv_cancel)
        tvCancel.text = leftStr
        val tvOk = window.findViewById<TextView>(R.id.tv_ok)
        tvOk.text = rightStr
        tvCancel.setOnClickListener(CancelAndOkLeftClick(dialog, listener))
        tvOk.setOnClickListener(CancelAndOkRightClick(dialog, listener))
        return dialog
    }

    fun pwdErrorDialog(context: Context, tip: String): Dialog {
        // Kept as a var outside the observer so the click handler can stop the countdown. It stays
        // null until onSubscribe assigns it.
        var disposable: Disposable? = null
        //对话框不可点击外部
        val dialog = getNoCancelDialog(context)
        dialog.show()
        val window = dialog.window
        window!!.setGravity(Gravity.CENTER)
        window.setContentView(R.layout.dialog_pwd_error)
        val tvTip = window.findViewById<TextView>(R.id.tv_tip)
        val tvCancel = window.findViewById<TextView>(R.id.tv_cancel)
        tvTip.text = tip
        // Disposing before dismissing stops further ticks from writing to the button after the
        // dialog closes.
        tvCancel.setOnClickListener {
            disposable?.dispose()
            dialog.dismiss()
        }
        // The label starts at the full count of 5 seconds and the button is switched off until
        // onComplete switches it back on.
        ViewUtils.setText(tvCancel, TextUtils.concat("我知道了(", 5.toString(), "s)").toString()).setEnable(tvCancel, false)
        // 5 秒倒计时结束后按钮才可点击
        Observable.intervalRange(1, 5, 1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                // Shows the seconds left: ticks 1 to 5 display 4, 3, 2, 1 and 0.
                override fun onNext(t: Long) {
                    ViewUtils.setText(tvCancel, TextUtils.concat("我知道了(", (5 - t).toString(), "s)").toString())
                }

                // Errors are not handled here, so the button keeps its countdown state.
                override fun onError(e: Throwable) {
                }

                // After the fifth tick the label drops the count and the button is switched back
                // on.
                override fun onComplete() {
                    ViewUtils.setText(tvCancel, "我知道了").setEnable(tvCancel, true)
                }
            })
        return dialog
    }
}
