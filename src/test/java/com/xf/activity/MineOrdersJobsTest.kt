/*
 * Drives the Me-tab order, event-ticket, invoice, contract, learning, badge, help, feedback and
 * invitation screens. It checks what each screen shows and which fields it posts. Most tests use
 * `open`, which stores user 10001 and routes to one screen. Order details are opened through
 * `ARouter` with a numeric extra, and `settle` waits for navigation to finish. `MINE-FEEDBACK`
 * starts from the launcher instead. Tests that switch `uid` to 10002 check how a screen behaves
 * for a user whose data differs.
 */
package com.xf.activity

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.support.v7.widget.RecyclerView
import com.xf.activity.ui.eqian.H5Activity
import com.xf.activity.ui.eqian.PdfActivity
import com.xf.activity.ui.mine.MApplyInvoiceActivity
import com.xf.activity.ui.mine.MCouponDetailActivity
import com.xf.activity.ui.mine.MInvoiceAddressActivity
import com.xf.activity.ui.mine.MInvoiceDetailActivity
import com.xf.activity.ui.mine.MInvoiceInfoActivity
import com.xf.activity.ui.mine.MMineInvoiceActivity
import com.xf.activity.ui.mine.MOrderDetailActivity
import com.xf.activity.ui.mine.fragment.QrCodeFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.xf.activity.util.DateTimeUtil
import com.xf.activity.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** The Me-tab order, ticket, invoice, contract, learning, help and invitation jobs. */
class MineOrdersJobsTest : AppTest() {

    /**
     * Unlike the helper in `MineJobsTest`, this one stores no `sid`. It stores only the uid and
     * the signed-in flag, after launch and before routing.
     */
    private fun open(path: String, extras: Map<String, String> = emptyMap()) {
        app.launch()
        SPUtils.put("uid", "10001")
        SPUtils.put("login", true)
        app.route(path, extras)
    }

    /**
     * The `!!` fails the test when the endpoint was never called, so absence is checked with
     * `server.lastRequest` instead.
     */
    private fun sent(path: String) = server.lastRequest(path)!!.fields

    @Test
    fun `MINE-ORDERS`() {
        open("/com/MOrderActivity")
        assertEquals("1", sent("userCenterMyOrder")["type"])
        assertEquals("门店增长实战课", text("course_title"))
        app.scroll("common_recycler")
        assertEquals("2", sent("userCenterMyOrder")["page"])
        // One more piece than matches, so a size of 2 means the course title still appears exactly
        // once after page 2 loaded.
        assertEquals(2, app.screen().split("门店增长实战课").size)
        // Swiping moves to the next order tab, which requests type "2". Swiping right returns to
        // the tab with the cancel and pay buttons.
        app.swipe()
        assertEquals("2", sent("userCenterMyOrder")["type"])
        app.swipe("right")
        app.tap("cancel_button")
        app.tap("取消")
        // Choosing 取消 in the confirm dialog sends no cancel request.
        assertNull(server.lastRequest("userCenterMyOrderCancel"))
        app.tap("cancel_button")
        app.tap("确认")
        assertEquals("202612010001", sent("userCenterMyOrderCancel")["ordernum"])
        assertEquals("订单已取消", app.toastText())
        app.tap("pay_button")
        assertTrue(opened("CoursePayActivity"))
    }

    @Test
    fun `MINE-ORDERS detail pays the whole order`() {
        open("/com/MOrderActivity")
        // The order number is passed as a Long extra named `num`, and it reaches the detail
        // request as the string "202612010002".
        ARouter.getInstance().build("/com/MOrderDetailActivity").withLong("num", 202612010002L).withString("type", "1").navigation(app.current)
        app.settle()
        assertTrue(app.current is MOrderDetailActivity)
        assertEquals("202612010002", sent("userCenterMyOrderDetail")["ordernum"])
        assertEquals("实付金额：158.00元", text("order_price_text"))
        app.tap("submit_button")
        assertTrue(opened("CoursePayActivity"))
        app.back()
        // Without the `type` extra this order still loads its own detail and price.
        ARouter.getInstance().build("/com/MOrderDetailActivity").withLong("num", 202611200001L).navigation(app.current)
        app.settle()
        assertEquals("实付金额：299.00元", text("order_price_text"))
        app.back()
        ARouter.getInstance().build("/com/MOrderDetailActivity").withLong("num", 202612010001L).withString("type", "1").navigation(app.current)
        app.settle()
        app.tap("submit_button")
        // Paying the whole order opens a payment screen that shows the course name and price.
        assertEquals("门店增长实战课", text("name_text"))
        assertEquals("¥199.00", text("price_text"))
    }

