/*
 * Exercises the community screens. These cover QR scanning from a camera frame or a gallery photo,
 * the meeting and merchant screens, and the post feed with likes, follows, deletes, comments and
 * shares. They also cover posting images, links, videos and short videos, and reading, reacting to
 * and writing articles. Most tests sign in as user 10007 through the password screen, reach a
 * screen by route or tap, and act through view ids or visible text. They then compare the newest
 * request's fields for a path and the resulting screen text. Some helpers work below the views:
 * scan hands the shadow camera a built NV21 preview frame, keyboardClosed uses reflection on the
 * window's layout listeners, and pickVideo finishes the open gallery with a hand-built result.
 */
package com.xf.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.io.RandomAccessFile
import android.view.SurfaceView
import android.view.inputmethod.EditorInfo
import com.ccr.library.view.ACRichEditor
import com.xf.activity.view.BadgeImageView
import java.net.URLDecoder
import android.view.View
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.sunfusheng.marqueeview.MarqueeView
import com.xf.activity.ui.find.FCaptureActivity
import com.xf.activity.ui.find.fragment.PastActivityFragment
import com.xf.activity.ui.find.fragment.RecentActivityFragment
import com.xf.activity.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The community jobs, from the routes the app uses, against the backend stand-in. */
class FindJobsTest : AppTest() {

    /** Opens the scanner and lets its preview surface appear. */
    private fun openScanner() {
        // Routes to the scanner and then calls surfaceCreated on every registered holder callback,
        // because the shadow SurfaceView's fake holder does not create a surface by itself; the
        // copy to a list guards against callbacks changing the set while it is being iterated.
        app.launch()
        app.route("/com/FCaptureActivity")
        val surface = app.current!!.findViewById<SurfaceView>(R.id.preview_view)
        val holder = shadowOf(surface).fakeSurfaceHolder
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
    }

    /** Shows the scanner's camera a frame holding this QR code. */
    private fun scan(code: String) {
        // The frame is built at the camera's own preview size, so the preview callback gets the
        // frame dimensions it expects.
        val activity = app.current as FCaptureActivity
        val camera = activity.cameraManager!!.getCamera()!!
        val size = camera.parameters.previewSize
        shadowOf(camera).invokePreviewCallback(frame(code, size.width, size.height))
        app.settle()
    }

