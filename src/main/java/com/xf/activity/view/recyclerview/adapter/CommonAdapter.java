/*
 * Binds an ArrayList to a RecyclerView and leaves only the filling of each row to bindData in a
 * subclass. With a fixed layout id, every row inflates that layout under view type 0. With a
 * MultipleType, the layout id it returns is used directly as the view type, and onCreateViewHolder
 * inflates whatever id arrives. The list is kept by reference, not copied, so changes the caller
 * makes to it are what the adapter reads.
 */
package com.xf.activity.view.recyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.xf.activity.view.recyclerview.MultipleType;
import com.xf.activity.view.recyclerview.ViewHolder;

import java.util.ArrayList;

/** RecyclerView adapter over a list whose rows all use one layout; subclasses fill a row in bindData. */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected ArrayList<T> mData;
    /**
     * Only stored by this class; a subclass has to call it from its own row binding.
     */
    protected OnItemClickListener mItemClickListener;
    private final int mLayoutId;
    private MultipleType<T> mTypeSupport;

    public CommonAdapter(Context context, ArrayList<T> data, int layoutId) {
        mContext = context;
        mData = data;
        mLayoutId = layoutId;
    }

    /** Rows whose layout the type support chooses per item. */
    public CommonAdapter(Context context, ArrayList<T> data, MultipleType<T> typeSupport) {
        // The 0 is never inflated here, because a non-null mTypeSupport makes onCreateViewHolder
        // use viewType instead.
        this(context, data, 0);
        mTypeSupport = typeSupport;
    }

    protected abstract void bindData(ViewHolder holder, T data, int position);

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return mTypeSupport == null ? 0 : mTypeSupport.getLayoutId(mData.get(position), position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = mTypeSupport == null ? mLayoutId : viewType;
        return new ViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindData(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
