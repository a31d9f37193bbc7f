/*
 * Wraps a RecyclerView row's views for adapter binding. Every setter resolves its view through
 * getView, which memoizes findViewById results in a SparseArray keyed by view id, so rebinding a
 * recycled row skips the tree search. Setters return this so calls can be chained, and most do
 * nothing when the id is absent or the view has the wrong type. The course helpers near the end
 * combine these setters and choose what to show from a course_type string of "0", "1" or "2".
 */
package com.xf.activity.base

import android.graphics.drawable.Drawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.ShapeUtils
import com.xf.activity.util.TvUtils
import com.xf.activity.util.UtilHelper
import kotlin.TypeCastException

class BaseVH(view: View) : BaseViewHolder(view) {

    /**
     * Cache of looked-up views for this holder's itemView. It lives as long as the holder, so its
     * entries stay valid across rebinds.
     */
    private var views = SparseArray<View>()

    /**
     * Checks the cache first; on a miss it searches itemView and stores the result, even a null
     * one. SparseArray returns that stored null as a miss again, so an absent id is searched on
     * every call. The cast to T is unchecked, so a wrong T only fails where the caller uses the
     * view.
     */
    override fun <T : View?> getView(viewId: Int): T? {
        var view = views.get(viewId)
        if (view == null) {
            view=itemView.findViewById(viewId)
            views.put(viewId, view)
        }
        if (view != null) {
            return view as T
        }
        return null
    }

    override fun setText(viewId: Int, resId: Int): BaseVH {
        if (getView<View>(viewId) is TextView) {
            val view = getView<TextView>(viewId) ?: throw TypeCastException("null cannot be cast to non-null type android.widget.TextView")
            view.setText(resId)
        }
        return this
    }

    /**
     * Null or empty text leaves the view's current text unchanged rather than clearing it, so a
     * recycled row keeps what it showed before.
     */
    fun setText(viewId: Int, text: String?): BaseVH {
        if (!TextUtils.isEmpty(text) && getView<View>(viewId) != null && getView<View>(viewId) is TextView) {
            val view = getView<TextView>(viewId) ?: throw TypeCastException("null cannot be cast to non-null type android.widget.TextView")
            view.setText(text)
        }
        return this
    }

    /**
     * Unlike setText, empty input is acted on here: the view is set to GONE. Non-empty text is
     * written and the view is made VISIBLE again, which restores it after an earlier hide.
     */
    fun setTextAndVisible(viewId: Int, text: String?): BaseVH {
        val view:TextView
        if (getView<View>(viewId) != null && getView<View>(viewId) is TextView) {
            if (!TextUtils.isEmpty(text)) {
                view = getView<TextView>(viewId) ?: throw TypeCastException("null cannot be cast to non-null type android.widget.TextView")
                view.setText(text)
                getView<View>(viewId)!!.setVisibility(View.VISIBLE)
            } else {
                getView<View>(viewId)!!.setVisibility(View.GONE)
            }
        }
        return this
    }

    fun setText(viewId: Int, text: SpannableStringBuilder): BaseVH {
        if (!TextUtils.isEmpty(text) && getView<View>(viewId) != null && getView<View>(viewId) is TextView) {
            val view = getView<TextView>(viewId) ?: throw TypeCastException("null cannot be cast to non-null type android.widget.TextView")
            view.setText(text)
        }
        return this
    }

    override fun setImageResource(viewId: Int, resId: Int): BaseVH {
        if (getView<View>(viewId) != null && getView<View>(viewId) is ImageView) {
            val view = getView<ImageView>(viewId) ?: throw TypeCastException("null cannot be cast to non-null type android.widget.ImageView")
            view.setImageResource(resId)
        }
        return this
    }


    override fun setImageDrawable(viewId: Int, drawable: Drawable?): BaseVH {
        if (drawable != null && getView<View>(viewId) != null && getView<View>(viewId) is ImageView) {
            val view = getView<ImageView>(viewId) ?: throw TypeCastException("null cannot be cast to non-null type android.widget.ImageView")
            view.setImageDrawable(drawable)
        }
        return this
    }

    /**
     * All three URL loaders turn a null url into an empty string and differ only in the mode
     * argument they pass to GlideHelper.load. The load uses the view's own context.
     */
    fun setImageLoadUrl(viewId: Int, url: String?): BaseVH {
        if (getView<View>(viewId) != null && getView<View>(viewId) is ImageView) {
            val view = getView<ImageView>(viewId) ?: throw TypeCastException("null cannot be cast to non-null type android.widget.ImageView")
            GlideHelper.load(view.getContext(), url ?: "", view, GlideHelper.TYPE_1POT6_TO_1)
        }
        return this
    }


