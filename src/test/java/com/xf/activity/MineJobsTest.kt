/*
 * Drives the Me-tab account, settings, wallet, withdrawal and certification screens end to end and
 * checks both what each screen shows and which form fields it posts to the backend. Each test
 * signs in through one of two helpers and then works only through taps, typing, scrolls and the
 * current activity. The `open` helper routes straight to one screen. The `mineTab` helper goes
 * through the launcher onto the 我的 tab. Assertions read the most recent request recorded for an
 * endpoint through `sent`, toasts, on-screen text and shared preferences. Tests that need other
 * account data switch the stored `uid` to another account before routing again.
 */
package com.xf.activity

import android.content.Context
import android.net.ConnectivityManager
import android.widget.CompoundButton
import android.widget.TextView
import cn.jpush.android.api.JPushInterface
import com.xf.activity.ui.mine.MBankAddActivity
import com.xf.activity.ui.mine.MChangePwdActivity
import com.xf.activity.ui.mine.MCommissionDetailActivity
import com.xf.activity.ui.mine.MCommissionListActivity
import com.xf.activity.ui.mine.MEnterpriseCertifiedActivity
import com.xf.activity.ui.mine.MPersonalCertifiedActivity
import com.xf.activity.ui.mine.MProfitActivity
import com.xf.activity.ui.mine.MWithdrawalUserActivity
import com.xf.activity.ui.mine.MHistoryVersionActivity
import com.xf.activity.ui.mine.MUserInfoActivity
import com.xf.activity.ui.mine.MUserInfoEditActivity
import com.xf.activity.ui.mine.MWalletDetailActivity
import com.xf.activity.util.DateTimeUtil
import com.xf.activity.util.MD5
import com.xf.activity.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The Me-tab account, settings and wallet jobs, from their routes, against the backend stand-in. */
class MineJobsTest : AppTest() {

    /**
     * Launches first and then stores `uid`, a `sid` derived from it, and the signed-in flag before
     * routing, so the routed screen reads these values. For example, `uid` "10002" gives `sid`
     * "sid10002".
     */
    private fun open(path: String, extras: Map<String, String> = emptyMap(), uid: String = "10001") {
        app.launch()
        SPUtils.put("uid", uid)
        SPUtils.put("sid", "sid$uid")
        SPUtils.put("login", true)
        app.route(path, extras)
    }

    /**
     * Returns the fields of the newest request recorded for the endpoint. The `!!` makes the test
     * fail at once when no such request was made, so use `server.lastRequest` directly to assert
     * that nothing was sent.
     */
    private fun sent(path: String) = server.lastRequest(path)!!.fields

    /**
     * Throws through `!!` when the view id is not found on the current screen, so a missing button
     * fails the test rather than reading as disabled.
     */
    private fun enabled(id: String) = app.find(id)!!.isEnabled

    /** From the launcher past consent, guide and ad, signed in as uid, onto the 我的 tab. */
    private fun mineTab(uid: String) {
        // These preferences are written before `launch` so that the launcher skips consent, the
        // first-run guide and today's ad. Storing today's date under `isToday` is the check that
        // suppresses the ad.
        SPUtils.agreeYinSi = true
        SPUtils.put("isFirst", "false")
        SPUtils.put("isToday", DateTimeUtil.GetToday())
        SPUtils.put("uid", uid)
        SPUtils.put("sid", "sid$uid")
        SPUtils.put("login", true)
        app.launch()
        app.tap("我的")
    }

