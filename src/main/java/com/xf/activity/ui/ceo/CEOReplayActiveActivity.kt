/*
 * Lets the user reply to an activity with text and at least one photo, then submits the reply
 * through CEOReplayActivePresenter. The nine-photo layout holds image paths. Each change to it,
 * whether a picker result, a preview result or a deletion, calls decodeImages, which chains a
 * background thread that rebuilds imgList, and setEnable, which re-checks the submit button.
 * Submitting runs on another thread that waits for the latest decode, converts the bitmaps to a
 * string and calls replayActive. On success the presenter calls setResultData, which closes the
 * screens; on failure showError shows the message and stops the progress dialog.
 */
package com.xf.activity.ui.ceo

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.ccr.achenglibrary.photopicker.activity.CCRPhotoPickerActivity
import com.ccr.achenglibrary.photopicker.activity.CCRPhotoPickerPreviewActivity
import com.ccr.achenglibrary.photopicker.widget.CCRSortableNinePhotoLayout
import com.deadline.statebutton.StateButton
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.event.HomeRefreshEvent
import com.xf.activity.mvp.contract.CEOReplayActiveContract
import com.xf.activity.mvp.presenter.CEOReplayActivePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.AppManager
import com.xf.activity.util.FastClickUtil
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.PhotoHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.CustomProgressDialog

