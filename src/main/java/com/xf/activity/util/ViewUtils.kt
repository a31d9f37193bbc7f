package com.xf.activity.util

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * View helpers for screens, the same shapes as the BaseVH helpers for list rows. Each returns
 * ViewUtils so calls chain; a null view is skipped.
 */
object ViewUtils {

    fun visibility(view: View?, isShow: Boolean): ViewUtils {
        view?.visibility = if (isShow) View.VISIBLE else View.GONE
        return this
    }

    fun visibility(isShow: Boolean, vararg views: View?): ViewUtils {
        views.forEach { visibility(it, isShow) }
        return this
    }

    /**
     * Null or empty text leaves the view's current text untouched.
     */
    fun setText(view: TextView?, text: CharSequence?): ViewUtils {
        if (!TextUtils.isEmpty(text)) view?.text = text
        return this
    }

    fun setTextColor(view: TextView?, colorRes: Int): ViewUtils {
        view?.setTextColor(view.resources.getColor(colorRes))
        return this
    }

    fun setImageSrc(view: ImageView?, resId: Int): ViewUtils {
        view?.setImageResource(resId)
        return this
    }

    fun setEnable(view: View?, enable: Boolean): ViewUtils {
        view?.isEnabled = enable
        return this
    }

    fun setImageLoadUrl(view: ImageView?, url: String?): ViewUtils {
        if (view != null) GlideHelper.load(view.context, url ?: "", view, GlideHelper.TYPE_1POT6_TO_1)
        return this
    }

    fun setImageLoadUrlNoDefault(view: ImageView?, url: String?): ViewUtils {
        if (view != null) GlideHelper.load(view.context, url ?: "", view, 14)
        return this
    }

    fun setImageLoadCircleUrl(view: ImageView?, url: String?): ViewUtils {
        if (view != null) GlideHelper.load(view.context, url ?: "", view, GlideHelper.TYPE_CIRCLE)
        return this
    }

    /**
     * "19.9" shows as "¥19.9"; a blank price leaves the view unchanged.
     */
    fun setPriceText(view: TextView?, price: String?): ViewUtils {
        if (!price.isNullOrBlank()) view?.text = "¥$price"
        return this
    }

    /**
     * Only "0" and "0.00" show the free label; any other non-blank price gets the ¥ sign.
     */
    fun setFreePriceFormat(view: TextView?, price: String?): ViewUtils {
        if (!price.isNullOrBlank()) view?.text = if (price != "0.00" && price != "0") "¥$price" else "免费"
        return this
    }

    /**
     * Shown only for a non-blank VIP price; "0" and "0.00" read as free for activity VIPs.
     */
    fun dealActiveVipPrice(view: TextView?, vip_price: String?): ViewUtils {
        visibility(view, !vip_price.isNullOrBlank())
        setText(view, if (vip_price == "0" || vip_price == "0.00") "活动VIP免费" else "VIP价 $vip_price")
        return this
    }
}