    @Test
    fun `MINE-SETTINGS`() {
        mineTab("10001")
        app.tap("user_setting")
        assertEquals("设置", text("bar_title"))
        // The settings screen shows an up-to-date version line without being tapped.
        // `MINE-APP-UPDATE` checks the same prefix after a manual check.
        assertTrue(text("version_text")!!.startsWith("当前为最新版本"))
        assertNotNull(app.find("清除缓存"))
        app.tap("cache_layout")
        app.tap("清理")
        assertEquals("缓存清除完成", app.toastText())
        // The cache size is trimmed before comparing, because the label may carry padding around
        // the "0.00M" reading.
        assertEquals("0.00M", text("cache_text")!!.trim())
        app.tap("user_service")
        assertTrue(opened("MSettingPersonServiceActivity"))
        // Returns from the service page so that the privacy row can be tapped on the settings
        // screen.
        app.back()
        app.tap("privacy_policy")
        assertTrue(app.current!!.intent.getStringExtra("url")!!.endsWith("static/privacy.html"))
    }

    @Test
    fun `MINE-LOGOUT`() {
        mineTab("10001")
        app.tap("user_setting")
        app.tap("exit")
        // Dismissing the confirm dialog must send nothing. The null check works only because no
        // `newuserout` request exists earlier in this test.
        app.tap("再想想")
        assertNull(server.lastRequest("newuserout"))
        app.tap("exit")
        app.tap("确认")
        assertEquals("10001", sent("newuserout")["uid"])
        assertEquals("退出登录", app.toastText())
        // After confirmation the stored uid is emptied and the profile name view disappears from
        // the tab.
        assertEquals("", SPUtils.getUid())
        assertNull(text("name_text"))
    }

    @Test
    fun `MINE-PWD-CHANGE`() {
        open("/com/MChangePwdActivity")
        // The submit button starts disabled while all three password fields are empty.
        assertFalse(app.find("ensure_button")!!.isEnabled)
        app.type("old_pwd_text", "wrong1234")
        // An all-digit new password such as "12345678" is rejected locally with the
        // letters-required message, before any request is made.
        app.type("new_pwd_text", "12345678")
        app.type("ensure_pwd_text", "12345678")
        app.tap("ensure_button")
        assertEquals(app.app.getString(R.string.password_include_letters), app.toastText())
        // Only the new password changes here, so the confirmation still holds "12345678" and the
        // mismatch message appears.
        app.type("new_pwd_text", "new12345")
        app.tap("ensure_button")
        assertEquals("两次密码不一致，请重新输入", app.toastText())
        app.type("ensure_pwd_text", "new12345")
        app.tap("ensure_button")
        // Passwords go out MD5-hashed rather than in plain text, and the backend rejects this old
        // password.
        assertEquals(MD5.getMD5("wrong1234"), sent("newupdatepwd")["oldpwd"])
        assertEquals("原密码错误", app.toastText())
        app.type("old_pwd_text", "abc12345")
        app.tap("ensure_button")
        assertEquals(MD5.getMD5("new12345"), sent("newupdatepwd")["newpwd"])
        assertEquals("密码修改成功", app.toastText())
        // A successful change closes the password screen.
        assertFalse(app.current is MChangePwdActivity)
    }

    @Test
    fun `MINE-ABOUT`() {
        open("/com/MAboutActivity")
        assertTrue(text("version_text")!!.startsWith("当前版本："))
        app.tap("history_text")
        assertTrue(app.current is MHistoryVersionActivity)
        // Opening the history screen requests `versions_history` with type "1", and its first
        // entry labels `course_one`.
        assertEquals("1", sent("versions_history")["type"])
        assertEquals("V3.2.0", text("course_one"))
    }

    @Test
    fun `MINE-WALLET`() {
        open("/com/MWalletActivity")
        assertEquals("10001", sent("newUserWallet")["uid"])
        assertEquals("50.00", text("user_balance_text"))
        assertEquals("50.00", text("total_balance_text"))
        assertNotNull(app.find("总余额（元）"))
        assertNotNull(app.find("user_envelopes"))
        app.tap("bar_submit")
        assertTrue(app.current is MWalletDetailActivity)
        // The detail list loads page "1" first. The scroll on `common_recycler` must then request
        // page "2".
        assertEquals("1", sent("newUserWalletList")["page"])
        assertEquals("账户充值", text("card_title"))
        app.scroll("common_recycler")
        assertEquals("2", sent("newUserWalletList")["page"])
        // Splitting on the row title gives one more piece than there are matches, so a size of 2
        // means the title appears exactly once on screen after page 2 loaded.
        assertEquals(2, app.screen().split("账户充值").size)
    }

