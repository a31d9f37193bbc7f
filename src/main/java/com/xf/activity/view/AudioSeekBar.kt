/*
 * Passes the SeekBar's own change events to a listener that receives this class rather than a
 * plain SeekBar. The inner SeekBar listener is registered once at construction, and setting
 * another one from outside would replace it and stop these callbacks. The bubble is a separate
 * TextView the caller attaches; this class only sets its text.
 */
package com.xf.activity.view

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import android.widget.TextView

/**
 * The audio player's progress bar (ms); a bubble TextView shows the time text of the thumb.
 */
class AudioSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SeekBar(context, attrs) {
    private var bubble: TextView? = null
    private var listener: OnProgressChangedListener? = null

    interface OnProgressChangedListener {
        fun onProgressChanged(bubbleSeekBar: AudioSeekBar, progress: Int, fromUser: Boolean)
        fun onStartTrackingTouch(bubbleSeekBar: AudioSeekBar)
        fun onStopTrackingTouch(bubbleSeekBar: AudioSeekBar)
    }

    init {
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                listener?.onProgressChanged(this@AudioSeekBar, progress, fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                listener?.onStartTrackingTouch(this@AudioSeekBar)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                listener?.onStopTrackingTouch(this@AudioSeekBar)
            }
        })
    }

    fun setOnProgressChangedListener(listener: OnProgressChangedListener?) {
        this.listener = listener
    }

    fun addBubbleFL(textView: TextView) {
        bubble = textView
    }

    /**
     * Does nothing until addBubbleFL has supplied a TextView.
     */
    fun updateThumbText(text: String) {
        bubble?.text = text
    }
}
