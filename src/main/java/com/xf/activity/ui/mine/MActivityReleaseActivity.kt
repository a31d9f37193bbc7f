/*
 * Runs a form screen for publishing a new activity or editing an existing one, then hands the
 * collected data to a preview screen instead of submitting it here. Cover and poster images,
 * labels and the rich-text description are filled in on other screens and come back through
 * onActivityResult under request codes 2, 3, 1001 and 5. In edit mode (extra flag "1")
 * startRequest asks the presenter for the activity's details, and setDetailResultData fills the
 * form from them. On submit, click reads the views into fields and checks that every required
 * value is present. saveLocal then packs the values into JSON and passes it to the preview screen
 * with the type and id.
 */
package com.xf.activity.ui.mine

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.ccr.achenglibrary.photopicker.activity.CCRPhotoPickerActivity
import com.ccr.library.view.ARichEditor
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.ColorData
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.ActiveDetailBean
import com.xf.activity.mvp.contract.ActiveReleaseContract
import com.xf.activity.mvp.presenter.ActiveReleasePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.AddressUtil
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.PhotoHelper
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import pub.devrel.easypermissions.EasyPermissions

class MActivityReleaseActivity :BaseActivity<ActiveReleasePresenter>(), ActiveReleaseContract.View{
    private var coverBitmap: Bitmap? = null
    private var posterBitmap: Bitmap? = null
    /**
     * Holds the picked file path, or the server value in edit mode; the submit check tests this
     * field, not the image view.
     */
    private var cover_img :String? = null
    private var poster_img :String? = null
    private var theme:String? = null
    private var address:String? = null
    private var money:String? = null
    private var activity_num:String? = null
    private var suit:String? = null//适合参加
    private var start_time:String? = null
    private var end_time:String? = null
    private var city:String? = null
    private var label:String? = null
    private var html:String? = null
    private var flag:String? = null
    /**
     * Starts as an empty string and is overwritten from the "id" extra; it is forwarded to the
     * preview screen unchanged.
     */
    private var activeID :String? = ""
    /**
     * "1" means a new activity; startRequest changes it to "2" in edit mode, and the preview
     * screen receives it.
     */
    private var type = "1"//新建
    /**
     * Selected label names, sent to the label screen as "types", replaced from its result, and
     * saved as the labelList array.
     */
    private var containerList = ArrayList<String>()
    private var tagList: ArrayList<String>
    private var selImgList: ArrayList<String>
    private var mjson : JSONObject? = null



    /**
     * The presenter is created and attached when the object is constructed, so it already exists
     * by the time startRequest uses it.
     */
    init {
        mPresenter = ActiveReleasePresenter()
        mPresenter?.attachView(this)
        tagList = ArrayList()
        selImgList = ArrayList()
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_release
    }

    override fun initUI() {
        findViewById<TextView>(R.id.bar_title).text = "发布活动"
        findViewById<TextView>(R.id.bar_submit).text = "发布预览"
        findViewById<TextView>(R.id.bar_submit).setTextColor(UtilHelper.getColor(this@MActivityReleaseActivity,R.color.m_red_two))

        findViewById<ARichEditor>(R.id.rich).setPadding(10, 10, 10, 300)
        findViewById<ARichEditor>(R.id.rich).setPlaceholder("*详细描述")
        findViewById<ARichEditor>(R.id.rich).setFontSize(ColorData.DEFAULTSIZE)
        findViewById<ARichEditor>(R.id.rich).setTextColor(ColorData.DEFAULT)

        if (intent.hasExtra("flag"))
            flag = intent.getStringExtra("flag")
        // The id is read only when a flag extra is present, so activeID stays an empty string when
        // there is no flag.
        if (intent.hasExtra("flag"))
            activeID = intent.getStringExtra("id")


    }