    /** An NV21 camera frame: a black-on-white QR code in the luminance plane, neutral chroma. */
    private fun frame(code: String, width: Int, height: Int): ByteArray {
        // The code takes three quarters of the shorter edge and is centered; for a 640x480
        // preview, side is 360, left is 140 and top is 60.
        val side = minOf(width, height) * 3 / 4
        val matrix = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, side, side)
        // NV21 holds width*height luma bytes followed by half as many interleaved chroma bytes;
        // for 640x480 that is 307200 plus 153600 bytes. The luma is a light 0xE0 background, and
        // chroma 0x80 adds no color.
        val data = ByteArray(width * height * 3 / 2) { if (it < width * height) 0xE0.toByte() else 0x80.toByte() }
        val left = (width - side) / 2
        val top = (height - side) / 2
        // Each dark module of the encoded matrix becomes a dark 0x10 luma byte at its offset in
        // the centered square.
        for (y in 0 until side) for (x in 0 until side) if (matrix[x, y]) data[(top + y) * width + left + x] = 0x10
        return data
    }

    @Test
    fun `F-SCAN`() {
        SPUtils.put("uid", "10001")
        SPUtils.put("login", true)
        openScanner()
        // After authorizing, the text after regID= in the scanned code is sent as registrationID,
        // and the scanner is no longer on screen.
        scan("https://yun.edusite.example/scan/regID=pad-7f3a")
        assertTrue(opened("FlatLoginActivity"))
        app.tap("tv_authorize")
        assertEquals("pad-7f3a", server.lastRequest("ipadCodeToApp")!!.fields["registrationID"])
        assertFalse(app.current is FCaptureActivity)

        openScanner()
        // A code from an unrecognized address keeps the scanner open and shows the reason text.
        scan("https://shop.example.com/item/1")
        assertTrue(app.current is FCaptureActivity)
        assertEquals("无法识别该图片，请用相机扫描", text("reason"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun `F-EXP-CARD`() {
        app.qr("https://yun.edusite.example/card?qrcode=TY2026002")
        app.qr("https://yun.edusite.example/card?qrcode=TY2026001")
        signIn()
        app.tap("发现")
        app.tap("扫一扫")
        pickPhotos("相册", "图片4")
        assertEquals("该卡已被激活", text("submit_button"))
        // An already activated card puts the reason on the submit button and disables it.
        assertFalse(app.find("submit_button")!!.isEnabled)
        app.back()
        app.tap("扫一扫")
        pickPhotos("相册", "图片5")
        assertEquals("NO.TY2026001", text("number_text"))
        assertEquals("有效期：30天", text("time_text"))
        app.tap("submit_button")
        // The whole field map is compared, so this request must carry exactly uid and qrcode.
        assertEquals(mapOf("uid" to "10007", "qrcode" to "TY2026001"), sent("appScanCode"))
        assertEquals("钱已存如赠送余额请在账号余额中查收", text("reason"))
    }

    @Test
    fun `F-MEETING`() {
        app.launch()
        app.route("/com/FMeetingActivity")
        app.tap("order_meeting")
        assertTrue(opened("FMeetingOrderActivity"))
        app.tap("open_join_button")
        assertEquals("召开会议", app.toastText())
        app.tap("mine_meeting")
        app.tap("今晚聚餐")
        assertTrue(opened("FMeetingDetailActivity"))
        app.back()
        app.back()
        // Three backs leave the detail, the list and the order screen, back to the meeting home.
        app.back()
        app.tap("join_meeting")
        app.tap("join_button")
        assertEquals("加入会议", app.toastText())
    }

    @Test
    fun `F-MERCHANT-AREA`() {
        app.launch()
        app.route("/com/FMerchantAreaActivity")
        app.tap("bar_right_image")
        assertTrue(app.find("drop_down_layout")!!.isShown)
        app.tap("empty_layout")
        // A drop-down view that has been removed altogether also counts as closed.
        assertFalse(app.find("drop_down_layout")?.isShown ?: false)
    }

    /** Signed in through the password screen as the stand-in's community user 10007 (小林), past the launch's prompts. */
    private fun signIn() {
        // Agreeing to the privacy terms, clearing the first-run flag and storing today's date let
        // the launch skip its prompts before the overload signs in with a phone number.
        SPUtils.agreeYinSi = true
        SPUtils.put("isFirst", "false")
        SPUtils.put("isToday", com.xf.activity.util.DateTimeUtil.GetToday())
        signIn("13700137007")
    }

    /** The community feed (推荐), as the merchant area shows it. */
    private fun feed() {
        signIn()
        app.route("/com/FMerchantAreaActivity")
    }

    /**
     * Unlike the other test files, a missing request fails here as an assertion that carries the
     * screen dump and the log.
     */
    private fun sent(path: String) = server.lastRequest(path)?.fields ?: throw AssertionError("no $path request\n${app.screen()}\n$log")

    /** A view in the latest popup (comment box, share board) by id name. */
    private fun popup(id: String): View {
        val content = shadowOf(app.app as Application).latestPopupWindow!!.contentView
        return content.findViewById(content.resources.getIdentifier(id, "id", content.context.packageName))
    }

    /** Types into the comment popup and sends it. */
    private fun comment(text: String) {
        (popup("content_et") as EditText).setText(text)
        popup("send_button").performClick()
        app.settle()
    }

    @Test
    fun `F-FEED`() {
        feed()
        // The first feed load asks for page 1 of 10 with type 1 and an empty seeUid.
        assertEquals(mapOf("uid" to "10007", "type" to "1", "seeUid" to "", "page" to "1", "number" to "10"), sent("newDynamicDataThree"))
        assertEquals("周末读书会开始报名", text("expandable_text"))
        // The elvis operator makes the result null only when neither word is present.
        assertNull(app.find("查看全部评论") ?: app.find("分享")) // no dead words under a post with all its comments shown
        app.tap("王老师")
        assertTrue(opened("MHomepageActivity"))
    }

    @Test
    fun `F-DYN-LIKE`() {
        feed()
        app.tap("like_text")
        assertEquals("911", sent("newdynamicZan")["did"])
        assertEquals("点赞成功", app.toastText())
        // The like count rises by one after a like and falls back after the unlike.
        assertEquals("6", text("like_text"))
        app.tap("like_text")
        assertEquals("取消点赞", app.toastText())
        assertEquals("5", text("like_text"))
    }

    @Test
    fun `F-DYN-FOLLOW`() {
        feed()
        assertEquals("+ 关注", text("follow_text"))
        app.tap("follow_text")
        // Following sends the post author's uid as dtUid.
        assertEquals("20011", sent("newdynamicFollow")["dtUid"])
        assertEquals("已关注", text("follow_text"))
        app.tap("follow_text")
        assertEquals("+ 关注", text("follow_text"))
    }

    @Test
    fun `F-DYN-DELETE`() {
        feed()
        (app.find("common_recycler") as android.support.v7.widget.RecyclerView).scrollBy(0, 2000)
        app.settle()
        app.tap("删除")
        // The first argument is only the failure message, a dump of the screen.
        assertNotNull(app.screen(), app.find("是否删除此动态"))
        app.tap("确定")
        assertEquals("912", sent("newdelDynamic")["did"])
        assertNull(app.find("我的第一条动态"))
    }

    @Test
    fun `F-DYN-COMMENT`() {
        signIn()
        app.tap("发现")
        app.tap("我也来说两句")
        // Replying to one's own comment is refused with a toast.
        assertEquals("自己不能回复自己哟!", app.toastText())
        app.tap("赞同")
        comment("一起去")
        val sent = sent("newdynamicAddComment")
        // The comment content is URL-encoded, so it is decoded before the compare.
        assertEquals(listOf("10007", "20009", "一起去", "911"), listOf(sent["senderId"], sent["receiverId"], URLDecoder.decode(sent["content"], "UTF-8"), sent["did"]))
        assertNotNull(app.find("小林 回复 同学9 : 一起去"))
        // The next post (912) gets its own comments back.
        val list = app.find("common_recycler") as RecyclerView
        list.scrollBy(0, 2000)
        app.settle()
        // A local function finds the view holder again on each call, because the row may be
        // rebound after the comment posts and an old reference would show stale text.
        fun second() = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.comment_text)
        second().performClick()
        comment("周末一起复盘")
        assertEquals("912", sent("newdynamicAddComment")["did"])
        // The second post's comment count reads 2 after the new comment.
        assertEquals("2", second().text.toString())
    }

    @Test
    fun `F-DYN-SHARE`() {
        feed()
        assertEquals("2", text("share_text"))
        app.tap("share_text")
        popup("wx_layout").performClick()
        app.settle()
        // A WeChat share raises the post's share count from 2 to 3.
        assertEquals("3", text("share_text"))
    }

    /** Picks these labels on the label screen and confirms. */
    private fun pickLabels(vararg names: String) {
        // Taps each label in order and then confirms with the done button.
        names.forEach { app.tap(it) }
        app.tap("完成")
    }

    @Test
    fun `F-POST-IMAGE`() {
        signIn()
        app.route("/com/FReleaseDynamicActivity")
        app.tap("bar_submit")
        assertEquals("请添加动态内容", app.toastText())
        app.type("resume_editText", "今天读完一本书")
        // The counter shows the characters typed against the 500 limit; the seven-character text
        // gives 7/500.
        assertEquals("7/500", text("number_text"))
        pickPhotos("+", "图片2")
        app.tap("bar_submit")
        assertEquals("请选择标签", app.toastText())
        // Confirming with no label picked is refused with a toast.
        app.tap("tv_position")
        app.tap("完成")
        assertEquals("亲,您还没选中所需标签哟!", app.toastText())
        listOf("学习", "管理", "销售", "生活").forEach { app.tap(it) }
        // A fourth label is refused with a toast, so only the first three are sent, joined by
        // commas.
        assertEquals("亲,最多只能选3个标签哟!", app.toastText())
        app.tap("完成")
        app.tap("bar_submit")
        val sent = sent("newAddDynamicSecond")
        assertEquals(listOf("10007", "今天读完一本书", "学习,管理,销售"), listOf(sent["uid"], URLDecoder.decode(sent["content"], "UTF-8"), sent["label"]))
        // A long imgStr shows that the picked image was encoded into the request, not left empty.
        assertTrue(sent["imgStr"]!!.length > 100)
        assertEquals("发布成功", app.toastText())
    }

    /** The soft keyboard closes: the app's keyboard listener sees the window grow back. */
    private fun keyboardClosed() {
        val decor = app.current!!.window.decorView
        // Reads the private listener list of the decor's ViewTreeObserver by reflection; the early
        // return covers a window with no global layout listeners.
        val field = decor.viewTreeObserver.javaClass.getDeclaredField("mOnGlobalLayoutListeners").apply { isAccessible = true }
        val listeners = field.get(decor.viewTreeObserver) ?: return
        val array = listeners.javaClass.getDeclaredMethod("getArray").apply { isAccessible = true }.invoke(listeners) as ArrayList<*>
        // Keeps only the app's keyboard listeners, which are matched by class name.
        array.filterIsInstance<android.view.ViewTreeObserver.OnGlobalLayoutListener>()
            .filter { it.javaClass.name.contains("SoftKeyBoardListener") }.forEach { l ->
                val owner = l.javaClass.declaredFields.first { it.name.startsWith("this$") }.apply { isAccessible = true }.get(l)
                // Setting the recorded height to 1 makes the current window height look larger on
                // the next layout pass, as if the keyboard had just closed.
                owner.javaClass.getDeclaredField("rootViewVisibleHeight").apply { isAccessible = true }.setInt(owner, 1)
                // Calls the listener directly instead of waiting for a real layout pass.
                l.onGlobalLayout()
            }
        app.settle()
    }

    @Test
    fun `F-POST-LINK`() {
        signIn()
        app.route("/com/FReleaseLinkActivity")
        app.tap("bar_submit")
        assertEquals("请输入有效的URL链接", app.toastText())
        app.type("link_edit", "not a link")
        keyboardClosed()
        // When the keyboard closes, text that is not a link is rejected with a toast.
        assertEquals("URL 非法，请输入有效的URL链接", app.toastText())
        app.type("link_edit", server.baseUrl() + "static/find-link.html")
        keyboardClosed()
        // When a valid link is typed, the screen fetches the served page and shows its title.
        assertEquals("团队管理的五个方法", text("name_text"))
        app.tap("bar_submit")
        assertEquals("请选择标签", app.toastText())
        app.tap("rl_question_type")
        pickLabels("管理")
        app.type("content_edit", "推荐阅读")
        app.tap("bar_submit")
        val sent = sent("newAddDynamicSecond")
        // The page's address, title and image address are all sent along with the chosen label and
        // the decoded text.
        assertEquals(listOf(server.baseUrl() + "static/find-link.html", "团队管理的五个方法", server.baseUrl() + "static/ad.png", "管理", "推荐阅读"),
            listOf(sent["link"], sent["link_title"], sent["link_img"], sent["label"], URLDecoder.decode(sent["content"], "UTF-8")))
        assertEquals("发布成功", app.toastText())
    }

    @Test
    fun `F-ART-LIST`() {
        signIn()
        app.tap("发现")
        app.tap("文章")
        // The article list's first load asks for page 1.
        assertEquals("1", sent("newcollegeList")["page"])
        assertNotNull(app.find("销售的三个习惯"))
        assertTrue(app.find("bar_right_image")!!.isShown)
        app.tap("如何带好一支团队")
        assertTrue(opened("FArticleDetailActivity"))
        app.back()
        app.tap("更多")
        assertEquals("1", sent("newheatCollege")["page"])
        assertNotNull(app.find("本周热门：高效沟通"))
        app.tap("本周热门：高效沟通")
        assertEquals("504", sent("collegeInfo")["id"])
        assertEquals("本周热门：高效沟通", text("titleText"))
        app.back()
        (app.find("marqueeView") as MarqueeView).displayedChild = 1
        app.tap("本周热门：高效沟通")
        assertEquals("本周热门：高效沟通", text("titleText"))
        app.back()
        app.back()
        app.scroll("common_recycler", "up") // a pull to refresh shows the article list's hot marquee
        (app.find("marqueeView") as MarqueeView).displayedChild = 1
        app.tap("本周热门：高效沟通")
        assertEquals("本周热门：高效沟通", text("titleText"))
    }

    private fun article() {
        signIn()
        app.route("/com/FArticleDetailActivity", mapOf("id" to "501"))
    }

    /**
     * Reads the count text on a BadgeImageView found by id name.
     */
    private fun badge(id: String) = (app.find(id) as BadgeImageView).badge.badgeText

    @Test
    fun `F-ART-READ`() {
        article()
        // Opening an article sends exactly uid and the article id.
        assertEquals(mapOf("uid" to "10007", "id" to "501"), sent("collegeInfo"))
        assertEquals("如何带好一支团队", text("titleText"))
        assertEquals("王老师", text("nameText"))
        assertEquals("评论(2)", text("comment_num_text"))
        assertNotNull(app.find("写得好"))
        // A related article's link opens that article in place and sends its id.
        app.tap("销售的三个习惯")
        assertEquals("502", sent("collegeInfo")["id"])
        assertEquals("销售的三个习惯", text("titleText"))
    }

    @Test
    fun `F-ART-REACT`() {
        article()
        assertEquals("8", badge("badge_zan"))
        app.tap("badge_zan")
        // An article like sends type 1 with the article id as cid and an empty pid.
        assertEquals(mapOf("uid" to "10007", "type" to "1", "cid" to "501", "pid" to ""), sent("collegeGiveUp"))
        assertEquals("9", badge("badge_zan"))
        app.tap("badge_collect")
        assertEquals("收藏成功", app.toastText())
        assertEquals("4", badge("badge_collect"))
        assertEquals("+ 关注", text("followText"))
        app.tap("followText")
        // Following sends the author's uid as fuid.
        assertEquals("20021", sent("collegeFollow")["fuid"])
        assertEquals("已关注", text("followText"))
        app.tap("badge_zan")
        // A second tap undoes the like, and the count falls back to 8.
        assertEquals("8", badge("badge_zan"))
        app.tap("followText")
        assertEquals("+ 关注", text("followText"))
    }

    @Test
    fun `F-ART-COMMENT`() {
        signIn()
        app.tap("发现")
        app.tap("文章")
        app.tap("如何带好一支团队")
        app.tap("同意")
        // The screen dump is the failure message if the toast does not match.
        assertEquals(app.screen(), "自己不能回复自己哟!", app.toastText())
        val edit = app.find("comment_edit") as EditText
        // Sending with empty text only shows a toast.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND)
        assertEquals("留下点什么吧!", app.toastText())
        edit.setText("先定目标再分工")
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND)
        app.settle()
        assertEquals("先定目标再分工", URLDecoder.decode(sent("collegeComment")["content"], "UTF-8"))
        // A top-level comment sends commentId 0, while a reply sends the replied comment's id and
        // its author as receiver.
        assertEquals("0", sent("collegeComment")["commentId"])
        assertNotNull(app.find("先定目标再分工"))
        app.tap("学到了")
        comment("我也是")
        assertEquals(listOf("20032", "82"), listOf(sent("collegeComment")["receiver"], sent("collegeComment")["commentId"]))
        assertNotNull(app.find("小林 回复 吴同学 : 我也是"))
    }

    @Test
    fun `F-ART-SHARE`() {
        article()
        app.tap("bar_right_image")
        popup("wx_layout").performClick()
        app.settle()
        assertEquals("分享成功", app.toastText())
    }

    @Test
    fun `F-ART-WRITE`() {
        signIn()
        app.route("/com/FArticleCreateActivity")
        app.tap("发布")
        assertEquals("请完善文章内容再发布", app.toastText())
        assertNotNull((app.find("action_setting") as android.widget.ImageButton).drawable) // the toolbar has art
        app.type("title_edit", "我的管理心得")
        (app.find("mEditor") as ACRichEditor).html = "<p>先定目标，再分工。</p>"
        app.tap("发布")
        // Publishing asks for confirmation first.
        app.tap("确认")
        val sent = sent("addCollege")
        // A new article is sent with publish 1 and an empty cid.
        assertEquals(listOf("我的管理心得", "<p>先定目标，再分工。</p>", "1", ""), listOf(sent["title"], sent["content"], sent["publish"], sent["cid"]))
        assertEquals("发布成功", app.toastText())
        // Opening the editor with an id loads that article through
        // personalHomePageCollegeOperation with type 1 and fills in its title.
        app.route("/com/FArticleCreateActivity", mapOf("id" to "507"))
        assertEquals("1", sent("personalHomePageCollegeOperation")["type"])
        assertEquals("门店复盘笔记", text("title_edit"))
    }

    /** The gallery that is open hands back this video, which the user picked among the phone's files. */
    private fun pickVideo(file: File) {
        // Finishing the open gallery with RESULT_OK and one LocalMedia in the PictureSelector
        // extra hands that video to the screen that opened the gallery.
        app.current!!.setResult(Activity.RESULT_OK, Intent().putExtra(PictureSelector.EXTRA_RESULT_SELECTION, arrayListOf(LocalMedia(file.path, "video/mp4"))))
        app.current!!.finish()
        app.settle()
    }

    /**
     * setLength gives the file its size without writing any content.
     */
    private fun video(name: String, bytes: Long) = File(app.app.cacheDir, name).apply { RandomAccessFile(this, "rw").use { it.setLength(bytes) } }

    @Test
    fun `F-POST-VIDEO`() {
        signIn()
        app.route("/com/FReleaseVideoActivity")
        app.tap("bar_submit")
        assertEquals("请添加视频", app.toastText())
        app.tap("fiv")
        // 16 MiB, 16777216 bytes, is over the 15M limit, so submit is refused.
        pickVideo(video("big.mp4", 16L * 1024 * 1024))
        app.tap("bar_submit")
        assertEquals("上传视频最大只能支持15M", app.toastText())
        // After the large video is removed, the next one is picked from the app's own picker by
        // its label.
        app.tap("iv_del")
        app.tap("fiv")
        app.tap("视频1")
        app.tap("完成")
        // The delete icon is checked through the drawable's resource id.
        assertEquals(R.drawable.ph_red, shadowOf((app.find("iv_del") as android.widget.ImageView).drawable).createdFromResId)
        app.tap("bar_submit")
        assertEquals("发布成功", app.toastText())
    }

    @Test
    fun `F-POST-SHORTVIDEO`() {
        feed()
        app.tap("bar_right_image")
        app.tap("小视频")
        // A long press on the camera view records the clip.
        app.find("jCameraView")!!.performLongClick()
        app.settle()
        app.type("et_content", "跑步打卡")
        app.back()
        // Leaving with typed text asks whether to keep the draft.
        assertNotNull(app.find("是否保留此次编辑呢？"))
        app.tap("保留")
        // Keeping the draft stores its text in SPUtils, and the next visit shows it again.
        assertEquals("跑步打卡", SPUtils.get("edit_small_text", ""))
        app.tap("bar_right_image")
        app.tap("小视频")
        assertEquals("跑步打卡", text("et_content"))
        app.back()
        app.tap("不保留")
        // The default "x" tells a missing key from an empty one, so this passes only if discarding
        // writes an empty string.
        assertEquals("", SPUtils.get("edit_small_video", "x"))
        app.tap("bar_right_image")
        app.tap("小视频")
        app.find("jCameraView")!!.performLongClick()
        app.settle()
        app.tap("bar_submit")
        assertEquals("发布成功", app.toastText())
    }

    @Test
    fun `F-HOME`() {
        signIn()
        app.tap("发现")
        // Opening the find tab requests its icon list.
        assertNotNull(server.lastRequest("find_icon_new"))
        app.tap("文章")
        assertTrue(opened("FArticleActivity"))
    }

    /** Shows a fragment nothing in the app hosts, in the screen that is open. */
    private fun host(fragment: android.support.v4.app.Fragment) {
        (app.current as android.support.v4.app.FragmentActivity).supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment).commitNow()
        app.settle()
    }

    @Test
    fun `F-ACT-RECENT-PAST`() {
        signIn()
        app.route("/com/FMeetingActivity")
        host(RecentActivityFragment.getInstance("近期活动"))
        // The recent-activity list sends type 1, and the past-activity list sends type 2.
        assertEquals("1", sent("discover")["type"])
        assertNotNull(app.find("12.20-12.21"))
        host(PastActivityFragment.getInstance("往期活动"))
        assertEquals("2", sent("discover")["type"])
        // An entry in the past list opens the activity's detail page.
        app.tap("年终复盘会")
        assertTrue(opened("FActiveNewDetailActivity"))
    }
}
