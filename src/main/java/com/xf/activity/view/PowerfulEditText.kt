/*
 * An EditText that forwards the platform TextWatcher callbacks to a smaller TextListener
 * interface. Its before and on-change methods have empty defaults, so callers implement only
 * afterTextChanged.
 */
package com.xf.activity.view

import android.content.Context
import android.support.v7.widget.AppCompatEditText
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet

/** Search box: an EditText whose text changes go to a TextListener (only afterTextChanged is required). */
class PowerfulEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle) :
    AppCompatEditText(context, attrs, defStyleAttr) {

    interface TextListener {
        fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        /**
         * When called from the watcher, the second and third arguments carry TextWatcher's before
         * and count values, whatever they are named here.
         */
        fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        fun afterTextChanged(s: Editable?)
    }

    fun addTextListener(listener: TextListener) {
        // Each call adds a new watcher. Calling it twice means both listeners get every change.
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = listener.beforeTextChanged(s, start, count, after)
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = listener.onTextChanged(s, start, before, count)
            override fun afterTextChanged(s: Editable?) = listener.afterTextChanged(s)
        })
    }
}