    fun setImageLoadUrlNoDefault(viewId: Int, url: String?): BaseVH {
        if (getView<View>(viewId) != null && getView<View>(viewId) is ImageView) {
            val view = getView<ImageView>(viewId) ?: throw TypeCastException("null cannot be cast to non-null type android.widget.ImageView")
            GlideHelper.load(view.getContext(), url ?: "", view, 14)
        }
        return this
    }

    fun setImageCircleLoadUrl(viewId: Int, url: String?): BaseVH {
        if (getView<View>(viewId) != null && getView<View>(viewId) is ImageView) {
            val view = getView<ImageView>(viewId) ?: throw TypeCastException("null cannot be cast to non-null type android.widget.ImageView")
            GlideHelper.load(view.getContext(), url ?: "", view, GlideHelper.TYPE_CIRCLE)
        }
        return this
    }

    /**
     * false maps to GONE rather than INVISIBLE, so a hidden view takes no layout space.
     */
    override fun setVisible(viewId: Int, visible: Boolean): BaseVH {
        if (getView<View>(viewId) != null) {
            getView<View>(viewId)!!.setVisibility(if (visible) View.VISIBLE else View.GONE)
        }
        return this
    }

    override fun setTag(viewId: Int, tag: Any): BaseVH {
        val view = getView<View>(viewId)
        if (view != null) {
            view.tag = tag
        }
        return this
    }

    override fun setTag(viewId: Int, key: Int, tag: Any): BaseVH {
        val view = getView<View>(viewId)
        if (view != null) {
            view.setTag(key, tag)
        }
        return this
    }

    override fun setOnClickListener(viewId: Int, listener: View.OnClickListener): BaseVH {
        val view = getView<View>(viewId)
        if (view != null) {
            view.setOnClickListener(listener)
        }
        return this
    }

    fun setRvLayoutManager(viewId: Int, layoutManager:LinearLayoutManager): BaseVH {
        if (getView<View>(viewId) != null && getView<View>(viewId) is RecyclerView) {
            val view: RecyclerView = getView<View>(viewId) as? RecyclerView ?: throw TypeCastException("null cannot be cast to non-null type android.support.v7.widget.RecyclerView")
            view.layoutManager = layoutManager
        }
        return this
    }

    fun setRvAdapter(viewId: Int, baseQuickAdapter: BaseQuickAdapter<*, *>): BaseVH {
        if (getView<View>(viewId) != null && getView<View>(viewId) is RecyclerView) {
            val view = getView<View>(viewId) as? RecyclerView ?: throw TypeCastException("null cannot be cast to non-null type android.support.v7.widget.RecyclerView")
            view.adapter = baseQuickAdapter

        }
        return this
    }

    /**
     * isSelect defaults to false, so calling with just an id clears the selected state that
     * selector drawables react to.
     */
    fun setViewSelect(viewId: Int, isSelect: Boolean = false): BaseVH {
        if (getView<View>(viewId) != null) {
            getView<View>(viewId)!!.isSelected = isSelect
        }
        return this
    }

    /**
     * There is no type check here: the view must be a CheckBox, or the cast throws
     * ClassCastException. isCheck defaults to false.
     */
    fun setCBCheck(viewId: Int, isCheck: Boolean = false): BaseVH {
        if (getView<View>(viewId) != null) {
            (getView<View>(viewId) as CheckBox).isChecked = isCheck
        }
        return this
    }


    /**
     * A null or blank price leaves the view untouched. "0" and "0.00" show the fixed free label;
     * anything else gets a yen sign, so "12.50" becomes "¥12.50".
     */
    fun setFreePriceFormat(viewId: Int, price: String?): BaseVH {
        if (getView<View>(viewId) != null && getView<View>(viewId) is TextView) {
            if (price != null && !price.isBlank()) {
                val view = getView<TextView>(viewId) ?: throw TypeCastException("null cannot be cast to non-null type android.widget.TextView")
                view.text = if (price != "0.00" && price != "0") "¥$price" else "免费"
            }
        }
        return this
    }

    /**
     * Text is written only when lecturer_name is non-blank. Name "A" with position "B" shows
     * "A—B", and with a blank position just "A". A blank name leaves the view unchanged even if a
     * position is given.
     */
    fun setLecturer(viewId: Int, lecturer_name: String?, lecturer_position: String?): BaseVH {
        if (getView<View>(viewId) != null && getView<View>(viewId) is TextView) {
            if (lecturer_name != null && !lecturer_name.isBlank()) {
                if (lecturer_position != null && !lecturer_position.isBlank()) {
                    val view = getView<TextView>(viewId) ?: throw TypeCastException("null cannot be cast to non-null type android.widget.TextView")
                    view.text = lecturer_name + "—" + lecturer_position
                } else {
                    val view = getView<TextView>(viewId) ?: throw TypeCastException("null cannot be cast to non-null type android.widget.TextView")
                    view.text = lecturer_name
                }
            }
        }
        return this
    }

