/*
 * Builds and shows a bottom-anchored dialog in code: a first text row, a ListView of the given
 * strings, and a cancel row. Every row runs its click handler and then dismisses the dialog. The
 * shown dialog is returned so the caller can also dismiss it.
 */
package com.xf.activity.view.actionsheet

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

/**
 * A bottom sheet: a first row, a list of items and a cancel row. Any choice closes it.
 */
object ActionSheet {

    fun showDel(
        context: Context, title: String, items: Array<String>,
        itemClickListener: AdapterView.OnItemClickListener, titleClickListener: View.OnClickListener
    ): Dialog {
        // The content is set from a view built in code rather than a layout resource.
        val dialog = Dialog(context)
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        // The caller's title listener runs before dismissal.
        layout.addView(row(context, title) {
            titleClickListener.onClick(it)
            dialog.dismiss()
        })
        layout.addView(ListView(context).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, items)
            // The ListView's callback arguments go to the caller unchanged, so the position
            // indexes items.
            setOnItemClickListener { parent, view, position, id ->
                itemClickListener.onItemClick(parent, view, position, id)
                dialog.dismiss()
            }
        })
        // The cancel row only dismisses.
        layout.addView(row(context, "取消") { dialog.dismiss() })
        dialog.setContentView(layout)
        // The window may be null, so the dialog is sized only when it has one. It is pinned to the
        // bottom at full width.
        dialog.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // The dialog is shown before it is returned.
        dialog.show()
        return dialog
    }

    private fun row(context: Context, text: String, onClick: (View) -> Unit) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        // The padding is 16dp in pixels. For example, a density of 2 gives 32px on every side.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        setOnClickListener(onClick)
    }
}
