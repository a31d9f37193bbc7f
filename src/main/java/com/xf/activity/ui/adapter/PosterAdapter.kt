/*
 * Renders each poster bean as a shareable card with text, a QR code for a share link, an optional
 * price badge and a cover image, and sizes the cover and the card to a 9:16 portrait that is
 * two-thirds of the screen width. The flag chosen at construction selects between the stored
 * user's invitation text and the bean's own fields. Tapping the share button first checks storage
 * permission, then turns the card into a bitmap and passes it to the share dialog with
 * umShareListener. A long press turns the same card into a bitmap and saves it to the gallery.
 */
package com.xf.activity.ui.adapter

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.deadline.statebutton.StateButton
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.PosterBean
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.LogUtil
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.PhotoHelper
import com.xf.activity.util.QRCode
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ShapeUtils
import com.xf.activity.util.ShareDialog
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import java.util.ArrayList
import pub.devrel.easypermissions.EasyPermissions

/**
 * 说明:海报的适配器
 *
 */
class PosterAdapter(layoutResId: Int, data: MutableList<PosterBean>, var shareDialog: ShareDialog,
					var flag : String,
					var activity: Activity)
	: BaseQuickAdapter<PosterBean, BaseViewHolder>(layoutResId, data) {

	/**
	 * These view fields are overwritten on every convert call, so outside convert they refer to
	 * whichever row was bound last.
	 */
	private var mStateButton: StateButton? = null
	private var mCardView: FrameLayout? = null
	private var qr_img: ImageView? = null
	/**
	 * Link encoded into the QR code, rebuilt on every bind.
	 */
	private var url: String? = null

	/**
	 * Filled only by addCardView and read by index in getCardView.
	 */
	private var cardViews : MutableList<View> = ArrayList()

	private var coverImg: ImageView? = null

	/**
	 * Passed to shareCard; it shows a toast on success, cancel or error, and does nothing on
	 * start.
	 */
	var umShareListener = object : UMShareListener{
		override fun onStart(platform: SHARE_MEDIA) {

		}

		override fun onResult(platform: SHARE_MEDIA) {
			ToastUtils.showCustomToast("分享成功")
		}

		override fun onCancel(platform: SHARE_MEDIA) {
			ToastUtils.showCustomToast("分享取消")
		}

		override fun onError(platform: SHARE_MEDIA, t: Throwable) {
			ToastUtils.showCustomToast("分享失败")
		}
	}

	override fun convert(helper: BaseViewHolder, item: PosterBean) {
		coverImg = helper.getView(R.id.cover_img)
		mStateButton = helper.getView(R.id.share_button)
		mCardView = helper.getView(R.id.card_view)
		qr_img = helper.getView(R.id.qr_img)

		// When flag is "1", the poster shows the locally stored name and a fixed invitation line,
		// and the link is item.url or, when that is null, a fixed registration page with the
		// stored uid appended.
		if (flag == "1") {
			var name = SPUtils.get("name", "") as String
			helper.setText(R.id.nickname_text, name)
			helper.setText(R.id.words_text, "邀请您体验云课堂精品课程")
			url = if (item.url == null) {
				"https://www.share.example/mobileWX/index.html#/shareReg?uid=" + SPUtils.get("uid","")
			} else {
				item.url
			}
			LogUtil.i("PosterAdapter", "https://www.share.example/mobileWX/index.html#/shareReg?uid=\t" + SPUtils.get("uid",""))
			qr_img?.setImageBitmap(QRCode.createQRCode("" + url))
		}else{
			helper.setText(R.id.nickname_text, item.nickname)
			helper.setText(R.id.words_text, item.word)
			// The stored uid is appended straight to item.url, so a url ending in "uid=" and a uid
			// of 42 give "...uid=42".
			url = "" + item.url + SPUtils.get("uid","")
			qr_img?.setImageBitmap(QRCode.createQRCode("" + url))
			// The two price parts are joined by a newline and blank parts are skipped: first "A"
			// and second "B" give "A\nB", and a blank first with second "B" gives "B".
			var price_text = ""
			if (!item.first.isNullOrBlank()) {
				price_text = item.first!!
			}
			if (!item.second.isNullOrBlank()) {
				price_text = if (!price_text.isBlank()) {
					price_text + "\n" + item.second
				}else{
					item.second!!
				}
			}
			// Visibility is set in both branches because rows are recycled, and GONE means a blank
			// price takes no space.
			if (!price_text.isBlank()) {
				helper.getView<TextView>(R.id.tv_poster_price).text = price_text
				if (!item.top_color.isNullOrBlank()) {
					// top_color is stored without '#' and is prefixed here; Color.parseColor
					// throws IllegalArgumentException on an unparseable value.
					helper.getView<TextView>(R.id.tv_poster_price).setTextColor(Color.parseColor("#${item.top_color}"))
				}
				helper.getView<TextView>(R.id.tv_poster_price).visibility = View.VISIBLE
				if (!item.top_color.isNullOrBlank()) {
					// Transparent fill with 13dp corners and a stroke of width 1 in the same
					// colour as the text.
					ShapeUtils.setShapeCorner2Color2Stroke(helper.getView<TextView>(R.id.tv_poster_price)
							, R.color.transparent, UtilHelper.dip2pxBackFloat(mContext,13f),"#${item.top_color}",1)
				}
			}else{
				helper.getView<TextView>(R.id.tv_poster_price).visibility = View.GONE
			}
		}

		val layoutParams = coverImg?.layoutParams
		// Integer math: with a screen width of 1080 this gives 720 wide and 720*16/9 = 1280 high.
		layoutParams?.width = MyApplication.width*4/6
		layoutParams?.height = layoutParams?.width!! * 16 / 9
		coverImg?.layoutParams = layoutParams

		item.img?.let {
			helper.getView<ImageView>(R.id.cover_img).let { it1 ->
				GlideHelper.load(
					MyApplication.context,
					it,
					it1,
					13
				)
			}
		}

		//mCardView为海报的frameLayout
		val linearParams=mCardView?.layoutParams
		// The card frame gets the same size as the cover, and this frame is what gets turned into
		// a bitmap.
		linearParams?.width =MyApplication.width* 4 / 6
		linearParams?.height=linearParams?.width!! * 16 / 9
		mCardView?.layoutParams=linearParams

		//点击调用分享
		mStateButton?.setOnClickListener {
			// Without storage permission the tap only triggers a request (code 101, sent to the
			// activity's permission callback), so the user must tap again after granting.
			if (!EasyPermissions.hasPermissions(mContext, *PermissionsUtil.STORAGE)) {
				EasyPermissions.requestPermissions(
					activity, mContext.getString(R.string.write_share_permission),
					101, *PermissionsUtil.STORAGE)
			} else {
				//生成bitmap
				mCardView = helper.getView(R.id.card_view)
				val bitmap: Bitmap? = PhotoHelper.viewToBitmap(mCardView)

				shareDialog.let {
					it.shareCard(
						mContext as Activity, bitmap!!,"", -1, umShareListener
					)
				}
				// The dialog is anchored to the tapped share button.
				shareDialog.showAsDropDown(it, Gravity.CENTER, 0, 0)
			}
		}
		//长按保存
		mCardView?.setOnLongClickListener(View.OnLongClickListener {
			mCardView = helper.getView(R.id.card_view)
			val bitmap: Bitmap? = PhotoHelper.viewToBitmap(mCardView)
			// The row's layout position, as a string, is passed to saveImageToGallery along with
			// the bitmap.
			val str = helper.layoutPosition.toString()
			PhotoHelper.saveImageToGallery(bitmap!!, str, mContext as Activity)
			// Returning false leaves the long press unconsumed.
			false
		})
	}

	/**
	 * The view is added when the list is empty, or when its Int tag is not an existing index: with
	 * 3 stored views, tag 2 is skipped and tag 3 is added. A null tag never matches, and a non-Int
	 * tag throws ClassCastException.
	 */
	private fun addCardView(cardView : View ,position : Int) {
		if (cardViews.isEmpty()) {
			cardViews.add(cardView)
			LogUtil.i("addCardView", "PromotePosterEvent\t" + position + "\t" +data[position].word)
		} else {
			var isHas = false//防止添加重复的数值
			for (i in 0 until cardViews.size) {
				if (cardView.tag != null) {
					if (i == cardView.tag as Int) {
						isHas = true
						break
					}
				}
			}

			if (!isHas) {
				LogUtil.i("addCardView3", "PromotePosterEvent\t" + position)
				cardViews.add(cardView)
			}
		}
	}

	/**
	 * Returns null only when the list is empty; otherwise it indexes directly, so an out-of-range
	 * position throws IndexOutOfBoundsException.
	 */
	fun getCardView(position: Int): View? {
		return if (cardViews.isEmpty()) {
			null
		} else {
			cardViews[position]
		}
	}
}
