/*
 * TextView that toggles between a shortened form and the full text on each click. setFullString
 * stores the text and resets to collapsed; show picks what to display from the stored text and the
 * flag.
 */
package com.xf.activity.view.collapsibleTextView

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet

/** Text that shows its first lines with "展开" and, when tapped, the whole text with "收起". */
class CollapsibleTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    private val collapsedLines = 3
    private var full: String = ""
    private var expanded = false

    init {
        setOnClickListener {
            // Short text toggles too, but shows the same text either way.
            expanded = !expanded
            show()
        }
    }

    fun setFullString(text: String?) {
        full = text ?: ""
        expanded = false
        show()
    }

    private fun show() {
        val lines = full.split("\n")
        // The text counts as long when it has more than 3 lines or more than 60 characters.
        val long = lines.size > collapsedLines || full.length > collapsedLines * 20
        text = when {
            !long -> full
            expanded -> "$full\n收起"
            else -> lines.take(collapsedLines).joinToString("\n").take(collapsedLines * 20) + "…展开"
        }
    }
}
