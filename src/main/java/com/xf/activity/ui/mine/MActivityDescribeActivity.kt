/*
 * Hosts a rich-text editor for an html description and hands the edited result back to the
 * activity that started it. The html arrives in the launching intent under "html". On submit, the
 * same intent gets the new html and a list of local image paths pulled from `<img src="...">`
 * tags, and is returned with RESULT_OK. Toolbar taps go through click. The three color radio
 * groups act as one group because clearCheck empties the other two. Images are added through
 * selectImg: permission check, picker, then onActivityResult inserts the chosen file into the
 * editor.
 */
package com.xf.activity.ui.mine

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.RadioGroup
import android.widget.Toast

import com.ccr.achenglibrary.photopicker.activity.CCRPhotoPickerActivity
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.ColorData
import com.xf.activity.mvp.presenter.HomePagePresenter
import com.xf.activity.util.UtilHelper

import java.io.File

import kotlinx.android.synthetic.main.mine_activity_release_describe.*
import pub.devrel.easypermissions.EasyPermissions

class MActivityDescribeActivity : BaseActivity<HomePagePresenter>() {


    /**
     * The last size picked in the font radio group. It stays 0 until a choice is made; initUI sets
     * the editor's starting size directly from ColorData instead.
     */
    internal var fontSize = 0

    /**
     * Set in initUI. The focus listener dereferences it with !!, so it must be assigned before the
     * editor can gain focus.
     */
    private var imm: InputMethodManager? = null

