/*
 * Renders a SongInfo catalog row with a numbered name and genre line. A marker image replaces the
 * number for the song StarrySky reports as current. A lock area shows an icon or a trial label
 * depending on mimeType. Taps on the lock image reach the host as child clicks of this adapter.
 */
package com.xf.activity.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lzx.starrysky.StarrySky
import com.lzx.starrysky.provider.SongInfo
import com.xf.activity.R

/**
 * 音频详情 目录
 */
class AudioCatalogAdapter(layoutResId: Int, data: MutableList<SongInfo>) :
    BaseQuickAdapter<SongInfo, BaseViewHolder>(layoutResId, data) {
    private var lockImg:ImageView?=null
    private var positionImg:ImageView?=null
    private var positionText: TextView?=null
    private var freeText: TextView?=null
    override fun convert(helper: BaseViewHolder, item: SongInfo) {
        lockImg = helper.getView(R.id.lock_img)
        positionImg = helper.getView(R.id.position_img)
        lockImg?.setImageResource(R.mipmap.icon_audio_manuscript)
        positionText = helper.getView(R.id.position_text)
        freeText = helper.getView(R.id.free_text)
        helper.setText(R.id.name_text, item.songName)//名字
        helper.setText(R.id.time_text, item.genre)//时间
        // The numbering is one-based: layoutPosition 0 shows "1、".
        positionText?.text = (helper.layoutPosition + 1).toString() + "、"

        // Only the song that StarrySky reports as currently playing or paused swaps its number for
        // positionImg.
        if(StarrySky.with().isCurrMusicIsPlaying(item.songId) || StarrySky.with().isCurrMusicIsPaused(item.songId)){
            positionImg?.visibility = View.VISIBLE
            positionText?.visibility = View.GONE
        }else{
            positionImg?.visibility = View.GONE
            positionText?.visibility = View.VISIBLE
        }
        helper.addOnClickListener(R.id.lock_img)//点击事件
        // These are reset before the switch because a recycled row may still carry the hidden lock
        // and the trial text from a "2" item.
        freeText?.text = ""
        lockImg?.visibility = View.VISIBLE
        // "0" uses the lock icon, "2" hides the image and shows the trial label, and "1" or any
        // other value uses the manuscript icon.
        when (item.mimeType) {
            "0" -> {
                // 收费
                lockImg?.setImageResource(R.mipmap.icon_curriculum_lock)
            }
            "1" -> {
                lockImg?.setImageResource(R.mipmap.icon_audio_manuscript)
            }
            "2" -> {
                //试听
                lockImg?.visibility = View.GONE
                freeText?.text = "试听"
            }
            else -> {
                lockImg?.setImageResource(R.mipmap.icon_audio_manuscript)

            }
        }

    }

}
