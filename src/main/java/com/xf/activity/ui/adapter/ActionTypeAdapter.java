/*
 * Feeds a list of type names to an adapter view, showing at most the first three entries, each as
 * text in an inflated item row. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.xf.activity.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xf.activity.R;

import java.util.List;

public class ActionTypeAdapter extends BaseAdapter {
    private List<String> list;
    private Context mContext;

    public ActionTypeAdapter(Context context, List<String> list) {
        // The caller's list is kept by reference, so later changes to it show after the view
        // refreshes.
        this.list = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        // Caps the count at three. A list of 5 reports 3, so positions 3 and 4 are never
        // requested; a list of 2 reports 2.
        return list.size() <= 3 ? list.size() : 3;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its TextView looked up once. Recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.find_action_type_item, null);
            holder.tv_class_type = convertView.findViewById(R.id.tv_class_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String type = list.get(position);
        holder.tv_class_type.setText(type);
        return convertView;
    }

    static class ViewHolder {
        public TextView tv_class_type;
    }
}
