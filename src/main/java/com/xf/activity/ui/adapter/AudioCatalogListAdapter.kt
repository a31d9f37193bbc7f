/*
 * Binds a SongInfo row for the catalog list from an ArrayList, showing the name, the genre and a
 * one-based number. The number gives way to a marker image when StarrySky reports that song as
 * playing or paused. The lock image is registered as a child click. Its look or the trial label is
 * picked from mimeType after the previous state has been reset.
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
class AudioCatalogListAdapter(layoutResId: Int, data: ArrayList<SongInfo>) :
    BaseQuickAdapter<SongInfo, BaseViewHolder>(layoutResId, data) {
    private var lockImg:ImageView?=null
    private var positionText: TextView?=null
    private var freeText: TextView?=null
    private var positionImg:ImageView?=null
    override fun convert(helper: BaseViewHolder, item: SongInfo) {
        lockImg = helper.getView(R.id.lock_img)
        positionImg = helper.getView(R.id.position_img)
        positionText = helper.getView(R.id.position_text)
        freeText = helper.getView(R.id.free_text)
        helper.setText(R.id.name_text, item.songName)//名字
        helper.setText(R.id.time_text, item.genre)//时间
        helper.addOnClickListener(R.id.lock_img)
        // layoutPosition 4 becomes "5、".
        positionText?.text = (helper.layoutPosition + 1).toString() + "、"

        // Each row asks StarrySky separately; a song that is neither playing nor paused keeps its
        // number visible.
        if(StarrySky.with().isCurrMusicIsPlaying(item.songId) || StarrySky.with().isCurrMusicIsPaused(item.songId)){
            positionImg?.visibility = View.VISIBLE
            positionText?.visibility = View.GONE
        }else{
            positionImg?.visibility = View.GONE
            positionText?.visibility = View.VISIBLE
        }

        // The label is cleared and the lock shown again so that a recycled row from a "2" item
        // does not keep the trial state.
        freeText?.text = ""
        lockImg?.visibility = View.VISIBLE
        // Only "2" hides the lock and sets the label; "0" shows the lock icon and every other
        // value the manuscript icon.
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