    // Hides the editor toolbar while the layout takes up more than three quarters of the screen height
    private val onGroupCollapseListener = ViewTreeObserver.OnGlobalLayoutListener {
        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val wdisplay = wm.getDefaultDisplay()
        val d = editorLayout.height.toDouble()
        // Compares pixel heights against three quarters of the display height. On a 1920 px
        // display the threshold is 1440: a height of 1400 shows the toolbar, and 1500 hides it.
        if (d <= wdisplay.height * 0.75) {
            editorLayout.visibility = View.VISIBLE
        } else {
            if (editorLayout.height > wdisplay.height * 0.75) {
                editorLayout.visibility = View.INVISIBLE
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_release_describe
    }

    /**
     * Nothing is fetched here. The only content source is the html extra read in initUI.
     */
    override fun startRequest() {
    }

    override fun initUI() {
        bar_title.text = "活动详情描述"
        bar_submit.text = "确认"

        imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // The large bottom padding leaves extra blank space under the last line of content.
        mEditor.setPadding(10, 10, 10, 300)
        mEditor.setPlaceholder("*详细描述")
        // Seeds the editor from the caller's extra. The result goes back under the same "html" key
        // in click.
        mEditor.html = intent.getStringExtra("html")
        // The default size and color are applied before any radio choice, so text typed first uses
        // the ColorData defaults.
        mEditor.setFontSize(ColorData.DEFAULTSIZE)
        mEditor.setTextColor(ColorData.DEFAULT)
        // Each color group has its own listener. Each one clears the other two groups, so at most
        // one color stays checked across all three.
        colorRadioGroup1.setOnCheckedChangeListener(OneCheckedChangeListener())
        colorRadioGroup2.setOnCheckedChangeListener(TwoCheckedChangeListener())
        colorRadioGroup3.setOnCheckedChangeListener(ThreeCheckedChangeListener())
        RadioGroup_font.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, i: Int) {
                setFontSize(i)
            }
        })
        // On gaining focus, the soft keyboard is toggled and the toolbar shown. On losing focus,
        // the keyboard is hidden for the editor's window and the toolbar made invisible.
        mEditor.setOnFocusChangeListener { view, hasFoucs ->
            if (hasFoucs) {
                imm!!.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
                editorLayout.visibility = View.VISIBLE
            } else {
                imm!!.hideSoftInputFromWindow(mEditor.windowToken, 0)
                editorLayout.visibility = View.INVISIBLE
            }
        }
        editorLayout.viewTreeObserver.addOnGlobalLayoutListener(onGroupCollapseListener)
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back -> finish()
            R.id.action_bold -> mEditor.setBold()
            R.id.action_italic -> mEditor.setItalic()
            R.id.action_under -> mEditor.setUnderline()
            R.id.bar_submit -> {
                // A length of 0 or 1 is returned as an empty string. Image extraction below still
                // reads mEditor.html, not this variable.
                var html: String = mEditor.html
                if (html.length <= 1)
                    html = ""
                var imgList = java.util.ArrayList<String>()
                // The first piece is the text before any image, and each later piece starts with a
                // src value. For example, `a<img src="/x/p.jpg">b` splits into "a" and
                // `/x/p.jpg">b`. The chain below keeps "/x/p.jpg" when UtilHelper accepts "jpg",
                // the lowercased text after the last dot.
                var ss = mEditor.html.split("<img src=\"")
                if (ss.isNotEmpty()) {
                    // Trailing empty pieces are dropped. If every piece is empty, indexOfLast
                    // gives -1 and take(0) leaves an empty list.
                    val index: Int = ss.indexOfLast { it.isNotEmpty() }
                    ss = ss.take(index + 1)
                }
                // Collect the local image paths referenced in the html
                ss.indices
                        .filter { ss[it].indexOf("\">") > 0 }
                        .map { ss[it].substring(0, ss[it].indexOf("\">")) }
                        .mapNotNull { if (!it.startsWith("http://") && UtilHelper.isImage(it.substring(it.lastIndexOf(".") + 1, it.length).toLowerCase())) it.replace("&amp;", "&") else null }
                        .forEach { imgList.add(it) }
                // The result is written into the launching intent itself, so the caller gets back
                // its original extras plus html and imgList.
                intent.putExtra("html", html)
                intent.putExtra("imgList", imgList)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            // The font and color panels exclude each other. Opening one hides the other, and
            // tapping the same button again closes it.
            R.id.action_font -> {
                if (font_top_layout.visibility == View.VISIBLE) {
                    font_top_layout.visibility = View.GONE
                } else {
                    if (color_top_layout.visibility == View.VISIBLE)
                        color_top_layout.visibility = View.GONE
                    font_top_layout.visibility = View.VISIBLE
                    UtilHelper.isShow(mActivity!!, font_top_layout, true)
                }
            }
            R.id.action_color -> {
                if (color_top_layout.visibility == View.VISIBLE) {
                    color_top_layout.visibility = View.GONE
                } else {
                    if (font_top_layout.visibility == View.VISIBLE)
                        font_top_layout.visibility = View.GONE
                    UtilHelper.isShow(mActivity!!, color_top_layout, true)
                }
            }

            R.id.action_undo -> mEditor.undo()

            R.id.action_redo -> mEditor.redo()

            // REQUEST_CODE is passed through so onActivityResult can recognise the picker's
            // result.
            R.id.action_image -> selectImg(REQUEST_CODE)

            R.id.close2 ->
                UtilHelper.isShow(mActivity!!, color_top_layout, false)

            R.id.close ->
                UtilHelper.isShow(mActivity!!, font_top_layout, false)
        }
    }

    /**
     * An unrecognised id leaves fontSize at its previous value, and that value is still applied to
     * the editor. The font panel is closed in every case.
     */
    private fun setFontSize(checkedIdColor: Int) {
        if (checkedIdColor == R.id.oversize_size) {
            fontSize = ColorData.OVERSIZE
        } else if (checkedIdColor == R.id.large_size) {
            fontSize = ColorData.LARGESIZE
        } else if (checkedIdColor == R.id.default_size) {
            fontSize = ColorData.DEFAULTSIZE
        } else if (checkedIdColor == R.id.small_size) {
            fontSize = ColorData.SMALLSIZE
        }
        UtilHelper.isShow(mActivity!!, font_top_layout, false)
        mEditor.setFontSize(fontSize)
    }


    /**
     * Types 1 and 2 clear the two groups other than the named one, and any other value clears
     * groups 1 and 2. RadioGroup.clearCheck reports id -1 to that group's listener, which lands in
     * its empty else branch.
     */
    private fun clearCheck(type: Int) {
        if (type == 1) {
            colorRadioGroup2!!.clearCheck()
            colorRadioGroup3!!.clearCheck()
        } else if (type == 2) {
            colorRadioGroup1!!.clearCheck()
            colorRadioGroup3!!.clearCheck()
        } else {
            colorRadioGroup1!!.clearCheck()
            colorRadioGroup2!!.clearCheck()
        }
    }


    /**
     * Handles the first color group. It closes the color panel and applies the chosen color. The
     * isChecked guard means the other groups are cleared only when the button really became
     * checked.
     */
    private inner class OneCheckedChangeListener : RadioGroup.OnCheckedChangeListener {
        override fun onCheckedChanged(radioGroup: RadioGroup, position: Int) {
            UtilHelper.isShow(mActivity!!, color_top_layout, false)
            when (position) {
                R.id.action_color_a -> {
                    if (action_color_a.isChecked)
                        clearCheck(1)
                    mEditor.setTextColor(ColorData.COLOR_A)
                }
                R.id.action_color_b -> {
                    if (action_color_b.isChecked)
                        clearCheck(1)
                    mEditor.setTextColor(ColorData.COLOR_B)
                }
                R.id.action_color_c -> {
                    if (action_color_c.isChecked)
                        clearCheck(1)
                    mEditor.setTextColor(ColorData.COLOR_C)
                }
                R.id.action_color_d -> {
                    if (action_color_d.isChecked)
                        clearCheck(1)
                    mEditor.setTextColor(ColorData.COLOR_D)

                }
                R.id.action_color_e -> {
                    if (action_color_e.isChecked)
                        clearCheck(1)
                    mEditor.setTextColor(ColorData.COLOR_E)

                }
                R.id.action_color_f -> {
                    if (action_color_f.isChecked)
                        clearCheck(1)
                    mEditor.setTextColor(ColorData.COLOR_F)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Same pattern for the second color group, clearing groups 1 and 3 through clearCheck(2).
     */
    private inner class TwoCheckedChangeListener : RadioGroup.OnCheckedChangeListener {
        override fun onCheckedChanged(radioGroup: RadioGroup, position: Int) {
            UtilHelper.isShow(mActivity!!, color_top_layout, false)
            when (position) {
                R.id.action_color_g -> {
                    if (action_color_g.isChecked)
                        clearCheck(2)
                    mEditor.setTextColor(ColorData.COLOR_G)

                }
                R.id.action_color_h -> {
                    if (action_color_h.isChecked)
                        clearCheck(2)
                    mEditor.setTextColor(ColorData.COLOR_H)

                }
                R.id.action_color_i -> {
                    if (action_color_i.isChecked)
                        clearCheck(2)
                    mEditor.setTextColor(ColorData.COLOR_I)

                }
                R.id.action_color_j -> {
                    if (action_color_j.isChecked)
                        clearCheck(2)
                    mEditor.setTextColor(ColorData.COLOR_J)

                }
                R.id.action_color_k -> {
                    if (action_color_k.isChecked)
                        clearCheck(2)
                    mEditor.setTextColor(ColorData.COLOR_K)

                }
                R.id.action_color_l -> {
                    if (action_color_l.isChecked)
                        clearCheck(2)
                    mEditor.setTextColor(ColorData.COLOR_L)
                }
                else -> {
                }
            }
        }
    }


    /**
     * Same pattern for the third color group. clearCheck(3) falls into the final branch and clears
     * groups 1 and 2.
     */
    private inner class ThreeCheckedChangeListener : RadioGroup.OnCheckedChangeListener {
        override fun onCheckedChanged(radioGroup: RadioGroup, position: Int) {
            UtilHelper.isShow(mActivity!!, color_top_layout, false)
            when (position) {
                R.id.action_color_m -> {
                    if (action_color_m.isChecked)
                        clearCheck(3)
                    mEditor.setTextColor(ColorData.COLOR_M)

                }
                R.id.action_color_n -> {
                    if (action_color_n.isChecked)
                        clearCheck(3)
                    mEditor.setTextColor(ColorData.COLOR_N)

                }
                R.id.action_color_o -> {
                    if (action_color_o.isChecked)
                        clearCheck(3)
                    mEditor.setTextColor(ColorData.COLOR_O)

                }
                R.id.action_color_p -> {
                    if (action_color_p.isChecked)
                        clearCheck(3)
                    mEditor.setTextColor(ColorData.COLOR_P)

                }
                R.id.action_color_q -> {
                    if (action_color_q.isChecked)
                        clearCheck(3)
                    mEditor.setTextColor(ColorData.COLOR_Q)

                }
                R.id.action_color_r -> {
                    if (action_color_r.isChecked)
                        clearCheck(3)
                    mEditor.setTextColor(ColorData.COLOR_R)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Kept distinct from REQUEST_CODE, so that permission callbacks and picker results are told
     * apart by code.
     */
    private val REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1
    val REQUEST_CODE = 16

    /**
     * The picker opens only when both storage and camera permissions are already held. Otherwise
     * those permissions are requested. The picker's result comes back under the request code given as type.
     */
    private fun selectImg(type: Int) {
        val perms = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        if (EasyPermissions.hasPermissions(mActivity!!, *perms)) {
            // The File under external storage is passed as the picker's directory argument.
            startActivityForResult(CCRPhotoPickerActivity.newIntent(mActivity,
                    File(Environment.getExternalStorageDirectory(), "Acheng"), 1, null, false),
                    type)
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照",
                    REQUEST_CODE_PERMISSION_PHOTO_PICKER, *perms)
        }
    }

    /**
     * The toast appears only when the photo-picker permission request is refused. Denials under
     * other codes pass silently.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Nothing follows a grant, so the user must tap the image button again to open the picker.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {}


    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick returns here, leaving the editor unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == REQUEST_CODE) {
            // Only the first selected path is inserted, with a fixed alt text.
            mEditor.insertImage(CCRPhotoPickerActivity.getSelectedImages(data).get(0), "图片")
        }
    }


}
