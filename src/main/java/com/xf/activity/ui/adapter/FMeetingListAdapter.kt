/*
 * Binds FindMeetingBean rows for CommonAdapter, using a single layout id given by the caller. Each
 * row gets its date, time, name and number text. A row click reports the item and its position to
 * mItemClickListener.
 */
package com.xf.activity.ui.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import com.xf.activity.R
import com.xf.activity.bean.FindMeetingBean
import com.xf.activity.view.recyclerview.ViewHolder
import com.xf.activity.view.recyclerview.adapter.CommonAdapter

import java.util.ArrayList

class FMeetingListAdapter(mContext: Context, mList: ArrayList<FindMeetingBean>, layoutId: Int) :
    CommonAdapter<FindMeetingBean>(mContext, mList, layoutId) {
    override fun bindData(holder: ViewHolder, data: FindMeetingBean, position: Int) {
        // The casts are non-null, so the layout passed as layoutId must contain TextViews with all
        // four of these ids.
        val dateText = holder.getView(R.id.data_text) as TextView
        val timeText = holder.getView(R.id.time_text) as TextView
        val nameText = holder.getView(R.id.type_word) as TextView
        val numberText = holder.getView(R.id.num_text) as TextView

        dateText.text = data.date
        timeText.text = data.time
        nameText.text = data.name
        numberText.text = data.number

        // The listener is set again on each bind so that it reports the item and position
        // currently shown; it does nothing while mItemClickListener is null.
        holder.setOnItemClickListener(View.OnClickListener {
            mItemClickListener?.onItemClick(data, position)
        })

    }
}