    @Test
    fun `MINE-EVENT-TICKET`() {
        open("/com/MCouponDetailActivity", mapOf("id" to "302"))
        assertEquals("302", sent("myStudyActivityDetail")["oid"])
        assertEquals("门店增长沙龙", text("name_text"))
        assertEquals("验证码：834201", text("qr_code_text"))
        assertEquals("订单编号：AC202612010001", text("order_number_text"))
        app.swipe()
        // Swiping to the second code's page shows that code.
        assertEquals("验证码：834202", text("qr_code_text"))
        app.tap("toolbar_right_icon")
        assertNotNull(app.find("呼叫"))
        // The system recreates the screen (rotation, process death): each code's page still shows its status.
        val c = Robolectric.buildActivity(MCouponDetailActivity::class.java, Intent().putExtra("id", "302")).setup()
        app.settle()
        c.recreate()
        app.settle()
        // Reads the status view of every `QrCodeFragment` in fragment-manager order, which must
        // give "未使用" then "已使用".
        assertEquals(listOf("未使用", "已使用"), c.get().supportFragmentManager.fragments.filterIsInstance<QrCodeFragment>().map { it.view!!.findViewById<TextView>(R.id.status_text).text.toString() })
    }

    @Test
    fun `MINE-INVOICE-APPLY`() {
        open("/com/MInvoiceActivity")
        app.tap("apply_coupon")
        assertTrue(app.current is MApplyInvoiceActivity)
        app.tap("销售话术课")
        assertEquals("¥ 49.00", text("total_price_text"))
        app.tap("apply")
        // A single 49.00 order falls below the 100 minimum and is refused. Selecting all gives
        // 348.00.
        assertEquals("申请发票金额不能低于100", app.toastText())
        app.tap("check_all")
        assertEquals("¥ 348.00", text("total_price_text"))
        app.tap("apply")
        assertTrue(app.current is MInvoiceInfoActivity)
        app.tap("submit")
        assertEquals("请填写发票头", app.toastText())
        // Choosing company invoicing makes the taxpayer number required as well as the title.
        app.tap("company")
        app.type("title_edit", "星火科技有限公司")
        app.tap("submit")
        assertEquals("请填写纳税人识别号", app.toastText())
        app.type("num_edit", "91440101MA5C0001X")
        app.tap("submit")
        val fields = sent("invoiceApply")
        // The selected orders are joined with commas, and `ia_id` is the address id "71".
        assertEquals("9001,9002", fields["order_id"])
        assertEquals("2", fields["type"])
        assertEquals("71", fields["ia_id"])
        assertEquals("发票申请已提交", app.toastText())
        assertFalse(app.current is MInvoiceInfoActivity)
    }

    @Test
    fun `MINE-INVOICE-HISTORY`() {
        open("/com/MInvoiceActivity")
        app.tap("m_coupon")
        assertTrue(app.current is MMineInvoiceActivity)
        assertEquals("1", sent("invoiceList")["page"])
        assertEquals("开票中", text("status_text"))
        app.tap("星火科技有限公司")
        assertTrue(app.current is MInvoiceDetailActivity)
        assertEquals("5001", sent("invoiceDetail")["id"])
        assertEquals("SF1000001", text("r_num_text"))
        app.back()
        app.tap("王小明")
        assertEquals("5002", sent("invoiceDetail")["id"])
        assertEquals("SF1000002", text("r_num_text"))
        // The back button on the detail screen returns to the invoice list.
        app.tap("back_button")
        assertTrue(app.current is MMineInvoiceActivity)
    }

    @Test
    fun `MINE-INVOICE-ADDRESS`() {
        // Seeds the province–city–area data before opening the screen, so the place picker has one
        // complete choice to accept.
        SPUtils.put("pca", """[{"name":"广东省","city":[{"name":"广州市","area":["天河区"]}]}]""")
        open("/com/MInvoiceAddressManagerActivity")
        assertEquals("王小明", text("name_text"))
        app.tap("del")
        app.tap("确定")
        assertEquals("71", sent("invoiceAddressDel")["id"])
        assertEquals("删除成功", app.toastText())
        app.tap("bar_submit")
        assertTrue(app.current is MInvoiceAddressActivity)
        app.tap("save")
        assertEquals("请添加收件人", app.toastText())
        // Name and phone are each entered on the shared edit screen, opened from their row and
        // closed with `bar_submit`.
        for ((row, value) in listOf("name_layout" to "赵小川", "phone_layout" to "13800000009")) {
            app.tap(row)
            app.type("edit_info", value)
            app.tap("bar_submit")
        }
        app.tap("place_text")
        app.tap("确定")
        app.tap("save")
        // With a recipient and place but no street address, saving is still refused.
        assertEquals("请添加收件人详细地址", app.toastText())
        app.tap("address_layout")
        app.type("edit_info", "体育东路8号")
        app.tap("bar_submit")
        app.tap("save")
        val fields = sent("invoiceAddressUpdate")
        assertEquals("赵小川", fields["name"])
        assertEquals("13800000009", fields["tel"])
        assertEquals("体育东路8号", fields["address"])
        assertEquals("保存成功", app.toastText())
    }

