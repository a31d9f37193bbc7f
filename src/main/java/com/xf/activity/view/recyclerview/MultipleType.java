package com.xf.activity.view.recyclerview;

/** Chooses the row layout of a CommonAdapter from the item and its position. */
public interface MultipleType<T> {
    int getLayoutId(T item, int position);
}
