/*
 * Screen for writing or editing a knowledge article, with a plain title field and a rich-text HTML
 * body. startRequest loads either the article named by mkid (edit mode) or one from getKnowLedge,
 * and the presenter's callbacks fill the title and body through setKnowLedgeView, which also keeps
 * kid for later release calls. Toolbar clicks call the editor's formatting methods and mirror the
 * active styles in Boolean flags and icons, which the editor's decoration listener overwrites
 * whenever it reports the styles under the cursor. Saving or publishing collects local image paths
 * from the body, encodes them as Base64 off the main thread, stores the JSON under "img_jsonstr"
 * and sends it with the text to releaseKnowledge. The back key and back button both go through
 * backTip.
 */
package com.xf.activity.ui.mine

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.inputmethod.InputMethodManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.ccr.achenglibrary.photopicker.activity.CCRPhotoPickerActivity
import com.xf.activity.R
import com.xf.activity.base.BaseShortActivity
import com.xf.activity.base.ColorData
import com.xf.activity.bean.ArticleEditDetailBean
import com.xf.activity.bean.KnowledgeListBean
import com.xf.activity.mvp.contract.ReleaseArticleContract
import com.xf.activity.mvp.presenter.ReleaseArticlePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.LogUtil
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.PhotoHelper
import com.xf.activity.util.URLDecoderUtil
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.ACRichEmojiEditor
import com.xf.activity.view.CustomProgressDialog

import java.io.File
import java.util.ArrayList

import kotlinx.android.synthetic.main.mine_activity_knowledge_create.*

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import pub.devrel.easypermissions.EasyPermissions

/**
 * 我的控制器    创建知识文章
 */
class MKnowLedgeCreateActivity : BaseShortActivity<ReleaseArticlePresenter>(), ReleaseArticleContract.View {

    /**
     * Injected from the extra "isEdit"; true makes startRequest load mkid and makes backTip
     * compare the text with what was loaded.
     */
    @Autowired
    @JvmField
    var isEdit: Boolean? = false
    /**
     * Article id from the extra "mkid"; it is used only when isEdit is true and it is not null or
     * blank.
     */
    @Autowired
    @JvmField
    var mkid: String? = ""

    /**
     * First Boolean passed to setBlockquote and setHeading; toolbar clicks and the decoration
     * listener set it whenever a block style turns on or off.
     */
    private var isClick: Boolean = true
    /**
     * Current inline styles passed along to every setBlockquote and setHeading call;
     * isStrikeThrough is never changed in this class, so it stays false.
     */
    private var isItalic: Boolean = false
    private var isBold: Boolean = false
    private var isStrikeThrough: Boolean = false
    private var imm: InputMethodManager? = null
    /**
     * Flags behind the toolbar icons. A toolbar click leaves at most one of the four block flags
     * (blockquote, heading, numbers, bullets) true.
     */
    private var boldSelected: Boolean = false
    private var italicSelected: Boolean = false
    private var blockquoteSelected: Boolean = false
    private var headingSelected: Boolean = false
    private var numbersSelected: Boolean = false
    private var bulletsSelected: Boolean = false
    /**
     * Title and body HTML captured by submit and by backTip; processImage reads them with !!, so
     * one of those must run before it.
     */
    private var title: String? = null
    private var content: String? = ""

    private var jsonObject: JSONObject? = null
    /**
     * Server id of the loaded article; a null, blank or "0" value means nothing is stored yet, and
     * null is sent as "0".
     */
    private var kid: String? = null
    /**
     * Baseline for backTip's unchanged check in edit mode; only setKnowLedgeData fills it.
     */
    private var oldTitle: String? = ""
    private var oldContent: String? = ""

    /**
     * The presenter is created and attached during construction, before initUI and startRequest
     * can call it.
     */
    init {
        mPresenter = ReleaseArticlePresenter()
        mPresenter?.attachView(this)

    }

