/*
 * Numeric-only field for a 4-digit code. A length filter caps the text, and one text watcher
 * reports every edit to the listener and passes the full code once the length reaches CODE_LENGTH.
 * clearCode and showSoftInput let the screen reset the box and raise the keyboard on it.
 */
package com.xf.activity.view

import android.content.Context
import android.support.v7.widget.AppCompatEditText
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager

/**
 * The SMS code box: takes up to 4 digits, tells the listener of each change (onInput) and hands the code
 * over once all 4 are typed (onSucess).
 */
class PhoneCode @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {

    interface OnInputListener {
        fun onSucess(code: String)
        fun onInput()
    }

    private var onInputListener: OnInputListener? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        // Longer input, including pasted text, is cut to CODE_LENGTH characters, so the text never
        // exceeds 4.
        filters = arrayOf(InputFilter.LengthFilter(CODE_LENGTH))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // This runs for every change, including clearCode's empty text, so onInput also fires
            // on clearing.
            override fun afterTextChanged(s: Editable) {
                onInputListener?.onInput()
                // onSucess fires each time the text becomes 4 long again, not just once.
                if (s.length == CODE_LENGTH) onInputListener?.onSucess(s.toString())
            }
        })
    }

    fun setOnInputListener(listener: OnInputListener) {
        onInputListener = listener
    }

    fun clearCode() {
        setText("")
    }

    fun showSoftInput() {
        // Focus is requested first, because the input method only opens for the focused view.
        requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, 0)
    }

    companion object {
        const val CODE_LENGTH = 4
    }
}
