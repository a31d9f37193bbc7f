/*
 * Lets the user write an article, made of a title and a rich-text HTML body, and then save it as a
 * draft or publish it. initUI sets up the editor and, when an "id" extra is present, asks the
 * presenter for the existing article, which arrives in setDetailResultData. Toolbar taps in click
 * flip the format flags and icons and call the editor, while the decoration listener from getFocus
 * syncs the same flags back from the cursor position. Save and submit pull local image paths out
 * of the HTML, and processImage turns them into Base64 JSON before calling releaseArticle.
 * setResultData then shows a toast and closes the screen.
 */
package com.xf.activity.ui.find

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ccr.achengdialoglibrary.animation.BounceEnter.BounceEnter
import com.ccr.achengdialoglibrary.animation.ZoomExit.ZoomOutExit
import com.ccr.achengdialoglibrary.dialog.widget.dialog.NormalDialog
import com.ccr.achenglibrary.photopicker.activity.CCRPhotoPickerActivity
import com.ccr.library.view.ACRichEditor
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.ColorData
import com.xf.activity.bean.ArticleEditDetailBean
import com.xf.activity.bean.KnowledgeListBean
import com.xf.activity.mvp.contract.ReleaseArticleContract
import com.xf.activity.mvp.presenter.ReleaseArticlePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.LogUtil
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.PhotoHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.CustomProgressDialog

import java.io.File

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import pub.devrel.easypermissions.EasyPermissions

/**
 * @desc   文章发布
 */
class FArticleCreateActivity : BaseActivity<ReleaseArticlePresenter>(), ReleaseArticleContract.View {

    /**
     * Request code given to EasyPermissions when the photo permissions are missing. It is kept
     * apart from REQUEST_CODE (0x10 = 16), which is the code matched in onActivityResult for the
     * picker result.
     */
    private val REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1
    /**
     * isBold and isItalic are kept equal to boldSelected and italicSelected, and they are passed
     * with isStrikeThrough as the inline-style arguments of setBlockquote and setHeading. That way
     * a block format change carries along the current inline styles.
     */
    private var isBold = false
    private var isItalic = false
    private var isStrikeThrough = false
    /**
     * boldSelected and italicSelected mirror the bold and italic buttons. blockquoteSelected,
     * headingSelected, numbersSelected and bulletsSelected mirror blockquote, H1, numbered list and
     * bullet list. The code keeps at most one of these four set.
     */
    private var boldSelected: Boolean = false
    private var italicSelected: Boolean = false
    private var blockquoteSelected: Boolean = false
    private var headingSelected: Boolean = false
    private var numbersSelected: Boolean = false
    private var bulletsSelected: Boolean = false
    /**
     * First argument of setBlockquote in the blockquote tap and of setHeading in the heading tap;
     * it is true when that tap turns the style on.
     */
    private var isClick = true
    /**
     * Code passed to releaseArticle and read by setResultData: "2" is a draft save, "1" publishes
     * a new article and "3" publishes an edited one (articleId not empty).
     */
    private var publish = ""
    /**
     * Empty for a new article and taken from the "id" extra when editing; its emptiness chooses
     * between publish codes "1" and "3".
     */
    private var articleId = ""
    /**
     * title and content are snapshots taken by the save and submit taps; processImage reads both
     * with !!, so it must only run after one of those taps has set them.
     */
    private var title: String? = null
    private var content: String? = null
    private var jsonObject: JSONObject? = null
    private var imm: InputMethodManager? = null
    /**
     * Created on the first submit and reused for later ones; enDialog sets its text and button
     * listeners again on each call.
     */
    private var ensureDialog: NormalDialog? = null
    /**
     * Request code for the photo picker; onActivityResult inserts the picked image only when the
     * result carries this code.
     */
    val REQUEST_CODE = 0x10

