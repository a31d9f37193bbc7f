package com.xf.activity.view.recyclerview.adapter;

/** Row tap of a CommonAdapter: the row's item and its position. */
public interface OnItemClickListener {
    void onItemClick(Object obj, int position);
}