    /**
     * Returns nothing, so it cannot be chained. Both views must exist and course_type must be
     * non-null. "0" hides both views; "1" loads course_icon into the icon view and shows only that
     * view; "2" shows only the text view with course_type_word, styled through ShapeUtils with a
     * 2dp value converted to pixels. Any other type leaves both views as they were.
     */
    fun setMasterOrVip(ivVipViewId: Int, tvMasterViewId: Int, course_type: String?, course_type_word: String?, course_icon: String?) {
        if (getView<View>(ivVipViewId) == null || getView<View>(tvMasterViewId) == null || course_type == null) {
            return
        }
        when (course_type) {
            "0" -> {
                setVisible(ivVipViewId, false)
                setVisible(tvMasterViewId, false)
            }
            "1" -> {
                setImageLoadUrl(ivVipViewId, course_icon)
                setVisible(ivVipViewId, true)
                setVisible(tvMasterViewId, false)
            }
            "2" -> {
                setVisible(ivVipViewId, false)
                setVisible(tvMasterViewId, true)
                setText(tvMasterViewId, course_type_word)
                ShapeUtils.setShapeCorner2Color2Stroke(getView(tvMasterViewId), R.color.white, UtilHelper.dip2pxBackFloat(getView<View>(tvMasterViewId)!!.context, 2.0f), R.color.m_red_one, 1)
            }
        }
    }

    /**
     * Same branching as setMasterOrVip, but the description view is always filled. For "0" and
     * "1", desc goes through setText, so a null or empty desc keeps the old text. For "2", TvUtils
     * builds one line: course_type_word via addRadiusSsb, then a space and desc. A null desc
     * leaves just the space, and the view must be a TextView for the cast to succeed.
     */
    fun setMasterOrVipText(ivVipViewId: Int, tvDescViewId: Int, desc: String?, course_type: String?, course_type_word: String?, course_icon: String?) {
        if (getView<View>(ivVipViewId) == null || getView<View>(tvDescViewId) == null || course_type == null) {
            return
        }
        when (course_type) {
            "0" -> {
                setVisible(ivVipViewId, false)
                setText(tvDescViewId, desc)
            }
            "1" -> {
                setImageLoadUrl(ivVipViewId, course_icon)
                setVisible(ivVipViewId, true)
                setText(tvDescViewId, desc)
            }
            "2" -> {
                setVisible(ivVipViewId, false)
                TvUtils.create()
                        .addRadiusSsb(course_type_word)
                        .addSsb(" ${desc ?: ""}")
                        .showIn(getView<View>(tvDescViewId) as TextView)
            }
        }
    }

    /**
     * Variant without an icon view, so only tvDescViewId must exist. "0" and "1" both set desc as
     * plain text, and "2" builds the same TvUtils line as the overload above. A null or other
     * course_type does nothing.
     */
    fun setMasterOrVipText(tvDescViewId: Int, desc: String?, course_type: String?, course_type_word: String?, course_icon: String?) {
        if (getView<View>(tvDescViewId) == null) {
            return
        }
        if (course_type != null) {
            when (course_type) {
                "0" -> {
                    setText(tvDescViewId, desc)
                }
                "1" -> {
                    setText(tvDescViewId, desc)
                }
                "2" ->
                    TvUtils.create()
                            .addRadiusSsb(course_type_word)
                            .addSsb(" ${desc ?: ""}")
                            .showIn(getView<View>(tvDescViewId) as TextView)
            }
        }
    }

    /**
     * Visibility is decided first, from whether vip_price is non-blank. The text is set afterwards
     * regardless of that result. "0" or "0.00" show the fixed free-VIP label, and "29.9" becomes
     * "VIP价 29.9".
     */
    fun dealActiveVipPrice(tvPriceVipViewId: Int, vip_price: String?) {
        if (getView<View>(tvPriceVipViewId) == null)
            return
        setVisible(tvPriceVipViewId, vip_price != null && !vip_price.isBlank())
        if (vip_price == "0" || vip_price == "0.00") {
            setText(tvPriceVipViewId, "活动VIP免费")
        } else {
            setText(tvPriceVipViewId, "VIP价 $vip_price")
        }
    }

}
