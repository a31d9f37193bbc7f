/*
 * Builds one link card (title, description, thumbnail) and opens the Umeng share board with
 * WeChat, WeChat Moments, Sina, QQ and QZone plus a custom copy-link button. When an entry is
 * tapped, the board callback may show a toast for a custom label, then starts a fresh ShareAction
 * on the chosen platform with the same card and the caller's listener. The card is built before
 * the board opens and captured by the callback, so every platform shares identical content.
 */
package com.xf.activity.util

import android.app.Activity
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.shareboard.SnsPlatform
import com.umeng.socialize.utils.ShareBoardlistener
import com.xf.activity.R

object ShareUtil {
    fun share(
        mActivity: Activity,
        copyUrl: String,
        url: String,
        imgUrl: String? = null,
        title: String,
        description: String,
        umShareListener: UMShareListener
    ) {
        // The launcher icon is the fallback thumbnail, used whenever imgUrl is null; a non-null
        // URL, even an empty one, replaces it.
        var umImage: UMImage = UMImage(mActivity, R.mipmap.ic_launcher)//分享图片资源

        if (imgUrl != null) {
            umImage = UMImage(mActivity, imgUrl)//分享图片网络资源
        }


        // Created once and captured by the board callback below, so title, thumbnail and
        // description are fixed when the board opens.
        val web = UMWeb(url)
        web.setTitle(title)//标题
        web.setThumb(umImage)  //缩略图
        web.setDescription(description)//描述
        ShareAction(mActivity)
            .setDisplayList(
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.SINA,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE
            )
            .addButton("复制链接", "复制链接", copyUrl, copyUrl)
            .setShareboardclickCallback(object : ShareBoardlistener {
                // share_media is nullable, so a tap whose media is not one of the five listed
                // values, including null, only gets the toast checks and then falls into the empty
                // else branch.
                override fun onclick(snsPlatform: SnsPlatform, share_media: SHARE_MEDIA?) {
                    // The match is on the button's display word, so this text must equal the label
                    // passed to addButton exactly.
                    if (snsPlatform.mShowWord == "复制文本") {
                        ToastUtils.showCustomToast("复制文本")
                    } else if (snsPlatform.mShowWord == "复制链接") {
                        ToastUtils.showCustomToast("复制链接按钮")
                    }
                    // Each branch builds a new ShareAction bound to a single platform; the board's
                    // own action only chooses, and the caller's listener is attached here rather
                    // than to the board.
                    when (share_media) {
                        SHARE_MEDIA.QQ -> {
                            ShareAction(mActivity).setPlatform(SHARE_MEDIA.QQ)
                                .withMedia(web).setCallback(umShareListener)
                                .share()
                        }
                        SHARE_MEDIA.WEIXIN -> {
                            ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(web).setCallback(umShareListener)
                                .share()
                        }
                        SHARE_MEDIA.QZONE -> {
                            ShareAction(mActivity).setPlatform(SHARE_MEDIA.QZONE)
                                .withMedia(web).setCallback(umShareListener)
                                .share()
                        }
                        SHARE_MEDIA.WEIXIN_CIRCLE -> {
                            ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(web).setCallback(umShareListener)
                                .share()
                        }
                        SHARE_MEDIA.SINA -> {
                            ShareAction(mActivity).setPlatform(SHARE_MEDIA.SINA)
                                .withMedia(web).setCallback(umShareListener)
                                .share()
                        }
                        else -> {}
                    }
                }
            }).open()
    }
}