    @Test
    fun `MINE-CONTRACTS`() {
        open("/com/MContractActivity")
        // Scrolling loads the second page before an item is opened.
        app.scroll("common_recycler")
        app.tap("推广合作协议")
        assertTrue(app.current is H5Activity)
        assertTrue(app.current!!.intent.getStringExtra("pdrUri")!!.endsWith("static/article.html"))
        app.back()
        // Coming back reloads the list from its first page, not the second page again on top of it.
        assertEquals(2, (app.find("common_recycler") as RecyclerView).adapter!!.itemCount)
        app.swipe()
        app.tap("渠道合作协议")
        assertTrue(app.current is PdfActivity)
        assertTrue(app.current!!.intent.getStringExtra("pdrUri")!!.endsWith("static/contract.pdf"))
        assertEquals("渠道合作协议", text("bar_title"))
        // The PDF viewer shows two pages, and `page_layout` holds one child per page.
        assertEquals("共2页", text("page_text"))
        assertEquals(2, (app.find("page_layout") as ViewGroup).childCount)
        app.back()
        app.tap("课程授权协议")
        assertEquals("文件加载失败", app.toastText())
        // A file that fails to load shows a toast and leaves `page_layout` empty.
        assertEquals(0, (app.find("page_layout") as ViewGroup).childCount)
    }

    @Test
    fun `MINE-STUDY-STATS`() {
        open("/com/MStudyActivity")
        assertEquals("数据详情", text("bar_title"))
        assertEquals("10001", sent("study_chart")["uid"])
        assertEquals("1", sent("studyHistoryList")["page"])
        assertEquals("门店增长实战课", text("name_text"))
        SPUtils.put("uid", "10002")
        app.route("/com/MStudyActivity")
        // Loading study data for user 10002 must not crash the screen. The test checks only
        // `app.crashes`.
        assertTrue(app.crashes.isEmpty())
    }

    @Test
    fun `MINE-BADGES`() {
        open("/com/MBadgeActivity")
        // The badge count comes from the badge list, which has one earned badge.
        assertEquals("(已获得1枚)", text("badge_number_text"))
        app.tap("《团队管理十讲》")
        assertEquals("2026-11-15", text("tv_graduation_time_dialog"))
        // The dialog's cancel control sits inside a parent view that has a background drawn.
        assertNotNull((app.find("cancel")!!.parent as View).background)
        app.tap("cancel_graduation")
        SPUtils.put("uid", "10002")
        app.route("/com/MBadgeActivity")
        // User 10002 has no badges, which the screen reports with a toast.
        assertEquals("暂无数据", app.toastText())
    }

    @Test
    fun `MINE-PLAY-HISTORY`() {
        open("/com/MPlayRecordActivity")
        app.scroll("common_recycler")
        // After page 2 loads, the title still appears exactly once.
        assertEquals(2, app.screen().split("旧版营销课").size)
        app.tap("旧版营销课")
        // A course that has been taken down cannot be played. Deleting its record posts its cid
        // "101".
        assertEquals("该课程已下架", app.toastText())
        app.tap("del_img")
        assertEquals("101", sent("newdeltask")["cid"])
        assertEquals("删除成功", app.toastText())
    }

    @Test
    fun `MINE-HELP`() {
        open("/com/MHelpActivity")
        assertEquals("10001", sent("newnewbie")["uid"])
        assertTrue(text("rich")!!.contains("使用帮助"))
    }

    @Test
    fun `MINE-FEEDBACK`() {
        // Preferences are set before launch so the launcher goes straight onto the tabs.
        SPUtils.agreeYinSi = true
        SPUtils.put("isFirst", "false")
        SPUtils.put("isToday", DateTimeUtil.GetToday())
        SPUtils.put("uid", "10001")
        SPUtils.put("login", true)
        SPUtils.put("sid", "sid10001")
        app.launch()
        app.tap("我的")
        app.tap("user_feedback")
        assertTrue(text("rich")!!.contains("使用帮助"))
        // Swiping moves past the help text to the feedback form.
        app.swipe()
        app.type("phone_edit", "13800000001")
        // A phone number alone does not enable submit. Content is also needed.
        assertFalse(app.find("submit_button")!!.isEnabled)
        app.type("content_edit", "希望增加夜间模式")
        pickPhotos("+", "图片1", "图片2")
        app.tap("submit_button")
        assertEquals("希望增加夜间模式", sent("newuseropinion")["content"])
        // The two picked images are sent as one comma-separated `img` field.
        assertEquals(2, sent("newuseropinion")["img"]!!.split(",").size)
        assertEquals("13800000001", sent("newuseropinion")["contact"])
        assertEquals("意见反馈成功", app.toastText())
        app.tap("bar_right_image")
        assertNotNull(app.find("呼叫"))
        assertNotNull(app.find("400-000-0000"))
    }

    @Test
    fun `MINE-INVITE`() {
        open("/com/MInviteFriendsActivity")
        assertEquals("每邀请一位好友注册得10元", text("desc_text1"))
        assertEquals("推广达人", text("title_one"))
        app.swipe()
        // After the swipe, `number_tv` shows "2".
        assertEquals("2", text("number_tv"))
        app.tap("invite_button")
        // The share sheet is a popup window, so its copy button is reached through the latest
        // popup that Robolectric recorded.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.copy_url).performClick()
        val clip = app.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied link ends with the signed-in uid as `inviter`.
        assertTrue(clip.text.toString().endsWith("static/article.html?inviter=10001"))
    }
}
