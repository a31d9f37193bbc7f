/*
 * Form for adding one carousel entry. The user picks a link type from a pop-up layout and picks an
 * image. Any of three image views starts a permission check in getPhoto, then the photo picker
 * with request code 1001. onActivityResult then Base64-encodes the chosen file into card_img_z and
 * shows a preview. The two fields type and card_img_z hold the form's state between these clicks.
 */
package com.xf.activity.ui.mine

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.ccr.achenglibrary.photopicker.activity.CCRPhotoPickerActivity
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.MyApplication
import com.xf.activity.mvp.presenter.AddSliderPresenter
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.PhotoHelper
import com.xf.activity.util.UtilHelper

import pub.devrel.easypermissions.EasyPermissions

class AddSliderActivity : BaseActivity<AddSliderPresenter>() {
    /**
     * Base64 text of the last picked image. It stays empty until a picture is chosen, and each new
     * pick overwrites it.
     */
    private var card_img_z=""
    /**
     * Defaults to 1, which lay_crouse_menu ignores, so that row opens nothing until course or
     * article is chosen.
     */
    private var type=1//1代表外链、 2代表课程  3代表文章

    override fun initUI() {
        findViewById<TextView>(R.id.bar_title).let { it.text="添加轮播" }
    }

    override fun click(v: View) {
        when(v.id){
            R.id.bar_back->finish()
            // The code passed here must equal the one onActivityResult checks, or the picked image
            // would be ignored.
            R.id.iv_add_slilider,R.id.but_add_slilider,R.id.tv_add_slilider->{
                getPhoto(1001)
            }
            R.id.tv_select_menu->{
                UtilHelper.isShow(mActivity!!, findViewById(R.id.select_crouse_layout),true)

            }
            R.id.lay_crouse_menu->{
                // Only types 2 and 3 open a selector; a link entry has no selection screen.
                if(type==2){
                    ARouter.getInstance().build("/com/SelectCrouseActivity").navigation()
                }else if(type==3){
                    ARouter.getInstance().build("/com/SelectArticleActivity").navigation()
                }
            }
            R.id.cancel->{
                UtilHelper.isShow(mActivity!!, findViewById(R.id.select_crouse_layout),false)
            }
            // hides the type menu
            2131299021->{
                UtilHelper.isShow(mActivity!!, findViewById(R.id.select_crouse_layout),false)
            }
            // Each type branch sets type, rewrites the menu label and the input prompt to match,
            // and closes the pop-up.
            R.id.lianjie->{
                type=1
                findViewById<TextView>(R.id.tv_select_menu).let { it.text="链接" }
                findViewById<TextView>(R.id.tv_select_lianjie).let { it.text="请输入跳转链接" }
                UtilHelper.isShow(mActivity!!, findViewById(R.id.select_crouse_layout),false)
            }
            R.id.course->{
                type=2
                findViewById<TextView>(R.id.tv_select_menu).let { it.text="课程" }
                findViewById<TextView>(R.id.tv_select_lianjie).let { it.text="请输入课程链接" }
                UtilHelper.isShow(mActivity!!, findViewById(R.id.select_crouse_layout),false)
            }
            R.id.article->{
                type=3
                findViewById<TextView>(R.id.tv_select_menu).let { it.text="文章" }
                findViewById<TextView>(R.id.tv_select_lianjie).let { it.text="请输入文章链接" }
                UtilHelper.isShow(mActivity!!, findViewById(R.id.select_crouse_layout),false)
            }


        }
    }
    /**
     * If every photo permission is already held, the picker is launched directly with the given
     * request code. Otherwise EasyPermissions asks for the missing ones, reusing the same code as
     * the permission request code, and the picker is not started in this branch.
     */
    private fun getPhoto(code: Int) {
        val mPermisionArray = PermissionsUtil.getPhotoPerms()
        if (EasyPermissions.hasPermissions(this, *mPermisionArray)) {
            startActivityForResult(
                CCRPhotoPickerActivity.newIntent(this, MyApplication.getTakePhotoDir(), 1, null, false),
                code
            )
        } else {
            EasyPermissions.requestPermissions(this, mActivity!!.getString(R.string.photo_select_permission), code, *mPermisionArray)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result returns here before data is read, so a dismissed picker
        // leaves card_img_z and the preview unchanged.
        if(resultCode!=android.app.Activity.RESULT_OK){
            return
        }
        if(requestCode==1001){
            // The picker was asked for one image, so only the first returned path is used. It is
            // both encoded for upload and loaded from disk into the preview.
            val photoList = CCRPhotoPickerActivity.getSelectedImages(data)
            val path = photoList[0] as String
            println(path)
            val studentCardImg = PhotoHelper.imgToBase64(path)
            card_img_z=studentCardImg!!
            GlideHelper.load(MyApplication.getContext(),path,findViewById<ImageView>(R.id.image_add_slilider),14)

        }

    }

    override fun startRequest() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_slider
    }


}