    /**
     * Only flag "1" triggers a request. The non-null assertion throws if the intent had a flag but
     * getStringExtra("id") returned null.
     */
    override fun startRequest() {
        when(flag){
            "1"->{
                type = "2"
                mPresenter?.getActiveDetail(activeID!!)
            }
        }
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back -> finish()
            // Request codes 2 and 3 let onActivityResult tell a cover pick apart from a poster
            // pick.
            R.id.cover_layout->selectImg(2)
            R.id.poster_layout-> selectImg(3)
            R.id.addLabel->{
                // Passes the current labels so the label screen opens with them already chosen,
                // and answers under 1001.
                getMARouter().build("/com/FLabelSelectionActivity").withStringArrayList("types",containerList).navigation(this,1001)
            }
            R.id.start_time -> {
                closeKeyBord(findViewById<EditText>(R.id.theme_text), this@MActivityReleaseActivity)
                AddressUtil.timeSelect(this@MActivityReleaseActivity,findViewById<TextView>(R.id.start_time_text))
            }
            R.id.end_time -> {
                closeKeyBord(findViewById<EditText>(R.id.theme_text),this@MActivityReleaseActivity)
                AddressUtil.timeSelect(this@MActivityReleaseActivity,findViewById<TextView>(R.id.end_time_text))
            }
            R.id.city -> {
                closeKeyBord(findViewById<EditText>(R.id.theme_text), this@MActivityReleaseActivity)
                AddressUtil.selectAddress(this@MActivityReleaseActivity, findViewById<TextView>(R.id.city_text))
            }
            R.id.editor_layout,R.id.edit_button->{
                // Sends the current html so the describe screen can reopen it, and answers under
                // request code 5.
                getMARouter().build("/com/MActivityDescribeActivity").withString("html",html).navigation(getMActivity(), 5)
            }

            R.id.bar_submit -> {

                // trim { it <= ' ' } strips leading and trailing characters up to and including
                // space, control characters among them.
                this.theme = findViewById<EditText>(R.id.theme_text).text.toString().trim { it <= ' ' }
                this.address = findViewById<EditText>(R.id.address_text).text.toString().trim { it <= ' ' }
                this.money = findViewById<EditText>(R.id.price_text).text.toString().trim { it <= ' ' }
                this.activity_num = findViewById<EditText>(R.id.num_text).text.toString().trim { it <= ' ' }
                this.suit = findViewById<EditText>(R.id.suitable_text).text.toString().trim { it <= ' ' }

                this.start_time = findViewById<TextView>(R.id.start_time_text).text.toString().trim { it <= ' ' }
                this.end_time = findViewById<TextView>(R.id.end_time_text).text.toString().trim { it <= ' ' }
                this.city = findViewById<TextView>(R.id.city_text).text.toString().trim { it <= ' ' }

                this.label = findViewById<TextView>(R.id.label_text).text.toString().trim { it <= ' ' }

                // Every value except activity_num must be non-empty; for example, an empty count
                // field still passes. Cover, poster and html come from stored fields rather than
                // from views.
                if(TextUtils.isEmpty(cover_img) || TextUtils.isEmpty(poster_img) || TextUtils.isEmpty(theme)
                    || TextUtils.isEmpty(start_time) || TextUtils.isEmpty(end_time) || TextUtils.isEmpty(address) || TextUtils.isEmpty(city)
                    || TextUtils.isEmpty(money) || TextUtils.isEmpty(suit)|| TextUtils.isEmpty(label)|| TextUtils.isEmpty(html)){
                    ToastUtils.showCustomToast("请完善活动信息后再发布")
                }else{
                    saveLocal()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        closeKeyBord(findViewById<EditText>(R.id.theme_text), this@MActivityReleaseActivity)
    }

    /**
     * Builds the payload from the fields copied in click, so it must run after that copy. A
     * JSONException is only printed, and whatever was added before it is still sent.
     */
    private fun saveLocal() {
        var json = JSONObject()
        try {
            json.put("cover_img",cover_img)
            json.put("poster_img",poster_img)
            json.put("title",theme)
            json.put("start_time",start_time)
            json.put("end_time",end_time)
            json.put("address",address)
            json.put("suit",suit)
            json.put("city",city)
            json.put("money",money)
            json.put("activity_num",activity_num)
            // labelList holds the raw selection as a JSON array, while label holds the text shown
            // in label_text.
            json.put("labelList",JSONArray(containerList))
            json.put("label", label)
            json.put("content", html)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Opens the preview with the JSON as a string plus type and id; this screen stays open
        // underneath.
        getMARouter().build("/com/MActivityPreviewActivity").withString("json",json.toString()).withString("type",type).withString("id",activeID).navigation()
    }

    /**
     * 选择图片
     */
    private fun selectImg(type:Int) {
        // With permission the picker opens under the given request code; without it, only the
        // permission request runs and no picker starts in this call.
        val permissions = PermissionsUtil.getPhotoPerms()
        if (EasyPermissions.hasPermissions(this, * permissions)) {
            val intent = CCRPhotoPickerActivity.newIntent(getMActivity(), MyApplication.getTakePhotoDir(), 1, null, false)
            startActivityForResult(intent, type)
        } else {
            EasyPermissions.requestPermissions(this, getMActivity()!!.getString(R.string.photo_select_permission),
                    getRequestCode(), * PermissionsUtil.getPhotoPerms())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, so values picked earlier stay in place.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            2 -> {
                val selectedImages = CCRPhotoPickerActivity.getSelectedImages(data)
                // Only the first selected image is used. If decoding returns null, the method
                // returns before anything changes.
                val coverDecoded = PhotoHelper.getSmallBitmap(selectedImages[0]) ?: return
                coverBitmap = coverDecoded
                findViewById<ImageView>(R.id.active_cover_img).setImageBitmap(coverBitmap)
                // The base64 of the reduced bitmap goes to saveData, while cover_img keeps the
                // file path that goes into the preview JSON.
                val cover = PhotoHelper.imgToBase64(coverBitmap!!)!!
                saveData("cover_img", cover)
                cover_img = selectedImages[0]
            }
            3 -> {
                val selectedImages = CCRPhotoPickerActivity.getSelectedImages(data)
                val posterDecoded = PhotoHelper.getSmallBitmap(selectedImages[0]) ?: return
                posterBitmap = posterDecoded
                findViewById<ImageView>(R.id.active_poster_img).setImageBitmap(posterBitmap)
                val poster = PhotoHelper.imgToBase64(posterBitmap!!)!!
                saveData("poster_img", poster)
                poster_img = selectedImages[0]
            }
            // Replaces the whole label selection. The non-null assertion throws if the result has
            // no "types" list.
            1001->{
                containerList.clear()
                data?.getStringArrayListExtra("types")
                containerList.addAll(data?.getStringArrayListExtra("types")!!)
                findViewById<TextView>(R.id.label_text).text = UtilHelper.dataToString(containerList)
            }
            // The describe screen returns both the html and the paths of images used in it. A
            // missing intent or imgList throws.
            5->{
                html = data!!.getStringExtra("html")
                selImgList = data.getStringArrayListExtra("imgList")!!
                // Text colour and edit-button visibility both follow whether the returned html is
                // empty.
                if (!TextUtils.isEmpty(html)) {
                    findViewById<ARichEditor>(R.id.rich).setEditorFontColor(UtilHelper.getColor(this@MActivityReleaseActivity,R.color.m_charcoal_grey))
                }else{
                    findViewById<ARichEditor>(R.id.rich).setEditorFontColor(UtilHelper.getColor(this@MActivityReleaseActivity,R.color.m_silver))

                }
                findViewById<ARichEditor>(R.id.rich).html = html

                if (!TextUtils.isEmpty(html)){
                    findViewById<TextView>(R.id.edit_button).visibility = View.VISIBLE
                }else{
                    findViewById<TextView>(R.id.edit_button).visibility = View.GONE
                }
                // On a background thread, each non-empty path becomes one object mapping the
                // string "<img src=\"path\">" to its base64, or to "" when decoding fails. For
                // example, ["a.jpg", ""] gives one entry. The array is saved as "img_jsonstr" once
                // the loop ends. An empty list skips all of this, so no save happens.
                val json_array = JSONArray()
                if (selImgList.size>0){
                    Thread {
                        mjson = JSONObject()
                        for (i in 0 until selImgList.size){
                            val json_temp = JSONObject()
                            val imgPath = selImgList[i]
                            var base: String? = ""
                            if (!TextUtils.isEmpty(imgPath)){
                                val bitmap = PhotoHelper.getSmallBitmap(imgPath)
                                if (bitmap != null)
                                    base = PhotoHelper.imgToBase64(bitmap).toString()
                                try {
                                    json_temp.put("<img src=\"" + selImgList[i] + "\">", base)
                                    json_array.put(json_temp)
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }

                            }
                        }
                        saveData("img_jsonstr", json_array.toString())
                    }.start()
                }
            }


        }
    }


    /**
     * Loading callbacks have empty bodies, so no progress indicator is shown during the detail
     * request.
     */
    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    /**
     * Fills the form from the fetched activity and copies cover, poster and content into fields,
     * so submitting works without picking new images. containerList is not filled here, so
     * labelList stays empty until the label screen returns.
     */
    override fun setDetailResultData(data: BaseResponse<ActiveDetailBean>) {
        data.data.cover_img?.let { GlideHelper.load(MyApplication.getContext(), it, findViewById(R.id.active_cover_img), -1) }
        data.data.poster_img?.let { GlideHelper.load(MyApplication.getContext(), it, findViewById(R.id.active_poster_img), -1) }

        findViewById<EditText>(R.id.theme_text).setText(data.data.title)
        findViewById<TextView>(R.id.start_time_text).text = data.data.start_time
        findViewById<TextView>(R.id.end_time_text).text = data.data.end_time
        findViewById<TextView>(R.id.city_text).text = data.data.city
        findViewById<EditText>(R.id.address_text).setText(data.data.address)
        findViewById<EditText>(R.id.price_text).setText(data.data.money)

        // Content switches the editor to the darker text colour; otherwise its colour is left as
        // set in initUI.
        if (!TextUtils.isEmpty(data.data.content)){
            findViewById<ARichEditor>(R.id.rich).setEditorFontColor(UtilHelper.getColor(this@MActivityReleaseActivity,R.color.m_charcoal_grey))
        }

        findViewById<ARichEditor>(R.id.rich).html = (data.data.content)
        findViewById<EditText>(R.id.suitable_text).setText(data.data.suit)
        findViewById<EditText>(R.id.num_text).setText(data.data.activity_num)
        findViewById<TextView>(R.id.label_text).text = data.data.label

        cover_img = data.data.cover_img
        poster_img = data.data.poster_img
        html = data.data.content
        // Shown whatever the content, unlike the describe result, which hides the button for empty
        // html.
        findViewById<TextView>(R.id.edit_button).visibility = View.VISIBLE


    }

    override fun setResultData(data: BaseResponse<Any>) {
    }

    /**
     * Errors from the presenter are not shown to the user, and the form keeps its current values.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
    }

}
