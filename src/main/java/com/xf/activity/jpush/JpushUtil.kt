/*
 * Turns a push payload into navigation by matching its jumpType code to a screen. Code "1" opens
 * its screen through IntentUtil, and every other recognized code builds an ARouter route with
 * string or int extras. Most branches open their screen only when SPUtils.isLogin(true) is true,
 * while codes 4, 9 and 14 navigate without that check. The Boolean result reports only whether the
 * code was recognized, not whether a screen actually opened.
 */
package com.xf.activity.jpush

import com.alibaba.android.arouter.launcher.ARouter
import com.xf.activity.bean.JPushBean
import com.xf.activity.ui.mine.MAllMemberActivity
import com.xf.activity.util.IntentUtil
import com.xf.activity.util.SPUtils

object JpushUtil {
    /**
     * 跳转
     */
    fun jumpToActivity(jpushBean: JPushBean?): Boolean {
        // A null payload is reported as unhandled, the same result as an unrecognized code.
        if (jpushBean == null) return false
        // jumpType is matched as an exact string, so a value such as "01" or " 1" matches no
        // branch and falls through to else.
        when (jpushBean.jumpType) {
            "1" ->//课程直播回放
            {
                // Code 1 is the only branch that uses IntentUtil instead of ARouter, and it passes
                // course_position along with jumpId.
                IntentUtil.toVideoDetail(jpushBean.jumpId, jpushBean.course_position)
                return true
            }
            "2" -> //logo发布并播放
            {
                // When the login check is false nothing is opened, yet the branch still returns
                // true, so the push counts as handled; the later login-gated branches work the
                // same way.
                if (SPUtils.isLogin(true)) {
                    ARouter.getInstance().build("/com/AudioDetailActivity").withString("id", jpushBean.jumpId).navigation()
                }
                return true
            }
            "3" ->//活动
            {
                if (SPUtils.isLogin(true)) {
                    ARouter.getInstance().build("/com/FActiveNewDetailActivity").withString("id", jpushBean.jumpId).navigation()
                }
                return true
            }
            "4" ->//文章
            {
                // The article page opens without a login check and loads jumpUrl under the fixed
                // title "文章", with all three share fields set to empty strings.
                ARouter.getInstance().build("/com/CommonWebViewActivity")
                        .withString("title", "文章")
                        .withString("url", jpushBean.jumpUrl)
                        .withString("shareTitle", "")
                        .withString("shareUrl", "")
                        .withString("shareContent", "")
                        .navigation()
                return true
            }
            "5" ->//推荐人产生订单
            {
                if (SPUtils.isLogin(true)) {
                    // Codes 5 and 6 open the same order route with the same "id" extra.
                    ARouter.getInstance().build("/com/MOrderActivity").withString("id", jpushBean.jumpId).navigation()
                }
                return true
            }
            "6" ->//预购商品会员成功开通
            {
                if (SPUtils.isLogin(true)) {
                    ARouter.getInstance().build("/com/MOrderActivity").withString("id", jpushBean.jumpId).navigation()
                }
                return true
            }
            "7" ->//会员到期，续费
            {
                if (SPUtils.isLogin(true)) {
                    ARouter.getInstance().build("/com/VipOpenActivity").navigation()
                }
                return true
            }
            "8" ->//申请logo定制
            {
                if (SPUtils.isLogin(true)) {
                    ARouter.getInstance().build("/com/SCustomizedActivity").navigation()
                }
                return true
            }
            "9" -> //logo定制成功
            {
                // Codes 9 and 14 behave the same way: no login check, and jumpContent is passed as
                // "content" to the system message detail route.
                ARouter.getInstance().build("/com/MineSystemMsgDetailActivity").withString("content", jpushBean.jumpContent).navigation()
                return true
            }
            "11" ->//商学院上架
            {
                if (SPUtils.isLogin(true)) {
                    // The fixed "flag" value "2" is sent along with the id; its meaning depends on
                    // the target screen.
                    ARouter.getInstance().build("/com/MMemberDetailActivity").withString("id", jpushBean.jumpId).withString("flag", "2").navigation()
                }
                return true
            }
            "12" ->//CEO加盟新营销
            {
                if (SPUtils.isLogin(true)) {
                    ARouter.getInstance().build("/com/CEOActiveDetailActivity").withString("id", jpushBean.jumpId).navigation()
                }
                return true
            }
            "13" ->
            {

                if (SPUtils.isLogin(true)) {
                    // The blank check keeps an empty or null jumpId from reaching toInt. In that
                    // case nothing opens, but the branch still returns true.
                    if (!jpushBean.jumpId.isNullOrBlank()) {
                        // The route takes task_id as an Int, so jumpId must be a decimal integer
                        // string; for example, "42" becomes task_id 42.
                        ARouter.getInstance().build("/com/CEOTaskDetailActivity").withInt("task_id", jpushBean.jumpId!!.toInt()).navigation()
                    }
                }
                return true
            }
            "14" ->//通知推送
            {
                ARouter.getInstance().build("/com/MineSystemMsgDetailActivity").withString("content", jpushBean.jumpContent).navigation()
                return true
            }
            "15" ->//微直播打赏成功后，打开应用跳转到“我的账单”
            {
                if (SPUtils.isLogin(true)) {
                    // Codes 15 and 18 both open the bill screen and pass no extras.
                    ARouter.getInstance().build("/com/MBillActivity").navigation()
                }
                return true
            }
            "16" ->//新增加盟成员
            {
                if (SPUtils.isLogin(true)) {
                    // Code 16 opens the member list at its default position, while code 19 opens
                    // the same route with index set to MAllMemberActivity.RADAR_INDEX.
                    ARouter.getInstance().build("/com/MAllMemberActivity").navigation()
                }
                return true
            }
            "17" ->//佣金结算单，进入联盟大学-联盟佣金页面
            {
                if (SPUtils.isLogin(true)) {
                    ARouter.getInstance().build("/com/MCommissionIndexActivity").navigation()
                }
                return true
            }
            "18" ->//提现到账
            {
                if (SPUtils.isLogin(true)) {
                    ARouter.getInstance().build("/com/MBillActivity").navigation()
                }
                return true
            }
            "19" ->
            {
                if (SPUtils.isLogin(true)) {
                    ARouter.getInstance().build("/com/MAllMemberActivity").withInt("index", MAllMemberActivity.RADAR_INDEX).navigation()
                }
                return true
            }
            "20" ->//直播 pc
            {
                if (SPUtils.isLogin(true)) {
                    // Codes 20 and 21 send jumpId under the key "liveId" to two different live
                    // detail routes.
                    ARouter.getInstance().build("/com/LiveDescDetailActivity").withString("liveId", jpushBean.jumpId).navigation()
                }
                return true
            }
            "21" -> //直播 wx
            {
                if (SPUtils.isLogin(true)) {
                    ARouter.getInstance().build("/com/TrainingCampLiveDescDetailActivity").withString("liveId", jpushBean.jumpId).navigation()
                }
                return true
            }
            "22" -> //社群跳转- pc
            {
                if (SPUtils.isLogin(true)) {
                    // This route reads the id under the key "did" rather than "id".
                    ARouter.getInstance().build("/com/MDynamicDetailActivity").withString("did", jpushBean.jumpId).navigation()
                }
                return true
            }

            "23" -> //营销分享
            {
                if (SPUtils.isLogin(true)) {
                    ARouter.getInstance().build("/com/FArticleDetailActivity").withString("id", jpushBean.jumpId).navigation()
                }
                return true
            }
            else -> {
                // Any code not listed above, including "10", returns false and opens nothing.
                return false
            }
        }
    }
}