import java.net.URLEncoder
import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class CEOReplayActiveActivity : BaseActivity<CEOReplayActivePresenter>(), CEOReplayActiveContract.View, CCRSortableNinePhotoLayout.Delegate {
    /**
     * The presenter is created and given this view at construction, so it exists before any
     * lifecycle callback runs.
     */
    init {
        mPresenter = CEOReplayActivePresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.ceo_mine_replay_active
    }

    override fun isUseFullScreenMode(): Boolean {
        return true
    }

    override fun isUserLightMode(): Boolean {
        return false
    }

    private var activeId: String? = null
    override fun initUI() {
        if (intent.hasExtra("id")) activeId = intent.getStringExtra("id")
        findViewById<ImageView>(R.id.back_button).setImageResource(R.mipmap.icon_blck_light)
        findViewById<View>(R.id.status_bar_view).visibility = View.VISIBLE
        UtilHelper.setStatusBarHeight(findViewById<View>(R.id.status_bar_view), mActivity)
        findViewById<Toolbar>(R.id.action_bar).setBackgroundColor(UtilHelper.getColor(mActivity, R.color.m_red_one))
        findViewById<View>(R.id.status_bar_view).setBackgroundColor(UtilHelper.getColor(mActivity, R.color.m_red_one))
        findViewById<TextView>(R.id.bar_title).setTextColor(UtilHelper.getColor(mActivity, R.color.m_white))
        findViewById<TextView>(R.id.bar_submit).setTextColor(UtilHelper.getColor(mActivity, R.color.m_white))
        findViewById<TextView>(R.id.bar_title).setText(getString(R.string.ceo_replay_active))

        // This activity receives the layout's item, add and delete clicks through the Delegate
        // callbacks below.
        findViewById<CCRSortableNinePhotoLayout>(R.id.add_img).setDelegate(this)

        findViewById<EditText>(R.id.content_edit).addTextChangedListener(watcher)
    }

    private var content: String? = null
    var watcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            setEnable()
        }

        override fun afterTextChanged(editable: Editable) {

        }
    }

    /**
     * Uses the same front-then-back whitespace trim as String.trim: for " hi  " st becomes 1 and
     * end falls from 4 to 2, so content is "hi". The button test reads the layout's path list, not
     * imgList, so the button can be enabled before decoding ends.
     */
    private fun setEnable() {
        // trim leading and trailing whitespace of the content
        var st = 0
        var rawText = findViewById<EditText>(R.id.content_edit).text.toString()
        var end = rawText.length - 1
        var emptyFlag = false
        while (st <= end) {
            val value = if (emptyFlag) end else st
            if (rawText[value] <= ' ') {
                if (emptyFlag) {
                    end--
                } else {
                    st++
                }
            } else {
                if (emptyFlag) break
                emptyFlag = true
            }
        }
        content = rawText.subSequence(st, end + 1).toString()
        findViewById<StateButton>(R.id.submit_button).isEnabled = findViewById<CCRSortableNinePhotoLayout>(R.id.add_img).data.size > 0 && !TextUtils.isEmpty(content)
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.back_button -> finish()
            R.id.submit_button -> {
                CustomProgressDialog.showLoading(this, "正在发布。。。")
                // Bitmap-to-string conversion runs off the main thread after any pending decoding
                // ends. If imgList is empty, img keeps its earlier value, and a null img or
                // activeId is sent as the text "null".
                val pending = decodeThread
                Thread(Runnable {
                    pending?.join()
                    if (!imgList.isEmpty())
                        img = UtilHelper.imgToString(imgList)

                    // replayActive is called on this worker thread, only when isFastClick returns
                    // false, after the bitmaps have been converted.
                    if (!FastClickUtil.isFastClick()) {
                        mPresenter?.replayActive(SPUtils.getUid(), activeId.toString(), URLEncoder.encode(content, "utf-8"), img.toString())
                    }
                }).start()
            }
        }
    }

    override fun showLoading() {

    }

    /**
     * The progress dialog opened in click is closed here and in showError.
     */
    override fun dismissLoading() {
        CustomProgressDialog.stopLoading()
    }

    /**
     * Written only by decode threads, and read by the submit thread after it joins the latest
     * decode thread.
     */
    private var imgList: ArrayList<Bitmap> = arrayListOf()
    /**
     * The submit thread joins whichever thread is stored here at click time. Because the runs are
     * chained, that join also means every earlier run has ended.
     */
    private var decodeThread: Thread? = null

    // Rebuilds imgList from every path in the layout, in layout order, so each bitmap's index
    // matches its photo's position. A decoding failure is only printed and can leave the list
    // short. Each run waits for the previous one, and imgList is replaced only when a run ends.
    private fun decodeImages() {
        // The path list is copied on the main thread, so later layout edits cannot change what
        // this run decodes.
        val paths = ArrayList(findViewById<CCRSortableNinePhotoLayout>(R.id.add_img).data)
        val previous = decodeThread
        decodeThread = Thread(Runnable {
            previous?.join()
            val list = ArrayList<Bitmap>()
            try {
                for (i in 0 until paths.size) {
                    list.add(PhotoHelper.getSmallBitmap(paths[i]))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            imgList = list
        })
        decodeThread?.start()
    }

    private val REQUEST_CODE_CHOOSE_PHOTO = 1
    private val REQUEST_CODE_PHOTO_PREVIEW = 2
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picker and preview results leave the layout, the bitmaps and the button
        // untouched.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            // Picker results are appended to the photos already shown.
            findViewById<CCRSortableNinePhotoLayout>(R.id.add_img).addMoreData(CCRPhotoPickerActivity.getSelectedImages(data))
            decodeImages()
            setEnable()
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            // The preview screen returns the whole kept selection, so it replaces the layout's
            // data instead of adding to it.
            findViewById<CCRSortableNinePhotoLayout>(R.id.add_img).setData(CCRPhotoPickerPreviewActivity.getSelectedImages(data))
            decodeImages()
            setEnable()
        }
    }

    override fun onClickNinePhotoItem(sortableNinePhotoLayout: CCRSortableNinePhotoLayout, view: View, position: Int, model: String, models: ArrayList<String>) {
        // The current paths are passed as both preview lists, opened at the tapped position; the
        // result comes back under REQUEST_CODE_PHOTO_PREVIEW.
        startActivityForResult(CCRPhotoPickerPreviewActivity.newIntent(this, findViewById<CCRSortableNinePhotoLayout>(R.id.add_img).maxItemCount, models, models, position, false), REQUEST_CODE_PHOTO_PREVIEW)
    }

    override fun onClickAddNinePhotoItem(sortableNinePhotoLayout: CCRSortableNinePhotoLayout, view: View, position: Int, models: ArrayList<String>) {
        choicePhotoWrapper()
    }

    override fun onClickDeleteNinePhotoItem(sortableNinePhotoLayout: CCRSortableNinePhotoLayout, view: View, position: Int, model: String?, models: ArrayList<String>?) {
        findViewById<CCRSortableNinePhotoLayout>(R.id.add_img).removeItem(position)

        // Rebuilds the bitmaps from the remaining photos so imgList keeps following layout order.
        decodeImages()
        setEnable()
    }

    /**
     * EasyPermissions calls this method again once the permissions requested with code 1 are
     * granted, which reopens the picker.
     */
    @AfterPermissionGranted(1)
    private fun choicePhotoWrapper() {
        val perms = PermissionsUtil.getPhotoPerms()

        val photoPickerIntent: Intent
        if (EasyPermissions.hasPermissions(this, *perms)) {
            // directory where photos taken with the camera are stored
            val takePhotoDir = MyApplication.takePhotoDir
            // The picker may fill only the free slots: with maxItemCount 9 and 3 photos shown, it
            // allows 6 more.
            photoPickerIntent = CCRPhotoPickerActivity.newIntent(this, takePhotoDir, findViewById<CCRSortableNinePhotoLayout>(R.id.add_img).maxItemCount - findViewById<CCRSortableNinePhotoLayout>(R.id.add_img).itemCount, null, false)
            startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE_PHOTO)
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.photo_select_permission), 1, *PermissionsUtil.getPhotoPerms())
        }
    }

    private var img: String? = null
    /**
     * On success the template detail screen and this screen are finished, and a
     * HomeRefreshEvent(true) is posted for listeners.
     */
    override fun setResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        AppManager.finishActivity(CeoActiveTemplateDetailActivity::class.java)
        finish()
        EventBus.getDefault().post(HomeRefreshEvent(true))
    }

    /**
     * Failure keeps the screen open with its text and photos, so the user can submit again.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        CustomProgressDialog.stopLoading()
    }

    override fun startRequest() {

    }
}