    @Test
    fun `MINE-PROFILE-EDIT`() {
        open("/com/MUserInfoActivity")
        assertEquals("10001", sent("newuserinformation")["uid"])
        assertEquals("测试学员", text("name_text"))
        assertEquals("深圳学堂", text("company_text"))
        app.tap("company_layout")
        assertTrue(app.current is MUserInfoEditActivity)
        assertEquals("深圳学堂", text("edit_info"))
        // Submitting an empty company value returns to the profile screen rather than blocking on
        // the edit screen.
        app.type("edit_info", "")
        app.tap("bar_submit")
        assertTrue(app.current is MUserInfoActivity)
        pickPhotos("head_layout", "图片2")
        app.tap("确定")
        // The avatar upload sends the picked image's data in `img`. A length over 100 only proves
        // a real payload was sent, not an empty field.
        assertTrue(sent("newupdateimg")["img"]!!.length > 100)
        assertEquals("头像修改成功", app.toastText())
        app.tap("tv_save")
        assertEquals("测试学员", sent("newupdateuserinfor")["name"])
        assertEquals("讲师", sent("newupdateuserinfor")["position"])
        assertEquals("资料修改成功", app.toastText())
        // Switching the stored account and routing again checks that the profile screen shows user
        // 10007's company and position rather than cached values from 10001.
        SPUtils.put("uid", "10007")
        SPUtils.put("sid", "sid10007")
        app.route("/com/MUserInfoActivity")
        assertEquals("示例门店", text("company_text"))
        assertEquals("学员", text("position_text"))
    }

    @Test
    fun `MINE-PUSH-SETTING`() {
        open("/com/MessageActivity")
        val switch = app.find("switch_msg") as CompoundButton
        assertEquals("消息提醒", switch.text)
        // The reminder switch starts checked, which matches push being enabled.
        assertTrue(switch.isChecked)
        app.tap("switch_msg")
        // Cancelling the confirm dialog must leave both the switch and JPush unchanged.
        app.tap("取消")
        assertTrue(switch.isChecked)
        assertFalse(JPushInterface.isPushStopped(app.app))
        app.tap("switch_msg")
        app.tap("关闭")
        assertFalse(switch.isChecked)
        // Confirming 关闭 stores "false" under `isOpenMsg` and stops JPush, so both the preference
        // and the SDK state are asserted.
        assertEquals("false", SPUtils.get("isOpenMsg", "").toString())
        assertTrue(JPushInterface.isPushStopped(app.app))
    }

    @Test
    fun `MINE-ACCOUNT-DELETE`() {
        open("/com/MAccountSafeActivity")
        app.tap("account_del")
        assertTrue(opened("MAccountDelActivity"))
        // The delete button stays disabled until the agreement check box is ticked.
        assertFalse(app.find("account_del_button")!!.isEnabled)
        app.tap("account_del_check_box")
        app.tap("account_del_button")
        assertTrue(text("desc_text")!!.startsWith("确认注销"))
        assertNotNull(app.find("· 已购课程与学习记录"))
        app.tap("account_del_next")
        // The account-deletion request is sent only from the second, confirming page, after the
        // description and the list of what will be lost have been shown.
        assertEquals("1", sent("userOff")["type"])
        assertEquals("10001", sent("userOff")["uid"])
        assertEquals("提交成功", app.toastText())
    }

