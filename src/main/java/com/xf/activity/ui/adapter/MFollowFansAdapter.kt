/*
 * Binds each FollowFansBean to a row with avatar, name, position and a follow button. The button
 * text, icon and color depend on type, on follow_state, and on whether the stored "uid" and "dUid"
 * preferences are equal, meaning the list belongs to the current user. The text color is first
 * restored to the layout's original color, because some branches set a color and others do not.
 * The follow_layout click is reported as a child click, and the button is hidden on the current
 * user's own row.
 */
package com.xf.activity.ui.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.FollowFansBean
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.LogUtil
import com.xf.activity.util.SPUtils

class MFollowFansAdapter(layoutResId: Int, data: MutableList<FollowFansBean>, var type: String?) : BaseQuickAdapter<FollowFansBean, BaseViewHolder>(layoutResId, data) {

    /**
     * These fields are overwritten on each convert and refer only to the row currently being
     * bound.
     */
    private var statusText: TextView? = null
    private var followImg: ImageView? = null

    override fun convert(helper: BaseViewHolder, item: FollowFansBean) {
        statusText = helper.getView(R.id.status_text)
        followImg = helper.getView(R.id.follow_img)
        // The "已关注" branches never set a color, so without this reset a recycled row would keep
        // the steel or red color from its earlier item.
        resetStatusColor(statusText)

        val img = item.img
        if (img != null) {
            GlideHelper.load(MyApplication.context, img, helper.getView(R.id.avatar), GlideHelper.TYPE_CIRCLE)
        } else {
            helper.setImageDrawable(R.id.avatar, null)
        }
        helper.setText(R.id.nick_name, item.nickname)
        helper.setText(R.id.position_text, item.position)
        helper.addOnClickListener(R.id.follow_layout)
        /*
           判断是否为同一用户
         */
        val uid = SPUtils.get("uid", "") as String
        val dUid = SPUtils.get("dUid", "") as String

        // The infix and on Booleans evaluates both sides. When either id is empty, the whole block
        // is skipped, and the text and icon stay as the recycled view had them.
        if (!TextUtils.isEmpty(dUid) and !TextUtils.isEmpty(uid)) {
            if (dUid.equals(uid)) {
                LogUtil.d("FollowFans", "==同一个用户==")
                // In this branch, follow_state "1" switches to mutual. Any other value keeps the
                // "已关注" text and icon set just above.
                if (type == "1") {
                    followImg?.setImageResource(R.mipmap.icon_personal_pcat)
                    statusText?.setText("已关注")
                    if (item.follow_state == "1") {
                        statusText?.setText("互相关注")
                        followImg?.setImageResource(R.mipmap.icon_personal_mc)
                        statusText?.setTextColor(mContext.resources.getColor(R.color.m_steel))
                    }
                } else {
                    // With any other type, follow_state "1" means mutual and every other value
                    // offers "加关注".
                    LogUtil.d("FollowFans", "==我的粉丝==")
                    if (item.follow_state == "1") {
                        statusText?.setText("互相关注")
                        statusText?.setTextColor(mContext.resources.getColor(R.color.m_steel))
                        followImg?.setImageResource(R.mipmap.icon_personal_mc)
                    } else {
                        statusText?.setText("加关注")
                        followImg?.setImageResource(R.mipmap.icon_personal_pat)
                        statusText?.setTextColor(Color.parseColor("#F45D4C"))
                    }
                }
            } else {
                //两个不同的用户
                LogUtil.d("FollowFans", "==两个不同的用户==")
                // For another user's list, both type branches map follow_state the same way: "1"
                // is mutual, "2" offers "加关注", and anything else, including null, shows "已关注".
                if (type == "1") {
                    if (item.follow_state == "1") {
                        statusText?.setText("互相关注")
                        followImg?.setImageResource(R.mipmap.icon_personal_mc)
                        statusText?.setTextColor(mContext.resources.getColor(R.color.m_steel))
                    } else if (item.follow_state == "2") {
                        statusText?.setText("加关注")
                        followImg?.setImageResource(R.mipmap.icon_personal_pat)
                        statusText?.setTextColor(Color.parseColor("#F45D4C"))
                    } else {
                        followImg?.setImageResource(R.mipmap.icon_personal_pcat)
                        statusText?.setText("已关注")
                    }
                } else {
                    if (item.follow_state == "1") {
                        statusText?.setText("互相关注")
                        statusText?.setTextColor(mContext.resources.getColor(R.color.m_steel))
                        followImg?.setImageResource(R.mipmap.icon_personal_mc)
                    } else if (item.follow_state == "2") {
                        statusText?.setText("加关注")
                        followImg?.setImageResource(R.mipmap.icon_personal_pat)
                        statusText?.setTextColor(Color.parseColor("#F45D4C"))
                    } else {
                        followImg?.setImageResource(R.mipmap.icon_personal_pcat)
                        statusText?.setText("已关注")
                    }
                }
            }
        }

        // setGone shows follow_layout only when its flag is true, so the button is hidden when
        // item.uid equals SPUtils.uid.
        helper.setGone(R.id.follow_layout, item.uid != SPUtils.uid)
    }

    /**
     * On the first call for a given view, its textColors are saved as a tag keyed by
     * R.id.status_text, and every call then applies the saved colors. Example: the layout's color
     * is captured on the first bind, so a later reuse after a steel bind is restored to it.
     */
    private fun resetStatusColor(text: TextView?) {
        val view = text ?: return
        if (view.getTag(R.id.status_text) == null) view.setTag(R.id.status_text, view.textColors)
        view.setTextColor(view.getTag(R.id.status_text) as ColorStateList)
    }


}
