/*
 * Collects text and photos for a follow-up record and submits them through the presenter. Every
 * change to the photo grid, whether an add, a preview result or a delete, calls rebuildImgList.
 * That method rebuilds the compressed bitmap list on a background thread, and each such thread
 * joins the one before it, so rebuilds finish in order and the newest grid contents win. On save,
 * another thread waits for the latest rebuild, turns the bitmaps into one string and sends it with
 * the text and the record id. A successful reply stores a flag and closes the screen.
 */
package com.xf.activity.ui.mine

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import com.ccr.achenglibrary.photopicker.activity.CCRPhotoPickerActivity
import com.ccr.achenglibrary.photopicker.activity.CCRPhotoPickerPreviewActivity
import com.ccr.achenglibrary.photopicker.widget.CCRSortableNinePhotoLayout
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.mvp.contract.AddFollowRecordContract
import com.xf.activity.mvp.presenter.AddFollowRecordPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.PhotoHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.CustomProgressDialog
import kotlinx.android.synthetic.main.mine_activity_add_follow_record.*

class MAddFollowRecordActivity : BaseActivity<AddFollowRecordPresenter>(), AddFollowRecordContract.View, CCRSortableNinePhotoLayout.Delegate {

    init {
        setMPresenter(AddFollowRecordPresenter())
        mPresenter?.attachView(this)
    }

    // Taken from the intent's "id" extra; if the extra is absent it stays null and the aid!! on
    // submit throws.
    private var aid : String ?= null

    // Holds the string form of imgList, made on the submit thread.
    private var imgURL: String?= null
    // Read or replaced only under its own lock, because background threads write it.
    private val imgList = arrayListOf<Bitmap>()
    // The most recent rebuild thread; both the next rebuild and submit join it.
    private var imgThread: Thread? = null

    private fun rebuildImgList() {
        // Copying the grid data on the UI thread gives the worker a fixed snapshot even if the
        // grid changes again.
        val paths = ArrayList(add_img.data)
        val previous = imgThread
        //子线程执行
        imgThread = Thread(Runnable {
            // Waiting for the previous rebuild keeps an older, slower one from overwriting this
            // newer result.
            previous?.join()
            val bitmaps = arrayListOf<Bitmap>()
            try{
                // imgList is rebuilt from every path now in the grid, not just the new picks.
                for (item in 0 until paths.size){
                    val smallBitmap = PhotoHelper.getSmallBitmap(paths[item] as String)
                    bitmaps.add(smallBitmap)
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
            // The finished list is swapped in under the lock in one step, so readers never see a
            // half-filled list.
            synchronized(imgList) { imgList.clear(); imgList.addAll(bitmaps) }
        }).apply { start() }
    }

    override fun initUI() {
        bar_title.text = "添加跟进记录"
        bar_submit.text = "保存"
        if(intent.hasExtra("id")) aid = intent.getStringExtra("id")
        add_img.setDelegate(this)
    }

    override fun startRequest() {
    }

    override fun click(v: View) {
        when(v.id){
            R.id.bar_return_img -> finish()
            R.id.bar_submit -> {
                val content = content_text.text.toString()
                // Saving needs at least one bitmap or some text.
                if(imgList.isEmpty() && TextUtils.isEmpty(content)){
                    ToastUtils.showCustomToast("请输入记录内容")
                }else{
                    CustomProgressDialog.showLoading(this@MAddFollowRecordActivity,"正在保存。。。")
                    //在子线程转换图片并提交
                    val pending = imgThread
                    Thread(Runnable {
                        // Joining the pending rebuild makes the upload use the bitmaps from the
                        // most recent grid change.
                        pending?.join()
                        imgURL = synchronized(imgList) { UtilHelper.imgToString(imgList) }
                        // The presenter call is made from this worker thread; showError stops the
                        // progress dialog, as does dismissLoading.
                        mPresenter?.addFollowRecord(aid!!, SPUtils.uid, content, imgURL)
                    }).start()
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_add_follow_record
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
        CustomProgressDialog.stopLoading()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        CustomProgressDialog.stopLoading()
    }

    override fun setResultData(data: BaseResponse<Any>) {
        // Stores the "refMemberRecord" flag as "true" before the screen closes.
        saveData("refMemberRecord", "true")
        ToastUtils.showCustomToast(data.message)
        finish()
    }

    // models is passed as both the full and the selected list, and request code 1 routes the
    // result to the preview branch of onActivityResult.
    override fun onClickNinePhotoItem(sortableNinePhotoLayout: CCRSortableNinePhotoLayout, view: View?, position: Int, model: String?, models: ArrayList<String>?) {
        //预览请求码为1
        startActivityForResult(CCRPhotoPickerPreviewActivity.newIntent(
                this, add_img.maxItemCount, models, models,
                position, false), 1)
    }

    override fun onClickAddNinePhotoItem(sortableNinePhotoLayout: CCRSortableNinePhotoLayout, view: View?, position: Int, models: ArrayList<String>?) {
        PhotoHelper.photoPreviewWrapper(this, sortableNinePhotoLayout)
    }

    override fun onClickDeleteNinePhotoItem(sortableNinePhotoLayout: CCRSortableNinePhotoLayout?, view: View?, position: Int, model: String?, models: ArrayList<String>?) {
        // The item is removed before the rebuild, so the rebuild's snapshot no longer contains the
        // deleted photo.
        add_img.removeItem(position)
        rebuildImgList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results leave the grid and imgList unchanged.
        if(resultCode != Activity.RESULT_OK) return
        // A result for the inherited requestCode appends the picked images, while the preview
        // result (code 1) replaces the whole set.
        if(requestCode == this.requestCode){
            add_img.addMoreData(CCRPhotoPickerActivity.getSelectedImages(data))
            rebuildImgList()
        }else if(requestCode == 1){
            add_img.setData(CCRPhotoPickerPreviewActivity.getSelectedImages(data))
            rebuildImgList()
        }
    }
}