    @Test
    fun `MINE-EMAIL-BIND`() {
        open("/com/MBindEmailActivity")
        // Reads the hint through the screen dump format `#id "hint: …"`, because the field is
        // still empty.
        assertTrue(app.screen().contains("#et_email \"hint: 请输入邮箱\""))
        app.tap("count_down_button")
        assertEquals("请输入邮箱", app.toastText())
        app.type("et_email", "wang@example")
        app.tap("count_down_button")
        assertEquals("请输入正确的邮箱地址", app.toastText())
        // Both the empty input and "wang@example", which has no domain suffix, are rejected
        // locally, so no code request has been sent by this point.
        assertNull(server.lastRequest("newemailcheck"))
        app.type("et_email", "wang@example.com")
        app.tap("count_down_button")
        assertEquals("wang@example.com", sent("newemailcheck")["email"])
        assertEquals("验证码已发送", app.toastText())
        app.type("et_code", "246810")
        app.tap("bar_submit")
        assertEquals("246810", sent("newemailauthentication")["code"])
        assertEquals("邮箱绑定成功", app.toastText())
    }

    @Test
    fun `MINE-REDPACKET`() {
        open("/com/MRedEnvelopeActivity")
        assertEquals("10001", sent("newmy_red_packet")["uid"])
        assertEquals("12.80", text("price_text"))
        assertNotNull(app.find("红包总额（元）"))
        assertEquals("新人红包", text("card_title"))
        // The red-packet card shows its expiry date exactly as received.
        assertEquals("2027-01-31", text("over_time_text"))
        app.tap("bar_submit")
        assertTrue(opened("MRedEnvelopeRecordActivity"))
        assertEquals("1", sent("keep_red_packet")["page"])
        assertEquals("提现到余额", text("card_title"))
        app.back()
        app.tap("withdraw_button")
        app.type("withdraw_et", "20")
        // 20 exceeds the 12.80 balance, so submit stays disabled.
        assertFalse(enabled("submit_button"))
        app.type("withdraw_et", "5")
        app.tap("submit_button")
        // The amount is sent as a decimal string, so input "5" goes out as "5.0".
        assertEquals("5.0", sent("tx_red_packet")["tx_money"])
        assertEquals("已提现到余额", app.toastText())
    }

    @Test
    fun `MINE-HOME`() {
        mineTab("10003")
        // User 10003 is an agent, so the tab makes both the user-centre request and the agent-home
        // request and stores `userType` "3".
        assertEquals("10003", sent("newnewUserCenter")["uid"])
        assertEquals("代理小李", text("name_text"))
        // `role_text` reads 续费 for this user.
        assertEquals("续费", text("role_text"))
        assertEquals("2027-06-30到期", text("time_text"))
        assertEquals("10003", sent("agentCenterHomeData")["uid"])
        assertEquals("135.70", text("month_income_text"))
        assertEquals("3", SPUtils.get("userType", "").toString())
        // The income card leads to the earnings screen, whose total must match `MINE-EARNINGS`.
        app.tap("mCardView")
        assertTrue(app.current is MProfitActivity)
        assertEquals("¥ 350.50", text("price_text"))
    }

    @Test
    fun `MINE-ROLE-SWITCH`() {
        signIn("13700137003")
        app.tap("我的")
        // The sign-in for this phone leaves `ordinary` at "other", and the agent card `mCardView`
        // is present in that mode.
        assertEquals("other", SPUtils.get("ordinary", "").toString())
        assertNotNull(app.find("mCardView"))
        // Each tap on the role switch flips `ordinary` between "other" and "ordinary", and the
        // agent card shows only in "other" mode.
        app.tap("user_role_switch")
        assertEquals("ordinary", SPUtils.get("ordinary", "").toString())
        assertNull(app.find("mCardView"))
        app.tap("user_role_switch")
        assertEquals("other", SPUtils.get("ordinary", "").toString())
        assertNotNull(app.find("mCardView"))
    }