    /**
     * Runs at construction, so the presenter exists and has this view attached before initUI calls
     * getArticle.
     */
    init {
        setMPresenter(ReleaseArticlePresenter())
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int = R.layout.find_activity_article_create


    /**
     * Sets the bar texts, hides the back button, starts loading an article when editing and
     * configures the editor. It then installs the focus, decoration and layout listeners.
     */
    override fun initUI() {
        val title = findViewById<TextView>(R.id.bar_title)
        title.text = getString(R.string.f_article_create)
        val cancel = findViewById<TextView>(R.id.cancel_submit)
        cancel.text = getString(R.string.f_cancel)
        findViewById<ImageView>(R.id.back_button).visibility = View.GONE
        findViewById<TextView>(R.id.bar_submit).text = getString(R.string.m_release)
        // When the screen opens with an "id", the article is requested here and its title and HTML
        // come back through setDetailResultData.
        if (intent.hasExtra("id")) {
            articleId = "${intent.getStringExtra("id")}"
            mPresenter?.getArticle(SPUtils.getUid(), articleId, "1")
        }
        imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        findViewById<ACRichEditor>(R.id.mEditor).setPadding(10, 10, 10, 500)
        findViewById<ACRichEditor>(R.id.mEditor).setPlaceholder("*编辑正文内容......")
        findViewById<ACRichEditor>(R.id.mEditor).setFontSize(ColorData.DEFAULTSIZE)
        findViewById<ACRichEditor>(R.id.mEditor).setTextColor(UtilHelper.getColor(this, R.color.m_steel))
        findViewById<ACRichEditor>(R.id.mEditor).onFocusChangeListener =
            object : View.OnFocusChangeListener {
                // Gaining focus shows the editor_Layout toolbar and toggles the soft keyboard,
                // which shows it when it is hidden; losing focus hides both.
                override fun onFocusChange(view: View, isFocus: Boolean) {
                    if (isFocus) {
                        imm!!.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
                        findViewById<RelativeLayout>(R.id.editor_Layout).visibility = View.VISIBLE
                    } else {
                        imm!!.hideSoftInputFromWindow(findViewById<ACRichEditor>(R.id.mEditor).windowToken, 0)
                        findViewById<RelativeLayout>(R.id.editor_Layout).visibility = View.INVISIBLE
                    }
                }
            }
        // Must run after the editor is found so that cursor-driven format changes keep the toolbar
        // flags in step from the start.
        getFocus()
        // 注册布局改变监听
        findViewById<RelativeLayout>(R.id.editor_Layout).viewTreeObserver.addOnGlobalLayoutListener(onGroupCollapseListener)
    }

    /***
     * 监听输入法状态
     */
    private var onGroupCollapseListener = ViewTreeObserver.OnGlobalLayoutListener {
        // Compares the editor_Layout height with three quarters of the display height. For
        // example, with a 2000 px display the threshold is 1500: a 1200 px layout stays visible,
        // while an 1800 px layout is made invisible and both style panels are collapsed through
        // hideView.
        val wmr: WindowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val defaultDisplay = wmr.defaultDisplay
        val displayHeight = defaultDisplay.height
        // 编辑区高度与屏幕高度的 3/4 比较
        if (findViewById<RelativeLayout>(R.id.editor_Layout).height <= displayHeight * 0.75) {
            findViewById<RelativeLayout>(R.id.editor_Layout).visibility = View.VISIBLE
        } else {
            if (findViewById<RelativeLayout>(R.id.editor_Layout).height > displayHeight * 0.75) {
                findViewById<RelativeLayout>(R.id.editor_Layout).visibility = View.INVISIBLE
                hideView()
            }
        }
    }


    /**
     * The editor calls this listener with the set of formats at the cursor. Bold and italic map
     * straight onto their flags and icons. The four block checks then run in the order blockquote,
     * H1, numbers, bullets, and each match clears the other block flags. Each else branch sets
     * isClick to false, so once the listener finishes isClick is true only if BULLETS is present.
     * For example, with types = {H1} the H1 branch sets isClick to true, and the numbers and
     * bullets else branches then set it back to false.
     */
    private fun getFocus() {
        findViewById<ACRichEditor>(R.id.mEditor).setOnDecorationChangeListener { s, types ->
            if (types.contains(ACRichEditor.Type.BOLD)) {
                findViewById<ImageButton>(R.id.action_bold).setImageResource(R.mipmap.icon_bold_select)
                boldSelected = true
                isBold = true
            } else {
                findViewById<ImageButton>(R.id.action_bold).setImageResource(R.mipmap.icon_bold_normal)
                boldSelected = false
                isBold = false
            }
            if (types.contains(ACRichEditor.Type.ITALIC)) {
                findViewById<ImageButton>(R.id.action_italic).setImageResource(R.mipmap.icon_italic_select)
                italicSelected = true;
                isItalic = true
            } else {
                findViewById<ImageButton>(R.id.action_italic).setImageResource(R.mipmap.icon_italic_normal)
                italicSelected = false
                isItalic = false
            }
            if (types.contains(ACRichEditor.Type.BLOCKQUOTE)) {
                blockquoteSelected = true
                headingSelected = false
                headingSelected = false
                bulletsSelected = false
                isClick = true
                findViewById<ImageButton>(R.id.action_blockquote).setImageResource(R.mipmap.icon_blockquote_select)
                findViewById<ImageButton>(R.id.action_h).setImageResource(R.mipmap.icon_h_normal)
                findViewById<ImageButton>(R.id.action_number).setImageResource(R.mipmap.icon_number_normal)
                findViewById<ImageButton>(R.id.action_spot).setImageResource(R.mipmap.icon_spot_normal)
            } else {
                findViewById<ImageButton>(R.id.action_blockquote).setImageResource(R.mipmap.icon_blockquote_normal)
                blockquoteSelected = false
                isClick = false
            }
            if (types.contains(ACRichEditor.Type.H1)) {
                blockquoteSelected = false
                headingSelected = true
                numbersSelected = false
                bulletsSelected = false
                isClick = true
                findViewById<ImageButton>(R.id.action_h).setImageResource(R.mipmap.icon_h_select)
            } else {
                findViewById<ImageButton>(R.id.action_h).setImageResource(R.mipmap.icon_h_normal)
                headingSelected = false
                isClick = false
            }
            if (types.contains(ACRichEditor.Type.NUMBERS)) {
                blockquoteSelected = false
                headingSelected = false
                numbersSelected = true
                bulletsSelected = false
                isClick = true
                findViewById<ImageButton>(R.id.action_number).setImageResource(R.mipmap.icon_number_select)
                findViewById<ImageButton>(R.id.action_spot).setImageResource(R.mipmap.icon_spot_normal)
            } else {
                findViewById<ImageButton>(R.id.action_number).setImageResource(R.mipmap.icon_number_normal)
                numbersSelected = false
                isClick = false
            }
            if (types.contains(ACRichEditor.Type.BULLETS)) {
                blockquoteSelected = false
                headingSelected = false
                numbersSelected = false
                bulletsSelected = true
                isClick = true
                findViewById<ImageButton>(R.id.action_spot).setImageResource(R.mipmap.icon_spot_select)
                findViewById<ImageButton>(R.id.action_number).setImageResource(R.mipmap.icon_number_normal)
            } else {
                findViewById<ImageButton>(R.id.action_spot).setImageResource(R.mipmap.icon_spot_normal)
                bulletsSelected = false
                isClick = false
            }
        }
    }

    /**
     * Collapses the rich-style and article-setting panels without animation; it is used by undo,
     * redo and the layout listener.
     */
    private fun hideView() {
        if (findViewById<LinearLayout>(R.id.rich_style_layout).visibility == View.VISIBLE) {
            findViewById<LinearLayout>(R.id.rich_style_layout).visibility = View.GONE
        }
        if (findViewById<LinearLayout>(R.id.article_setting_layout).visibility == View.VISIBLE) {
            findViewById<LinearLayout>(R.id.article_setting_layout).visibility = View.GONE
        }
    }

    override fun startRequest() {}

    override fun showLoading() {}

    /**
     * Closes the progress dialog that processImage opens.
     */
    override fun dismissLoading() {
        CustomProgressDialog.stopLoading()
    }

    /**
     * Fills the title field and the editor HTML with the article loaded by the getArticle call in
     * initUI.
     */
    override fun setDetailResultData(data: BaseResponse<ArticleEditDetailBean>) {
        findViewById<EditText>(R.id.title_edit).setText(data.data.title)
        findViewById<ACRichEditor>(R.id.mEditor).html = data.data.content
    }

    override fun setKnowLedgeData(data: BaseResponse<KnowledgeListBean>) {}

    /**
     * Shows the message and stops the loading dialog, so a failed save or publish does not leave
     * the spinner on screen.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        CustomProgressDialog.stopLoading()
    }


    override
    /**
     * Handles a finished save or publish. It stores refArticle = "true" through saveData and shows
     * a fixed message for drafts ("2") or the server message otherwise. It then always closes the
     * screen.
     */
    fun setResultData(data: BaseResponse<Any>) {
        saveData("refArticle", "true")
        when (publish) {
            "2" -> {
                ToastUtils.showCustomToast("保存成功")
            }
            "1" -> {
                ToastUtils.showCustomToast(data.message)
            }
            else -> {
                ToastUtils.showCustomToast(data.message)
            }
        }
        finish()
    }


    /**
     * Dispatches on the tapped view's id. Each toolbar format button updates its own flags and
     * icons before calling the editor.
     */
    override fun click(v: View) {
        when (v.id) {

            R.id.action_image -> {
                selectImg(REQUEST_CODE)
            }
            // The setting panel and the style panel never stay open together: opening one hides
            // the other at once and then animates itself in, while closing animates the panel out.
            R.id.action_setting -> {
                if (findViewById<LinearLayout>(R.id.article_setting_layout).visibility == View.VISIBLE) {
                    findViewById<LinearLayout>(R.id.article_setting_layout).visibility =
                        View.GONE
                    findViewById<LinearLayout>(R.id.article_setting_layout).startAnimation(false)
                } else {
                    if (findViewById<LinearLayout>(R.id.rich_style_layout).visibility == View.VISIBLE) {
                        findViewById<LinearLayout>(R.id.rich_style_layout).visibility = View.GONE
                    }
                    findViewById<LinearLayout>(R.id.article_setting_layout).visibility =
                        View.VISIBLE
                    findViewById<LinearLayout>(R.id.article_setting_layout).startAnimation(true)
                }
            }
            R.id.action_aa -> {
                if (findViewById<LinearLayout>(R.id.rich_style_layout).visibility == View.VISIBLE) {
                    findViewById<LinearLayout>(R.id.rich_style_layout).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.rich_style_layout).startAnimation(false)
                } else {
                    if (findViewById<LinearLayout>(R.id.article_setting_layout).visibility == View.VISIBLE) {
                        findViewById<LinearLayout>(R.id.article_setting_layout).visibility =
                            View.GONE
                    }
                    findViewById<LinearLayout>(R.id.rich_style_layout).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.rich_style_layout).startAnimation(true)
                }
            }
            R.id.action_undo -> {
                hideView()
                findViewById<ACRichEditor>(R.id.mEditor).undo()
            }
            R.id.action_redo -> {
                hideView()
                findViewById<ACRichEditor>(R.id.mEditor).redo()

            }
            R.id.action_line -> {
                findViewById<ACRichEditor>(R.id.mEditor).insertHr()

            }
            // The icon and flags flip first, and then setBold toggles bold in the editor. The
            // decoration listener may later overwrite the flags from the cursor.
            R.id.action_bold -> {
                if (boldSelected) {
                    findViewById<ImageButton>(R.id.action_bold).setImageResource(R.mipmap.icon_bold_normal)
                    boldSelected = false
                    isBold = false
                } else {
                    findViewById<ImageButton>(R.id.action_bold).setImageResource(R.mipmap.icon_bold_select)
                    boldSelected = true
                    isBold = true
                }
                findViewById<ACRichEditor>(R.id.mEditor).setBold()
            }
            R.id.action_italic -> {
                if (italicSelected) {
                    findViewById<ImageButton>(R.id.action_italic).setImageResource(R.mipmap.icon_italic_normal)
                    italicSelected = false
                    isItalic = false
                } else {
                    findViewById<ImageButton>(R.id.action_italic).setImageResource(R.mipmap.icon_italic_select)
                    italicSelected = true
                    isItalic = true
                }
                findViewById<ACRichEditor>(R.id.mEditor).setItalic()
            }
            // An active numbered or bullet list is toggled off first, so the quote replaces it.
            // The blockquote flag then flips, and setBlockquote gets isClick (true when turning
            // on) plus the current inline styles.
            R.id.action_blockquote -> {
                if (numbersSelected) {
                    findViewById<ACRichEditor>(R.id.mEditor).setNumbers()
                }
                if (bulletsSelected) {
                    findViewById<ACRichEditor>(R.id.mEditor).setBullets()
                }
                if (blockquoteSelected) {
                    blockquoteSelected = false
                    isClick = false
                    findViewById<ImageButton>(R.id.action_blockquote).setImageResource(R.mipmap.icon_blockquote_normal)
                } else {
                    blockquoteSelected = true
                    headingSelected = false
                    numbersSelected = false
                    bulletsSelected = false
                    isClick = true
                    findViewById<ImageButton>(R.id.action_blockquote).setImageResource(R.mipmap.icon_blockquote_select)
                    findViewById<ImageButton>(R.id.action_h).setImageResource(R.mipmap.icon_h_normal)
                    findViewById<ImageButton>(R.id.action_number).setImageResource(R.mipmap.icon_number_normal)
                    findViewById<ImageButton>(R.id.action_spot).setImageResource(R.mipmap.icon_spot_normal)
                }
                findViewById<ACRichEditor>(R.id.mEditor).setBlockquote(isClick, isItalic, isBold, isStrikeThrough)
            }
            // Works like the blockquote tap, for H1. Turning the heading off also clears the bold
            // flag and icon.
            R.id.action_h -> {
                if (numbersSelected) {
                    findViewById<ACRichEditor>(R.id.mEditor).setNumbers()
                }
                if (bulletsSelected) {
                    findViewById<ACRichEditor>(R.id.mEditor).setBullets()
                }
                if (headingSelected) {
                    headingSelected = false
                    isClick = false
                    findViewById<ImageButton>(R.id.action_h).setImageResource(R.mipmap.icon_h_normal)
                    findViewById<ImageButton>(R.id.action_bold).setImageResource(R.mipmap.icon_bold_normal)
                    boldSelected = false
                    isBold = false
                } else {
                    blockquoteSelected = false
                    headingSelected = true
                    numbersSelected = false
                    bulletsSelected = false
                    isClick = true
                    findViewById<ImageButton>(R.id.action_blockquote).setImageResource(R.mipmap.icon_blockquote_normal)
                    findViewById<ImageButton>(R.id.action_h).setImageResource(R.mipmap.icon_h_select)
                    findViewById<ImageButton>(R.id.action_number).setImageResource(R.mipmap.icon_number_normal)
                    findViewById<ImageButton>(R.id.action_spot).setImageResource(R.mipmap.icon_spot_normal)
                }
                findViewById<ACRichEditor>(R.id.mEditor).setHeading(1, isClick, isItalic, isBold, isStrikeThrough)
            }
            // isClick is changed here but not passed on, because the calls below pass false for
            // heading and blockquote. Those two calls clear any heading or quote before setNumbers
            // toggles the numbered list.
            R.id.action_number -> {
                if (numbersSelected) {
                    findViewById<ImageButton>(R.id.action_number).setImageResource(R.mipmap.icon_number_normal)
                    numbersSelected = false
                    isClick = true
                    findViewById<ImageButton>(R.id.action_bold).setImageResource(R.mipmap.icon_bold_normal)
                    boldSelected = false
                    isBold = false
                } else {
                    blockquoteSelected = false
                    headingSelected = false
                    numbersSelected = true
                    bulletsSelected = false
                    isClick = false
                    findViewById<ImageButton>(R.id.action_blockquote).setImageResource(R.mipmap.icon_blockquote_normal)
                    findViewById<ImageButton>(R.id.action_h).setImageResource(R.mipmap.icon_h_normal)
                    findViewById<ImageButton>(R.id.action_number).setImageResource(R.mipmap.icon_number_select)
                    findViewById<ImageButton>(R.id.action_spot).setImageResource(R.mipmap.icon_spot_normal)
                }
                findViewById<ACRichEditor>(R.id.mEditor).setHeading(1, false, isItalic, isBold, isStrikeThrough)
                findViewById<ACRichEditor>(R.id.mEditor).setBlockquote(false, isItalic, isBold, isStrikeThrough)
                findViewById<ACRichEditor>(R.id.mEditor).setNumbers()
            }
            // Mirrors the numbered-list tap for bullets: heading and blockquote are cleared with
            // false, and then setBullets toggles the list.
            R.id.action_spot -> {
                if (bulletsSelected) {
                    findViewById<ImageButton>(R.id.action_spot).setImageResource(R.mipmap.icon_spot_normal)
                    bulletsSelected = false
                    isClick = false
                    findViewById<ImageButton>(R.id.action_bold).setImageResource(R.mipmap.icon_bold_normal)
                    boldSelected = false
                    isBold = false
                } else {
                    blockquoteSelected = false
                    headingSelected = false
                    numbersSelected = false
                    bulletsSelected = true
                    isClick = true
                    findViewById<ImageButton>(R.id.action_blockquote).setImageResource(R.mipmap.icon_blockquote_normal)
                    findViewById<ImageButton>(R.id.action_h).setImageResource(R.mipmap.icon_h_normal)
                    findViewById<ImageButton>(R.id.action_number).setImageResource(R.mipmap.icon_number_normal)
                    findViewById<ImageButton>(R.id.action_spot).setImageResource(R.mipmap.icon_spot_select)
                }
                findViewById<ACRichEditor>(R.id.mEditor).setHeading(1, false, isItalic, isBold, isStrikeThrough)
                findViewById<ACRichEditor>(R.id.mEditor).setBlockquote(false, isItalic, isBold, isStrikeThrough)
                findViewById<ACRichEditor>(R.id.mEditor).setBullets()
            }
            R.id.article_save -> { //保存草稿
                val imgList: ArrayList<String> = ArrayList()
                val html: String = findViewById<ACRichEditor>(R.id.mEditor).html
                val split = html.split("<img src=\"".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (i in split.indices) {
                    val imgStart: Int = split[i].indexOf("\">")
                    if (imgStart > 0) { //img
                        val fileTmp =
                            split[i].substring(0, imgStart)
                        val subfix = fileTmp.substring(fileTmp.lastIndexOf(".") + 1, fileTmp.length)
                            .toLowerCase()
                        if (!fileTmp.startsWith("http://") && UtilHelper.isImage(subfix)) {
                            // The editor HTML escapes & as &amp;, so it is turned back into & to
                            // give the real file path.
                            val fileName = fileTmp.replace("&amp;", "&")
                            imgList.add(fileName)
                        }
                    }

                }
                val titleEdit = findViewById<EditText>(R.id.title_edit)
                // The lambda trims leading and trailing characters whose code is at or below a
                // space, which covers whitespace and control characters.
                title = titleEdit.getText().toString().trim { it <= ' ' }
                content = findViewById<ACRichEditor>(R.id.mEditor).html
                LogUtil.i("htmlE", """$content	""")
                // A draft goes straight to processImage with publish "2", with no confirmation
                // dialog.
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
                    publish = "2"
                    processImage(imgList)
                } else {
                    ToastUtils.showCustomToast("请完善文章内容再发布")
                }

            }
            R.id.action_takeup -> {
                closeKeyBord(findViewById<ACRichEditor>(R.id.mEditor), this)
            }
            // Checks the title and body first and then collects local image paths the same way as
            // the save tap. It picks publish "1" or "3" by articleId and asks for confirmation
            // through enDialog before anything is sent.
            R.id.btn_submit -> {
                val titleEdit = findViewById<EditText>(R.id.title_edit)
                title = titleEdit.getText().toString().trim { it <= ' ' }
                content = findViewById<ACRichEditor>(R.id.mEditor).html
                LogUtil.i("htmlE", """$content	""")
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
                    val imgList: ArrayList<String> = ArrayList()
                    val html: String = findViewById<ACRichEditor>(R.id.mEditor).html
                    val split = html.split("<img src=\"".toRegex()).toTypedArray()
                    for (i in split.indices) {
                        val imgStart: Int = split[i].indexOf("\">")
                        if (imgStart > 0) { //img
                            val fileTmp =
                                split[i].substring(0, imgStart)
                            val subfix =
                                fileTmp.substring(fileTmp.lastIndexOf(".") + 1, fileTmp.length)
                                    .toLowerCase()
                            if (!fileTmp.startsWith("http://") && UtilHelper.isImage(subfix)) {
                                val fileName = fileTmp.replace("&amp;", "&")
                                imgList.add(fileName)
                            }
                        }
                    }
                    publish = if (TextUtils.isEmpty(articleId)) {
                        "1"
                    } else {//3、编辑发布
                        "3"
                    }
                    enDialog(imgList)
                } else {
                    ToastUtils.showCustomToast("请完善文章内容再发布")
                }
            }
            R.id.cancel_submit -> finish()
            // Only clears the title field and the editor locally after the toast.
            R.id.article_del -> {
                ToastUtils.showCustomToast("文章删除")
                findViewById<EditText>(R.id.title_edit).setText("")
                findViewById<ACRichEditor>(R.id.mEditor).html = ""
            }

        }
    }

    //打开本地图片
    private fun selectImg(requestCode: Int) {
        if (EasyPermissions.hasPermissions(this, *PermissionsUtil.photoPerms)) {
            //有权限，进行相应操作
            val directory = File(Environment.getExternalStorageDirectory(), "Acheng")
            val intent = CCRPhotoPickerActivity.newIntent(getMActivity(), directory, 1, null, false)
            startActivityForResult(intent, requestCode)
        } else {
            //没有权限，进行权限请求
            EasyPermissions.requestPermissions(
                this,
                getMActivity()!!.getString(R.string.photo_select_permission),
                REQUEST_CODE_PERMISSION_PHOTO_PICKER,
                *PermissionsUtil.photoPerms
            )

        }
    }

    /**
     * Shows the publish confirmation. Cancel only dismisses it; confirm dismisses it and starts
     * processImage with the collected paths.
     */
    private fun enDialog(arrayList: ArrayList<String>) {
        if (ensureDialog == null) {
            ensureDialog = NormalDialog(getMActivity())
        }
        ensureDialog!!.content("文章一旦发布不可更改，请确定\n是否发布文章")
            .contentTextColor(Color.parseColor("#7D7D80"))
            .style(1)
            .titleTextSize(16f)
            .contentTextSize(15f)
            .titleTextColor(Color.parseColor("#323233"))
            .title("")
            .btnText("取消", "确认")
            .btnTextColor(Color.parseColor("#323233"), Color.parseColor("#D60B0B"))
            .btnTextSize(16f, 16f)
            .showAnim(
                BounceEnter()
            )
            .dismissAnim(ZoomOutExit())
            .show()
        ensureDialog!!.setOnButtonClickListener({
            ensureDialog!!.dismiss()
        }, {
            ensureDialog!!.dismiss()
            processImage(arrayList)
        })
    }

    /**
     * Shows the loading dialog and clears img_jsonstr, so a run with no images sends whatever
     * value that clearing stored. With images, a background thread loads each non-empty path as a
     * reduced bitmap and encodes it to Base64, using "" when no bitmap comes back. It then stores
     * the JSON array under img_jsonstr and reads it back through getData for releaseArticle. In
     * that case releaseArticle is called from the worker thread, not the main thread. The loading
     * dialog is closed through dismissLoading or showError.
     */
    private fun processImage(arrayList: ArrayList<String>) {
        CustomProgressDialog.showLoading(this, "正在发布。。。")
        saveData("img_jsonstr", "")
        val jsonArray = JSONArray()
        val size: Int = arrayList.size
        if (size > 0) {
            object : Thread() {
                override fun run() {
                    jsonObject = JSONObject()
                    var image: String
                    for (i in 0 until size) {
                        LogUtil.d("Acheng", "图：" +arrayList[i] )
                        val obj = JSONObject()
                        val img = arrayList[i]
                        if (!TextUtils.isEmpty(img)) {
                            val bit: Bitmap? =
                                PhotoHelper.getSmallBitmap(img)
                            image = if (bit != null) PhotoHelper.imgToBase64(bit)!! else ""
                            try {
                                // Each image becomes its own one-key object that maps a rebuilt
                                // tag to its Base64 data, e.g. path /x/b.png gives {"<img
                                // src=\"/x/b.png\">": "<base64>"}. The tag is rebuilt from the
                                // path after &amp; was turned back into &.
                                obj.put("<img src=\"" + arrayList[i] + "\">", image)
                                jsonArray.put(obj)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                    }
                    saveData("img_jsonstr", jsonArray.toString())
                    mPresenter?.releaseArticle(
                        SPUtils.getUid(),
                        title!!,
                        content!!,
                        getData("img_jsonstr"),
                        publish,
                        articleId
                    )
                }
            }.start()
        } else {
            mPresenter?.releaseArticle(
                SPUtils.getUid(),
                title!!,
                content!!,
                getData("img_jsonstr"),
                publish,
                articleId
            )
        }
    }

    /**
     * Uses the Boolean parameter to pick the animation. The inner
     * this.startAnimation(animationSet) resolves to the platform View method, because it takes an
     * Animation. Both directions fade alpha from 0.4 to 1. Showing scales from 0.5 to 1 and hiding
     * scales from 1 to 0.5, pivoting on the left edge and vertical centre of the view, over 500
     * ms.
     */
    private fun View.startAnimation(isShow: Boolean) {
        //渐变透明度，半透明->完全不透明
        val alphaAnimation = AlphaAnimation(0.4f, 1f)
        val scaleAnimation =
            if (isShow) ScaleAnimation(0.5f, 1f, 0.5f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f)
            else ScaleAnimation(1f, 0.5f, 1f, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f)
        val animationSet = AnimationSet(false).apply {
            addAnimation(alphaAnimation)//添加动画到动画集合
            addAnimation(scaleAnimation)//添加动画到动画集合
            duration = 500//设置动画效果时间
        }
        this.startAnimation(animationSet)

    }

    /**
     * Results other than RESULT_OK are ignored. For REQUEST_CODE, the first selected image path is
     * inserted with "图片" as its alt text. That path later shows up as an img src, which the save
     * and submit taps collect as a local image.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_CODE -> {
                findViewById<ACRichEditor>(R.id.mEditor).insertImage(
                    CCRPhotoPickerActivity.getSelectedImages(data)[0], "图片"
                )
            }
        }
    }

}
