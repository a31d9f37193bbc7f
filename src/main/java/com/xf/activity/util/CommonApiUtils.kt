/*
 * Sends account requests to the backend through Api.service and handles their results on the main
 * thread via SchedulerUtils.ioToMain. A share report may notify a detail screen through EventBus.
 * When the one-key login returns a result of "1", it stores the user's fields in SPUtils and
 * registers push tags and alias. It then calls submitVersion, UtilHelper.sendLogin and
 * ImUtils.connect, routes to the next screen and posts refresh events. Errors from the share and
 * version calls are ignored, while login errors are shown to the user.
 */
package com.xf.activity.util

import android.content.Context
import android.view.Gravity

import cn.jpush.android.api.JPushInterface

import com.alibaba.android.arouter.launcher.ARouter
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.LoginBean
import com.xf.activity.bean.event.ActiveDetailShareNumEvent
import com.xf.activity.bean.event.HomeRefreshEvent
import com.xf.activity.bean.event.MainPopupEvent
import com.xf.activity.im.ImUtils
import com.xf.activity.jpush.ExampleUtil
import com.xf.activity.jpush.TagAliasOperatorHelper
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ApiException
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import com.xf.activity.ui.login.CustomizedStudyPlanOneActivity
import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

class CommonApiUtils {
    companion object {

        /**
         * Reports a completed share for the current SPUtils.uid with the given type and cid;
         * success posts ActiveDetailShareNumEvent(true) only when isActiveShare is true, and a
         * null or false value posts nothing.
         */
        fun userShareSuccessRequest(
            type: Int,
            cid: String? = "",
            isActiveShare: Boolean? = false
        ) {
            Api.service.userShareSuccessRequest(SPUtils.uid, type, "2", cid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                    override fun onSuccess(data: BaseResponse<Any>) {
                        if (isActiveShare == true) {
                            EventBus.getDefault().post(ActiveDetailShareNumEvent(true))
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)

                    }

                    // Failures are dropped here, so the caller gets no signal either way.
                    override fun onErrors(throwable: Throwable) {

                    }
                })
        }

        /**
         * 提交版本号
         */
        fun submitVersion(context: Context) {
            // Sends the version read by ExampleUtil.GetVersion for the current uid; the response
            // is not used.
            Api.service.submitVersion(SPUtils.uid, "2", ExampleUtil.GetVersion(context))
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)

                    }

                    override fun onErrors(throwable: Throwable) {

                    }

                    override fun onSuccess(data: BaseResponse<Any>) {
                    }
                })
        }

        /**
         * 闪验登录
         */
        fun startOneKeyLogin(context: Context, token: String) {
            // Exchanges the one-key login token for a session, passing the device's push
            // registration ID alongside it.
            Api.service.login(
                "1",
                "5",
                JPushInterface.getRegistrationID(context),
                "2",
                "",
                "",
                "",
                token
            ).compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<LoginBean>>() {
                    override fun onSuccess(data: BaseResponse<LoginBean>) {
                        // Only a result of "1" triggers the login steps below; any other result
                        // ends with no toast, storage or navigation.
                        if (data.result == "1") {

                            //登录成功

                            ToastUtils.showCustomToast("登录成功", Gravity.BOTTOM)
                            //极光别名设置
                            val set: MutableSet<String> = LinkedHashSet()
                            set.add(data.data.tag.toString())
                            val tagAliasBean = TagAliasOperatorHelper.TagAliasBean()
                            tagAliasBean.action = 2
                            // The shared sequence counter is incremented before it is passed to
                            // handleAction, so each tag and alias request gets its own number.
                            TagAliasOperatorHelper.sequence++
                            tagAliasBean.alias = JPushInterface.getRegistrationID(context)
                            tagAliasBean.tags = set
                            TagAliasOperatorHelper.getInstance()
                                .handleAction(MyApplication.context, TagAliasOperatorHelper.sequence, tagAliasBean)

                            //记住用户uid
                            SPUtils.put("uid", data.data.uid!!)
                            //记住登录状态
                            SPUtils.put("login", true)
                            //记住用户名
                            SPUtils.put("name", data.data.name!!)
                            //用户手机号
                            SPUtils.put("tel", data.data.tel!!)

                            SPUtils.put("sid", data.data.sid!!)
                            // company_manage falls back to "0" when absent.
                            SPUtils.put("company_manage", data.data.company_manage ?: "0")

                            // submitVersion runs after the uid is stored, so it reports the
                            // version for the newly logged-in user.
                            submitVersion(context)
                            UtilHelper.sendLogin(context)
                            ImUtils.connect()


                            // A has_user_label of "1" goes straight to the main screen; any other
                            // value, including null, opens the study-plan setup with fromType
                            // LOGIN_TYPE. Both branches close the one-key auth screen after
                            // navigating.
                            when (data.data.has_user_label) {
                                "1" -> {
                                    ARouter.getInstance().build("/com/MainActivity").navigation()
                                    OneKeyLoginManager.getInstance().finishAuthActivity()

                                }
                                else -> {
                                    ARouter.getInstance().build("/com/CustomizedStudyPlanOneActivity")
                                        .withInt("fromType", CustomizedStudyPlanOneActivity.LOGIN_TYPE).navigation()
                                    OneKeyLoginManager.getInstance().finishAuthActivity()
                                }
                            }

                            // Both events are posted with true after navigation has been started,
                            // for any subscribers of HomeRefreshEvent and MainPopupEvent.
                            EventBus.getDefault().post(
                                HomeRefreshEvent(true)
                            )
                            EventBus.getDefault().post(
                                MainPopupEvent(true)
                            )

                        }
                    }

                    // The loading indicator on the auth screen is hidden before any message is
                    // shown.
                    override fun onErrors(throwable: Throwable) {
                        //设置导航条加载布局是否隐藏
                        OneKeyLoginManager.getInstance().setLoadingVisibility(false)
                        // ApiException types "1000" and "1001" open AccountFrozenDialogActivity
                        // with the message from ExceptionHandle; every other failure, API or not,
                        // shows that message as a toast.
                        if (throwable is ApiException) {
                            if (throwable.type == "1000" || throwable.type == "1001") {
                                ARouter.getInstance().build("/com/AccountFrozenDialogActivity")
                                    .withString("content", ExceptionHandle.handleException(throwable = throwable))
                                    .navigation()
                            } else {
                                ToastUtils.showCustomToast(ExceptionHandle.handleException(throwable = throwable))
                            }

                        } else {
                            ToastUtils.showCustomToast(ExceptionHandle.handleException(throwable = throwable))
                        }

                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)

                    }
                })
        }
    }


}