    @Test
    fun `MINE-SOCIAL-BIND`() {
        mineTab("10001")
        app.route("/com/MBindAccountActivity")
        assertEquals("小明的微信", text("wx_status_text"))
        app.tap("wx_bind")
        // Confirming unbinds WeChat, sent as type "1".
        app.tap("确定")
        assertEquals("1", sent("appUnBandWxOrQQ")["type"])
        app.tap("wx_bind")
        // Binding WeChat again needs the WeChat client, so the screen stops with a toast and sends
        // no bind request.
        assertEquals("请下载微信客户端后进行授权!", app.toastText())
        assertNull(server.lastRequest("appBangWxOrQQ"))
        app.tap("qq_bind")
        // QQ binding is type "2" and carries the openid returned by the QQ authorisation.
        assertEquals("2", sent("appBangWxOrQQ")["type"])
        assertEquals("standin_qq", sent("appBangWxOrQQ")["openid"])
        assertEquals("已绑定", text("qq_status_text"))
        app.tap("qq_bind")
        app.tap("确定")
        assertEquals("2", sent("appUnBandWxOrQQ")["type"])
        assertEquals("未绑定", text("qq_status_text"))
    }

    @Test
    fun `MINE-APP-UPDATE`() {
        open("/com/MSettingActivity")
        // Captures the active network before clearing it, so it can be restored for the second
        // tap.
        val cm = shadowOf(app.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val network = (app.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        cm.setActiveNetworkInfo(null)
        app.tap("update")
        // With no active network the update check stops at a toast.
        assertEquals("当前网络不可用，请检查网络", app.toastText())
        cm.setActiveNetworkInfo(network)
        app.tap("update")
        // With the network restored the check reports the current version as the latest.
        assertEquals("当前已是最新版本", app.toastText())
        assertTrue(text("version_text")!!.startsWith("当前为最新版本"))
    }

    @Test
    fun `MINE-RECHARGE`() {
        open("/com/MRechargeActivity")
        // Index 2 of `compoundDrawables` is the right-hand drawable, so Alipay begins with a
        // marker drawn on its right.
        assertNotNull((app.find("ali_pay") as TextView).compoundDrawables[2])
        app.tap("wx_pay")
        app.tap("commit_btn")
        // The WeChat client is not installed, so the screen shows a toast and sends no `allPay`
        // request, even though no price has been typed yet.
        assertEquals("请安装微信客户端", app.toastText())
        assertNull(server.lastRequest("allPay"))
        app.type("price_edit", "88.5")
        app.tap("ali_pay")
        app.tap("commit_btn")
        // Recharge posts purpose "3" with payway "1" for Alipay, and the amount as typed.
        assertEquals("3", sent("allPay")["purpose"])
        assertEquals("1", sent("allPay")["payway"])
        assertEquals("88.5", sent("allPay")["price"])
        // The payment does not complete here and reports 支付失败.
        assertEquals("支付失败", app.toastText())
    }

    @Test
    fun `MINE-COMMISSION`() {
        open("/com/MCommissionIndexActivity")
        assertNotNull(server.lastRequest("moneyIndex"))
        assertTrue(text("tv_commission_money")!!.contains("50.00"))
        assertEquals("小明的微信", text("tv_out_wx_name"))
        // The next button stays disabled while the name and amount fields are empty.
        assertFalse(enabled("next_button"))
        assertTrue(app.screen().contains("#et_jine \"hint: 请输入提现金额\""))
        app.type("et_commission_cash_out_name", "王小明")
        app.type("et_jine", "5")
        app.tap("next_button")
        // 5 is below the 10 minimum, so it is rejected locally without a withdrawal request.
        assertEquals("最低提现金额为10元", app.toastText())
        assertNull(server.lastRequest("moneyWithdraw"))
        app.type("et_jine", "20")
        app.tap("next_button")
        assertEquals("20", sent("moneyWithdraw")["money"])
        assertEquals("王小明", sent("moneyWithdraw")["name"])
        assertEquals("申请成功", text("tv_title_tip"))
        app.tap("tv_confirm")
        // Confirming the success dialog reloads the index, which makes two `moneyIndex` requests:
        // the first load and this reload.
        assertEquals(2, server.requests().count { it.path == "moneyIndex" })
        app.tap("bar_submit")
        assertTrue(app.current is MCommissionListActivity)
        app.tap("提现到微信")
        assertTrue(app.current is MCommissionDetailActivity)
        assertEquals("31", sent("moneyInfo")["logid"])
        assertEquals("审核中", text("tv_content_desc_1"))
        app.back()
        // The second row opens a detail screen of its own kind, with logid "32" and an
        // invitation-reward status.
        app.row("common_recycler", 1)
        assertEquals("32", sent("moneyInfo")["logid"])
        assertTrue(text("tv_price_status")!!.startsWith("邀请奖励"))
        // With the title extra "课程佣金" the same index screen lists course commissions, whose
        // details load through `commisInfo` instead of `moneyInfo`.
        app.route("/com/MCommissionIndexActivity", mapOf("title" to "课程佣金"))
        app.tap("bar_submit")
        app.tap("分佣：高效团队")
        assertEquals("42", sent("commisInfo")["logid"])
        assertEquals("高效团队", text("tv_course_name"))
    }

    @Test
    fun `MINE-VIP-CENTER`() {
        open("/com/MMemberCenterActivity")
        assertEquals("测试学员", text("nickname_text"))
        assertEquals("开通特权会员", text("open_vip_button"))
        app.tap("open_vip_button")
        // Opening membership shows the ¥698.00 price before a payment method is chosen.
        assertEquals("¥698.00", text("total_price_text"))
        app.tap("ali")
        // A membership payment posts purpose "15", compared with "3" for a wallet recharge.
        assertEquals("15", sent("allPay")["purpose"])
        assertEquals("支付失败", app.toastText())
    }

    @Test
    fun `MINE-EARNINGS`() {
        open("/com/MProfitActivity")
        assertEquals("10001", sent("agentShouYiHomeData")["uid"])
        assertEquals("¥ 350.50", text("price_text"))
        assertEquals("¥ 120.00", text("income_wj_text"))
        app.tap("layout_settle")
        // The settled tab requests `revenueList` with settle "1". The unsettled tab below uses
        // "0".
        assertEquals("1", sent("revenueList")["settle"])
        assertEquals("会员推广收益", text("会员推广收益"))
        // A picked month lists its own earnings alone: November has none (the rows are December's).
        app.tap("timeRightBt")
        // `Calendar.MONTH` is zero-based, so adding 1 gives the current month's number, for
        // example "12" in December. The picker column found by that number is set to "11".
        app.type((java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1).toString(), "11")
        app.tap("确定")
        assertTrue(sent("revenueList")["day"]!!.endsWith("-11"))
        assertEquals(null, text("会员推广收益"))
        app.back()
        // 待结算 lists its own entries (120.00 in all), not the settled ones.
        app.tap("layout_un_settle")
        assertEquals("0", sent("revenueList")["settle"])
        assertEquals("+70.50", text("+70.50"))
        assertNull(app.find("+45.20"))
        app.back()
        // Chooses the one-month range before withdrawing, so the earnings screen reloads with that
        // range after the withdrawal.
        app.tap("one_month_text")
        app.tap("withdraw_button")
        assertTrue(app.current is MWithdrawalUserActivity)
        assertEquals("可提现金额：350.50元", text("price_text"))
        // After a withdrawal the reloaded earnings draw the seven-day chart, its labels the week's days.
        app.type("withdraw_et", "120")
        app.tap("bank_layout")
        app.tap("示例银行")
        app.tap("submit_button")
        val chart = app.find("income_chart") as com.github.mikephil.charting.charts.LineChart
        // The first x-axis label, at value 0, is the first of the seven days shown on the chart.
        assertEquals("12-09", chart.xAxis.valueFormatter.getFormattedValue(0f, chart.xAxis))
    }

    @Test
    fun `MINE-WITHDRAW-PERSONAL`() {
        // The extras give a 350.50 balance, a minimum of 100 and type "1", which the personal
        // withdrawal form uses.
        open("/com/MWithdrawalUserActivity", mapOf("income" to "350.50", "min" to "100", "type" to "1"))
        assertEquals("10001", sent("depositPage")["uid"])
        app.tap("switch1")
        // Fast withdrawal is not enabled for this account, so the switch only shows a toast.
        assertEquals("暂未开通极速提现功能，请联系管理员开通使用", app.toastText())
        app.type("withdraw_et", "99")
        app.tap("bank_layout")
        app.tap("示例银行")
        assertEquals("示例银行(尾号1234)", text("bank_name_text"))
        // 99 is below the minimum of 100, so submit stays disabled even with a card chosen. 120
        // then enables it.
        assertFalse(enabled("submit_button"))
        app.type("withdraw_et", "120")
        assertTrue(enabled("submit_button"))
        app.tap("submit_button")
        assertEquals("120", sent("tiXianApply")["money"])
        // The full card number is sent, although the label shows only its last four digits.
        assertEquals("6222000000001234", sent("tiXianApply")["bank_card"])
        assertEquals("提现申请已提交", app.toastText())
    }

    @Test
    fun `MINE-WITHDRAW-COMPANY`() {
        mineTab("10003")
        app.tap("mCardView")
        app.tap("withdraw_button")
        assertEquals("10003", sent("companyTiXianView")["uid"])
        assertEquals("价税合计（可提现余额：350.50元）", text("price_text"))
        app.type("taxrate_edit", "6")
        app.type("withdraw_et", "6000")
        // 6000 exceeds the 350.50 balance and is rejected at once.
        assertEquals("抱歉，已超出可提现总金额", app.toastText())
        app.type("withdraw_et", "106")
        // The tax-inclusive amount is split at the typed rate: 106 / 1.06 = 100.00 before tax, and
        // 106 − 100 = 6.00 tax.
        assertEquals("100.00", text("no_price_text"))
        assertEquals("6.00", text("se_text"))
        assertNotNull(app.find("不含税金额"))
        app.type("invoice_number_edit", "04400001")
        app.type("number_edit", "1")
        app.type("dw_edit", "项")
        app.tap("good_layout")
        app.tap("确定")
        app.tap("time_layout")
        app.tap("确定")
        // With every field except the bank card filled, submit is still disabled.
        assertFalse(enabled("submit_button"))
        app.tap("bank_layout")
        app.tap("示例银行")
        // Choosing the bank card keeps the values already typed in the form.
        assertEquals("106", text("withdraw_et"))
        assertEquals("04400001", text("invoice_number_edit"))
        assertTrue(enabled("submit_button"))
        app.type("withdraw_et", "6000")
        // Typing 6000 again disables submit, and typing 106 back enables it.
        assertFalse(enabled("submit_button"))
        app.type("withdraw_et", "106")
        app.tap("submit_button")
        val f = sent("tiXianApply")
        assertEquals("106", f["money"])
        assertEquals("6", f["tax_rate"])
        // The service name comes from the first option of the goods picker, which is accepted with
        // 确定.
        assertEquals("技术服务", f["service_name"])
    }

    @Test
    fun `MINE-BANK-CARDS`() {
        open("/com/MBankActivity")
        assertEquals("6222000000005678", text("6222000000005678"))
        app.tap("6222000000005678")
        // The card shows its failure reason when tapped, and deleting it removes it from the list
        // using its full number.
        assertNotNull(app.find("失效原因:户名与认证姓名不一致"))
        app.tap("删除")
        assertEquals("6222000000005678", sent("newdel_bank_card")["account"])
        assertNull(app.find("6222000000005678"))
        app.tap("add_layout")
        assertTrue(app.current is MBankAddActivity)
        // The add screen fills the holder name from the certified identity.
        assertEquals("王小明", text("name_text"))
        assertEquals("请选择银行", (app.find("bank_type_text") as TextView).hint)
        app.tap("bank_type_text")
        app.tap("确定")
        app.type("card_text", "示例银行北京分行")
        app.type("bank_edit", "1234")
        app.tap("submit_button")
        // A four-digit number fails the card-number check before any request is sent.
        assertEquals("银行卡号有误，请核对后重新输入", app.toastText())
        app.type("bank_edit", "6222000000009999")
        app.tap("submit_button")
        assertEquals("示例银行", sent("newadd_bank_card")["bank"])
        assertEquals("添加成功，等待审核", app.toastText())
        // A successful add reloads the card list, which makes two `newbank_card` requests: the
        // first load and the reload.
        assertEquals(2, server.requests().count { it.path == "newbank_card" })
    }

    @Test
    fun `MINE-BILL`() {
        open("/com/MBillActivity")
        // The bill opens on type "1", which includes the 提现 withdrawal entry. Choosing income
        // switches to type "2", which hides it.
        assertEquals("1", sent("shouYiDetail")["type"])
        assertEquals("提现", text("提现"))
        app.tap("bar_submit")
        app.tap("income_text")
        assertEquals("2", sent("shouYiDetail")["type"])
        assertNull(app.find("提现"))
        assertEquals("会员推广收益", text("会员推广收益"))
        // 支出 lists the withdrawal alone, and a picked month that month's entries alone (November has none).
        app.tap("bar_submit")
        app.tap("pay_text")
        assertNull(app.find("课程推广收益"))
        app.tap("bar_submit")
        app.tap("date_button")
        app.type((java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1).toString(), "11")
        app.tap("确定")
        // The chosen month is sent as `nian_yue`, ending in "-11".
        assertTrue(sent("shouYiDetail")["nian_yue"]!!.endsWith("-11"))
        assertNull(app.find("提现"))
    }

    @Test
    fun `MINE-CERT-PERSONAL`() {
        open("/com/MAuthenticationActivity")
        assertEquals("10001", sent("newapprove_status")["uid"])
        app.tap("enterprise_layout")
        // Once personal certification exists, company certification is refused with a toast.
        assertEquals("已进行个人认证，不能进行公司认证。", app.toastText())
        app.tap("personal_layout")
        assertTrue(app.current is MPersonalCertifiedActivity)
        assertEquals("原因：身份证照片不清晰", text("fail_text"))
        // The phone number is shown grouped 3-4-4 but sent without spaces, as `MINE-CERT-PERSONAL`
        // later asserts.
        assertEquals("138 0000 1111", text("phone_edit"))
        app.tap("change_button")
        app.type("name_edit", "王小明")
        pickPhotos("id_card_z", "图片1")
        app.tap("submit_button")
        val f = sent("newperson_approve")
        assertEquals("13800001111", f["tel"])
        // The front ID-card photo is sent as a non-empty image payload.
        assertTrue(f["idCard_zheng_img"]!!.length > 100)
        assertEquals("提交成功，等待审核", app.toastText())
    }

    @Test
    fun `MINE-CERT-COMPANY`() {
        open("/com/MAuthenticationActivity", uid = "10002")
        app.tap("personal_layout")
        // User 10002 has no personal certification form open to it, so `name_edit` is absent.
        assertNull(text("name_edit"))
        app.back()
        app.tap("enterprise_layout")
        assertTrue(app.current is MEnterpriseCertifiedActivity)
        assertEquals("请选择公司性质", (app.find("type_text") as TextView).hint)
        assertFalse(enabled("submit_button"))
        app.type("name_edit", "星火科技")
        app.type("num_edit", "91310000000000000Y")
        app.type("f_name_edit", "王小明")
        app.type("address_edit", "上海市浦东新区世纪大道2号")
        app.type("phone_edit", "021-60000000")
        // All text fields are filled, but submit needs both the company type and the licence photo
        // as well.
        assertFalse(enabled("submit_button"))
        app.tap("type_text")
        app.tap("确定")
        pickPhotos("add_text_1", "图片3")
        assertTrue(enabled("submit_button"))
        app.tap("submit_button")
        val f = sent("newcorp_approve")
        // Accepting the type picker's first option sends 一般纳税人 as `nature`.
        assertEquals("一般纳税人", f["nature"])
        assertTrue(f["business_license"]!!.length > 100)
        assertEquals("提交成功，等待审核", app.toastText())
    }
}
