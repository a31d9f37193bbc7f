/*
 * Binds each SongInfo row to its name and genre text, then tints both lines from StarrySky
 * playback state so the current track stands out from the rest of the list.
 */
package com.xf.activity.ui.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lzx.starrysky.StarrySky
import com.lzx.starrysky.provider.SongInfo
import com.xf.activity.R
import com.xf.activity.util.UtilHelper

class CFreeAudioAdapter(layoutResId: Int, data: ArrayList<SongInfo>?) :
        BaseQuickAdapter<SongInfo, BaseViewHolder>(layoutResId, data) {
    private var nameText: TextView? = null
    private var timeText: TextView? = null
    override fun convert(helper: BaseViewHolder, item: SongInfo) {
        nameText = helper.getView(R.id.tv_free_audio_name)
        timeText = helper.getView(R.id.tv_free_audio_time)
        helper.setText(R.id.tv_free_audio_name, item.songName)
        helper.setText(R.id.tv_free_audio_time, item.genre)
        // A row counts as current when its songId is either playing or paused. Both branches set
        // both colors, so a recycled row drops the tint it had for another track.
        if (StarrySky.with().isCurrMusicIsPlaying(item.songId) || StarrySky.with().isCurrMusicIsPaused(item.songId)) {
            nameText?.setTextColor(UtilHelper.getColor(mContext, R.color.m_red_one))
            timeText?.setTextColor(UtilHelper.getColor(mContext, R.color.m_red_one))
        } else {
            nameText?.setTextColor(UtilHelper.getColor(mContext, R.color.m_charcoal_grey))
            timeText?.setTextColor(UtilHelper.getColor(mContext, R.color.m_steel))
        }
    }
}