    /**
     * UI初始化
     */
    override fun initUI() {
        // Sets up the title bar, the editor's style and 500 px bottom padding, and the focus,
        // title, style-state and layout listeners.
        initDefaultTitle(getString(R.string.knowledge_create_title), R.color.white, true, R.color.m_charcoal_grey,
                R.mipmap.icon_left_back)
        bar_submit.setText(R.string.m_release)

        imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        mEditor_knowledge.setPadding(10, 10, 10, 500)
        mEditor_knowledge.setPlaceholder("请输入正文内容")
        mEditor_knowledge.setFontSize(ColorData.DEFAULTSIZE)
        mEditor_knowledge.setTextColor(UtilHelper.getColor(this, R.color.m_steel))


        // Focus on the body shows the formatting bar and toggles the keyboard; losing focus hides
        // both. INVISIBLE keeps the bar's space in the layout.
        mEditor_knowledge.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    imm!!.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
                    editor_Layout.visibility = View.VISIBLE
                } else {
                    imm!!.hideSoftInputFromWindow(mEditor_knowledge.windowToken, 0)
                    editor_Layout.visibility = View.INVISIBLE
                }

            }
        }
        // Filters the title while it is typed: emoji are stripped and input past 30 characters is
        // cut.
        title_edit.addTextChangedListener(textWatcher)
        getFocus()


        // Re-checks the formatting bar on every layout pass, hiding it when it grows beyond three
        // quarters of the screen.
        editor_Layout.viewTreeObserver.addOnGlobalLayoutListener(onGroupCollapseListener)

        // The back button and the back key both go through backTip instead of finishing directly.
        back_button.setOnClickListener {
            backTip()
        }

    }

    /**
     * Consumes the back key, so the activity finishes only through backTip or its dialogs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backTip()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 实现文本框的listener
     */
    private val textWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        // start and count mark the text just inserted, and a count of 0 (a deletion) returns at
        // once. Example: typing one character after 30 gives length 31 with start 30, so the title
        // is reset to its first 30 characters.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val editEnd = s.subSequence(start, start + count)
            if (count == 0) {
                return
            }
            // Only the inserted part is checked, but removeEmoji then filters the whole title.
            if (isEmojiCharacter(editEnd)) {
                // 去掉输入的Emoji表情
                title_edit.setText(removeEmoji(s))
            }
            //如果输入的字符串的长度大于限制的长度(30)个,执行下列操作
            if (s.length > 30) {
                //将超过原来输入的部分剪切掉
                title_edit.setText(s.subSequence(0, start))
            }
            //光标移动到最后
            title_edit.setSelection(title_edit.getText().toString().length)
        }

        override fun afterTextChanged(s: Editable) {}
    }

    // 隐藏工具栏按钮
    private fun hideView() {
        if (rich_style_layout.visibility == View.VISIBLE) {
            rich_style_layout.visibility = View.GONE
        }
    }

    override fun startRequest() {

        // Edit mode with a non-blank mkid loads that article, otherwise getKnowLedge loads one;
        // both answers fill the screen through setKnowLedgeData, which records oldTitle and
        // oldContent.
        if (isEdit == true && !mkid.isNullOrBlank()) {
            mPresenter?.knowledgeDetail(mkid!!)
        } else {
            mPresenter?.getKnowLedge()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_knowledge_create
    }

    /**
     * 监听事件
     */
    override fun click(v: View) {
        // Dispatches title-bar and toolbar clicks; submit captures the title and body, then
        // publishes through processImage with type 2 and status 1.
        when (v.id) {
            R.id.back_button -> finish()
            R.id.bar_submit -> {
                val editable = title_edit.text.toString()
                // Trimming drops leading and trailing characters at or below a space, including
                // control characters.
                val titles = editable.trim { it <= ' ' }
                title = titles
                val html = mEditor_knowledge.html
                content = html
                // Status 1 shows the publishing message; backTip uses status 0, which shows the
                // saving message.
                processImage(getFinalImgList(), 2, 1)
            }
            // Undo and redo also close the style panel so it does not stay open over the body.
            R.id.action_undo -> {
                hideView()
                mEditor_knowledge.undo()
            }
            R.id.action_redo -> {
                hideView()
                mEditor_knowledge.redo()
            }
            // setBold runs in both branches. boldSelected and isBold only track the icon and the value
            // passed to the quote and heading calls.
            R.id.action_bold -> if (boldSelected) {
                action_bold.setImageResource(R.mipmap.icon_bold_normal)
                mEditor_knowledge.setBold()
                boldSelected = false
                isBold = false
            } else {
                action_bold.setImageResource(R.mipmap.icon_bold_select)
                mEditor_knowledge.setBold()
                boldSelected = true
                isBold = true
            }
            R.id.action_italic -> if (italicSelected) {
                action_italic.setImageResource(R.mipmap.icon_italic_normal)
                mEditor_knowledge.setItalic()
                italicSelected = false
                isItalic = false
            } else {
                action_italic.setImageResource(R.mipmap.icon_italic_select)
                mEditor_knowledge.setItalic()
                italicSelected = true
                isItalic = true
            }
            // Picks one image; onActivityResult inserts it when REQUEST_CODE comes back with
            // RESULT_OK.
            R.id.action_image -> selectImg(REQUEST_CODE)
            R.id.action_line -> mEditor_knowledge.insertHr()
            R.id.action_takeup -> closeKeyBord(mEditor_knowledge, this@MKnowLedgeCreateActivity)
            // The style panel switches visibility at once and then animates, growing from half
            // size when shown and shrinking to half size when hidden.
            R.id.action_aa -> if (rich_style_layout.visibility == View.VISIBLE) {
                rich_style_layout.visibility = View.GONE
                startAnimation(rich_style_layout, false)
            } else {
                rich_style_layout.visibility = View.VISIBLE
                startAnimation(rich_style_layout, true)
            }
            // Blockquote (blockquoteSelected), heading (headingSelected), numbers (numbersSelected) and bullets (bulletsSelected) are kept
            // exclusive: choosing one clears the others' flags and icons. Active numbers or
            // bullets are switched off first by calling their own setters again.
            R.id.action_blockquote -> {//引用
                if (numbersSelected) {
                    mEditor_knowledge.setNumbers()
                }
                if (bulletsSelected) {
                    mEditor_knowledge.setBullets()
                }
                // A second tap turns the quote off and sends isClick false; the other block icons
                // are not touched in that case.
                if (blockquoteSelected) {
                    action_blockquote.setImageResource(R.mipmap.icon_blockquote_normal)
                    blockquoteSelected = false
                    isClick = false
                } else {
                    blockquoteSelected = true
                    headingSelected = false
                    numbersSelected = false
                    bulletsSelected = false
                    isClick = true
                    action_blockquote.setImageResource(R.mipmap.icon_blockquote_select)
                    action_h.setImageResource(R.mipmap.icon_h_normal)
                    action_number.setImageResource(R.mipmap.icon_number_normal)
                    action_spot.setImageResource(R.mipmap.icon_spot_normal)

                }
                mEditor_knowledge.setBlockquote(isClick, isItalic, isBold, isStrikeThrough)
            }

            R.id.action_h -> {
                if (numbersSelected) {
                    mEditor_knowledge.setNumbers()
                }
                if (bulletsSelected) {
                    mEditor_knowledge.setBullets()
                }
                // Turning the heading off also resets the bold flag and icon, so setHeading
                // receives isBold false.
                if (headingSelected) {
                    action_h.setImageResource(R.mipmap.icon_h_normal)
                    headingSelected = false
                    isClick = false
                    action_bold.setImageResource(R.mipmap.icon_bold_normal)
                    boldSelected = false
                    isBold =false
                } else {
                    blockquoteSelected = false
                    headingSelected = true
                    numbersSelected = false
                    bulletsSelected = false
                    isClick = true
                    action_blockquote.setImageResource(R.mipmap.icon_blockquote_normal)
                    action_h.setImageResource(R.mipmap.icon_h_select)
                    action_number.setImageResource(R.mipmap.icon_number_normal)
                    action_spot.setImageResource(R.mipmap.icon_spot_normal)
                }
                // The heading level is fixed at 1.
                mEditor_knowledge.setHeading(1, isClick, isItalic, isBold, isStrikeThrough)

            }
            // isClick is updated here but not passed on: the setHeading and setBlockquote calls
            // below always get false.
            R.id.action_number -> {//数字
                if (numbersSelected) {
                    action_number.setImageResource(R.mipmap.icon_number_normal)
                    numbersSelected = false
                    isClick = true
                    action_bold.setImageResource(R.mipmap.icon_bold_normal)
                    boldSelected = false
                    isBold =false
                } else {
                    blockquoteSelected = false
                    headingSelected = false
                    numbersSelected = true
                    bulletsSelected = false
                    isClick = false
                    action_blockquote.setImageResource(R.mipmap.icon_blockquote_normal)
                    action_h.setImageResource(R.mipmap.icon_h_normal)
                    action_number.setImageResource(R.mipmap.icon_number_select)
                    action_spot.setImageResource(R.mipmap.icon_spot_normal)
                }
                // Heading and quote are called with false before setNumbers. setNumbers runs in
                // both branches, while numbersSelected only tracks the icon.
                mEditor_knowledge.setHeading(1, false, isItalic, isBold, isStrikeThrough)
                mEditor_knowledge.setBlockquote(false, isItalic, isBold, isStrikeThrough)
                mEditor_knowledge.setNumbers()
            }

            // Same sequence as numbers, ending in setBullets; turning bullets off also clears the
            // bold flag and icon.
            R.id.action_spot -> { //圆点
                if (bulletsSelected) {
                    action_spot.setImageResource(R.mipmap.icon_spot_normal)
                    bulletsSelected = false
                    isClick = false
                    action_bold.setImageResource(R.mipmap.icon_bold_normal)
                    boldSelected = false
                    isBold =false
                } else {
                    blockquoteSelected = false
                    headingSelected = false
                    numbersSelected = false
                    bulletsSelected = true
                    isClick = true
                    action_blockquote.setImageResource(R.mipmap.icon_blockquote_normal)
                    action_h.setImageResource(R.mipmap.icon_h_normal)
                    action_number.setImageResource(R.mipmap.icon_number_normal)
                    action_spot.setImageResource(R.mipmap.icon_spot_select)
                }
                mEditor_knowledge.setHeading(1, false, isItalic, isBold, isStrikeThrough)
                mEditor_knowledge.setBlockquote(false, isItalic, isBold, isStrikeThrough)
                mEditor_knowledge.setBullets()
            }
        }
    }

    /**
     * Builds the image JSON and calls releaseKnowledge. With type 2, status 0 shows the saving
     * message and status 1 the publishing one; any other status shows none. The stored
     * "img_jsonstr" is cleared first, so a run without images sends whatever getData returns for
     * the cleared key.
     */
    private fun processImage(arrayList: ArrayList<String>, type: Int, status: Int) {
        if (type == 2) {
            if (status == 0) {
                CustomProgressDialog.showLoading(this, "正在保存。。。")
            }
            if (status == 1) {
                CustomProgressDialog.showLoading(this, "正在发布。。。")
            }

        }

        saveData("img_jsonstr", "")
        val jsonArray = JSONArray()
        if (arrayList.size > 0) {
            // Decoding and encoding run on a new thread; releaseKnowledge is then called from that
            // thread after every path has been handled.
            Thread(object : Runnable {
                override fun run() {
                    jsonObject = JSONObject()
                    for (i in 0 until arrayList.size) {
                        LogUtil.d("Tobin", "图：" + arrayList[i])

                        // Each entry is an object with one key, an img tag built from the path,
                        // mapped to the Base64 text of the scaled bitmap; a bitmap that fails to
                        // load maps to an empty value. Example: path /s/x.jpg gives the key <img
                        // src="/s/x.jpg">.
                        val jsonObject = JSONObject()
                        var value = ""

                        val path = arrayList[i]
                        // Empty paths are skipped and add no entry to the array.
                        if (!TextUtils.isEmpty(path)) {
                            val bitmap: Bitmap?

                            bitmap = PhotoHelper.getSmallBitmap(path)

                            if (bitmap != null) {
                                value = PhotoHelper.imgToBase64(bitmap)!!
                            }
                            try {
                                jsonObject.put("<img src=\"" + arrayList[i] + "\">", value)
                                jsonArray.put(jsonObject)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // The array is saved, then read back through the same key for the request.
                    saveData("img_jsonstr", jsonArray.toString())
                    // A null kid is sent as "0"; title and content must already have been set by
                    // the caller.
                    mPresenter?.releaseKnowledge(mActivity!!, type, kid
                            ?: "0", title!!, content!!, getData("img_jsonstr"), status)
                }
            }).start()
        } else {
            mPresenter?.releaseKnowledge(mActivity!!, type, kid ?: "0", title!!, content!!, getData("img_jsonstr"), status)
        }

    }

    // 选择图片上传
    private fun selectImg(REQUEST_CODE: Int) {
        // With photo permissions, opens the picker for a single image with a folder on external
        // storage. Without them, it only requests the permissions under
        // REQUEST_CODE_PERMISSION_PHOTO_PICKER and opens nothing.
        if (EasyPermissions.hasPermissions(this, *PermissionsUtil.getPhotoPerms())) {
            val photoFile = File(Environment.getExternalStorageDirectory(), "Tobin")
            startActivityForResult(CCRPhotoPickerActivity.newIntent(mActivity, photoFile, 1, null, false), REQUEST_CODE)
        } else {
            EasyPermissions.requestPermissions(this, mActivity!!.getString(R.string.photo_select_permission), REQUEST_CODE_PERMISSION_PHOTO_PICKER, *PermissionsUtil.getPhotoPerms())
        }
    }

    // 获得服务器数据
    override fun setDetailResultData(data: BaseResponse<ArticleEditDetailBean>) {
        // Detail of the article named by mkid; unlike setKnowLedgeData it leaves oldTitle and
        // oldContent at their previous values.
        val kid = data.data.kid
        val title = data.data.title
        val content = data.data.content
        setKnowLedgeView(kid, title, content)
    }

    /**
     * Records the server id and shows the loaded text. The body is URL-decoded before it is set as
     * HTML, and a null or blank body clears the editor.
     */
    private fun setKnowLedgeView(loadedKid: String?, loadedTitle: String?, loadedContent: String?) {
        kid = loadedKid
        title_edit.setText(loadedTitle)
        if (!loadedContent.isNullOrBlank()) {
            mEditor_knowledge.setHtml(URLDecoderUtil.decode(loadedContent))
            LogUtil.i("htmlE1", loadedContent + "\t")
        } else {
            mEditor_knowledge.setHtml("")
        }
    }

    override fun setResultData(data: BaseResponse<Any>) {

    }

    override fun setKnowLedgeData(data: BaseResponse<KnowledgeListBean>) {
        // The loaded title and body become the baseline for backTip's unchanged check.
        oldTitle = data.data.title
        oldContent = data.data.content
        val kid = data.data.kid
        val title = data.data.title
        val content = data.data.content
        setKnowLedgeView(kid, title, content)

    }

    /**
     * Fades alpha from 0.4 to 1 in both directions over 500 ms, while the scale pivots on the
     * view's left edge at mid height.
     */
    private fun startAnimation(mView: View, isShow: Boolean) {
        val alphaAnimation = AlphaAnimation(0.4f, 1.0f)

        val scaleAnimation: ScaleAnimation = if (isShow) {
            ScaleAnimation(0.5f, 1.0f, 0.5f,
                    1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f)
        } else {
            ScaleAnimation(1.0f, 0.5f, 1.0f,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f)
        }
        val animationSet = AnimationSet(false)
        animationSet.addAnimation(alphaAnimation)
        animationSet.addAnimation(scaleAnimation)
        animationSet.duration = 500
        mView.startAnimation(animationSet)
    }

    /**
     * Only a RESULT_OK answer to REQUEST_CODE inserts anything; the first selected path goes into
     * the body as an image.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        if (requestCode == REQUEST_CODE) {
            val list = CCRPhotoPickerActivity.getSelectedImages(data)
            val path = list.get(0)
            mEditor_knowledge.insertImage(path, "图片")
        }
    }

    /**
     * 获取焦点并处理相关图标
     */
    private fun getFocus() {
        // Syncs the toolbar with the styles reported at the cursor. The block checks run in order,
        // and each absent style sets isClick false, so isClick ends true only when BULLETS is
        // reported. Example: types [BLOCKQUOTE] set isClick true, then the absent H1 sets it back
        // to false.
        mEditor_knowledge.setOnDecorationChangeListener(object : ACRichEmojiEditor.OnDecorationStateListener {


            override fun onStateChangeListener(text: String, types: List<ACRichEmojiEditor.Type>) {
                // Bold and italic flags and icons follow the reported types directly.
                if (types.contains(ACRichEmojiEditor.Type.BOLD)) {
                    action_bold.setImageResource(R.mipmap.icon_bold_select)
                    boldSelected = true
                    isBold = true
                } else {
                    action_bold.setImageResource(R.mipmap.icon_bold_normal)
                    boldSelected = false
                    isBold = false
                }
                if (types.contains(ACRichEmojiEditor.Type.ITALIC)) {
                    action_italic.setImageResource(R.mipmap.icon_italic_select)
                    italicSelected = true
                    isItalic = true
                } else {
                    action_italic.setImageResource(R.mipmap.icon_italic_normal)
                    italicSelected = false
                    isItalic = false
                }
                if (types.contains(ACRichEmojiEditor.Type.BLOCKQUOTE)) {
                    blockquoteSelected = true
                    headingSelected = false
                    headingSelected = false
                    bulletsSelected = false
                    isClick = true
                    action_blockquote.setImageResource(R.mipmap.icon_blockquote_select)

                    action_h.setImageResource(R.mipmap.icon_h_normal)
                    action_number.setImageResource(R.mipmap.icon_number_normal)
                    action_spot.setImageResource(R.mipmap.icon_spot_normal)
                } else {
                    action_blockquote.setImageResource(R.mipmap.icon_blockquote_normal)
                    blockquoteSelected = false
                    isClick = false

                }
                if (types.contains(ACRichEmojiEditor.Type.H1)) {
                    blockquoteSelected = false
                    headingSelected = true
                    numbersSelected = false
                    bulletsSelected = false
                    isClick = true
                    action_h.setImageResource(R.mipmap.icon_h_select)
                } else {
                    // A missing H1 also clears numbersSelected; the NUMBERS check below sets it
                    // again when that type is reported.
                    action_h.setImageResource(R.mipmap.icon_h_normal)
                    numbersSelected = false
                    isClick = false
                }

                if (types.contains(ACRichEmojiEditor.Type.NUMBERS)) {
                    blockquoteSelected = false
                    headingSelected = false
                    numbersSelected = true
                    bulletsSelected = false
                    isClick = true
                    action_number.setImageResource(R.mipmap.icon_number_select)
                    action_spot.setImageResource(R.mipmap.icon_spot_normal)
                } else {
                    action_number.setImageResource(R.mipmap.icon_number_normal)
                    numbersSelected = false
                    isClick = false
                }

                if (types.contains(ACRichEmojiEditor.Type.BULLETS)) {
                    blockquoteSelected = false
                    headingSelected = false
                    numbersSelected = false
                    bulletsSelected = true
                    isClick = true
                    action_spot.setImageResource(R.mipmap.icon_spot_select)
                    action_number.setImageResource(R.mipmap.icon_number_normal)
                } else {
                    action_spot.setImageResource(R.mipmap.icon_spot_normal)
                    bulletsSelected = false
                    isClick = false
                }
            }
        })
    }

    /**
     * Runs on every global layout pass of the formatting bar's view tree, including keyboard show
     * and hide.
     */
    private var onGroupCollapseListener: ViewTreeObserver.OnGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // 屏幕高度
            val defaultDisplay = wm.defaultDisplay
            val screenHeight = defaultDisplay.height
            // The toolbar is shown while the body has focus and its height is at most three
            // quarters of the screen height; on a 1920-pixel screen that is up to 1440. Above that
            // it is hidden and the style panel is closed.
            if (editor_Layout.height <= screenHeight * 0.75 && mEditor_knowledge.hasFocus()) {
                editor_Layout.visibility = View.VISIBLE
            } else {
                // When the bar is within the limit but the body has no focus, its visibility is
                // left as it is.
                if (editor_Layout.height > screenHeight * 0.75) {
                    editor_Layout.visibility = View.INVISIBLE
                    hideView()
                }
            }
        }
    }

    /**
     * The permission request uses code 1 and the picker result uses code 16.
     */
    private val REQUEST_CODE_PERMISSION_PHOTO_PICKER = 0x01
    val REQUEST_CODE = 16


    /**
     * Returns true as soon as one UTF-16 unit counts as emoji; an empty input gives false.
     */
    fun isEmojiCharacter(input: CharSequence): Boolean {
        val len = input.length
        for (i in 0 until len) {
            val codePoint = input.get(i)
            if (isEmojiCharacter(codePoint)) {
                return true
            }
        }
        return false
    }

    // 不是普通字符的即视为Emoji表情
    fun isEmojiCharacter(codePoint: Char): Boolean {
        // A unit is treated as emoji unless it is NUL, tab, line feed or carriage return, lies in
        // 0x20..0xD7FF and is not 0x263A, or lies in 0xE000..0xFFFD. Surrogate halves
        // (0xD800..0xDFFF), other control characters, 0x263A, 0xFFFE and 0xFFFF therefore count,
        // so both halves of a surrogate pair match.
        return !(codePoint == 0x0.toChar() || codePoint == 0x9.toChar() || codePoint == 0xA.toChar()
                || codePoint == 0xD.toChar() || codePoint >= 0x20.toChar() && codePoint <= 0xD7FF.toChar() && codePoint != 0x263A.toChar()
                || codePoint >= 0xE000.toChar() && codePoint <= 0xFFFD.toChar()
                || codePoint.toInt() >= 0x10000 && codePoint.toInt() <= 0x10FFFF)
    }

    /**
     * Keeps every unit that isEmojiCharacter rejects. Example: a title followed by a surrogate
     * pair loses both halves and keeps its text; empty input gives an empty string.
     */
    fun removeEmoji(source: CharSequence): String {
        var resultStr = ""
        val len = source.length
        for (i in 0 until len) {
            val codePoint = source.get(i)
            if (!isEmojiCharacter(codePoint)) {
                resultStr += codePoint
            }
        }
        return resultStr
    }



    /**
     * 获取文章文本内容中图片的路径
     * @return 图片list
     */
    private fun getFinalImgList(): ArrayList<String> {
        // Splits the body HTML on the img src prefix, and treats a piece as a path when a quote
        // and bracket follow at least one character. Example: <p>a</p><img src="/s/x.JPG"> splits
        // into <p>a</p>, which is skipped, and /s/x.JPG">, which gives the path /s/x.JPG with
        // extension jpg.
        val finalImgList = ArrayList<String>()
        val html = mEditor_knowledge.html
        val img = html?.split("<img src=\"".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
        if (img != null && img.isNotEmpty()) {
            for (i in img.indices) {
                val position = img[i].indexOf("\">")
                if (position > 0) {
                    val src = img[i]
                    var imgPath = src.substring(0, position)
                    // The extension is the text after the last dot, lower-cased; with no dot it is
                    // the whole path.
                    val imgType = imgPath.substring(imgPath.lastIndexOf(".") + 1, imgPath.length).toLowerCase()
                    if (!imgPath.startsWith("http://")) {
                        if (UtilHelper.isImage(imgType)) {
                            // HTML attribute text carries & as &amp;, so it is turned back to get
                            // the file path.
                            imgPath = imgPath.replace("&amp;", "&")
                            finalImgList.add(imgPath)
                        }
                    }
                }
            }
        }
        return finalImgList
    }

    /**
     * Captures the current title and body, then decides how leaving is handled. In edit mode,
     * unchanged text finishes at once, and changed text opens a dialog that publishes with status
     * 1 or quits.
     */
    private fun backTip() {
        val editable = title_edit.text.toString()
        val titles = editable.trim { it <= ' ' }
        title = titles
        val html = mEditor_knowledge.html
        content = html

        if (isEdit == true) {
            if (title == oldTitle && content == oldContent) {
                finish()
            } else {

                UtilHelper.finishNoDismissDialog(this, getString(R.string.tip), getString(R.string.knowledge_create_back_edit_tip), getString(R.string.cancel_publish), getString(R.string.publish), object : UtilHelper.DialogClickListener2 {
                    override fun confirm() {
                        processImage(getFinalImgList(), 2, 1)
                    }

                    override fun cancel() {
                        finish()
                    }

                })
            }
        } else {
            // With no stored id, an empty title and body finishes at once, and anything else asks
            // to save with status 0.
            if (kid.isNullOrBlank() || kid == "0") {
                if (title.isNullOrBlank()) {
                    if (content.isNullOrBlank()) {
                        finish()
                    } else {
                        UtilHelper.finishNoDismissDialog(this, getString(R.string.tip), getString(R.string.knowledge_create_back_tip), getString(R.string.no_save), getString(R.string.save), object : UtilHelper.DialogClickListener2 {
                            override fun confirm() {
                                processImage(getFinalImgList(), 2, 0)
                            }

                            override fun cancel() {
                                finish()
                            }

                        })
                    }

                } else {
                    UtilHelper.finishNoDismissDialog(this, getString(R.string.tip), getString(R.string.knowledge_create_back_tip), getString(R.string.no_save), getString(R.string.save), object : UtilHelper.DialogClickListener2 {
                        override fun confirm() {
                            processImage(getFinalImgList(), 2, 0)
                        }

                        override fun cancel() {
                            finish()
                        }

                    })
                }
            } else {
                // With a stored id, the save dialog always appears, even when the title and body
                // are both empty.
                UtilHelper.finishNoDismissDialog(this, getString(R.string.tip), getString(R.string.knowledge_create_back_tip), getString(R.string.no_save), getString(R.string.save), object : UtilHelper.DialogClickListener2 {
                    override fun confirm() {
                        // Confirming with an empty title and body sends type 3 with this kid and
                        // empty fields, without collecting images.
                        if (title.isNullOrBlank() && content.isNullOrBlank()){
                            mPresenter?.releaseKnowledge(mActivity!!, 3, kid
                                    ?: "0", "", "", "", 0)
                        }else{
                            processImage(getFinalImgList(), 2, 0)
                        }

                    }

                    override fun cancel() {
                        finish()
                    }

                })
            }
        }
    }

}
