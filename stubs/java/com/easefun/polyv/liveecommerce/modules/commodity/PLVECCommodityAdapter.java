// Stand-in for the Polyv live SDK (not served): lists products: name, price and a buy button that reports the
// product to the OnViewActionListener.
package com.easefun.polyv.liveecommerce.modules.commodity;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easefun.polyv.livecommon.ui.widget.itemview.PLVBaseViewData;
import com.plv.socket.event.commodity.PLVProductContentBean;

import java.util.ArrayList;
import java.util.List;

public class PLVECCommodityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<PLVBaseViewData> dataList = new ArrayList<>();
    private OnViewActionListener listener;

    public void setOnViewActionListener(OnViewActionListener listener) {
        this.listener = listener;
    }

    public void setDataList(List<PLVBaseViewData> list) {
        dataList.clear();
        dataList.addAll(list);
    }

    public void addDataList(List<PLVBaseViewData> list) {
        int start = dataList.size();
        dataList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /** The rank of the last listed product, or -1 when the list is empty. */
    public int getLastExistedRank() {
        return dataList.isEmpty() ? -1 : product(dataList.size() - 1).getRank();
    }

    private PLVProductContentBean product(int position) {
        return (PLVProductContentBean) dataList.get(position).getData();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(new TextView(parent.getContext()), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(new TextView(parent.getContext()));
        Button buy = new Button(parent.getContext());
        buy.setText("去购买");
        row.addView(buy);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final PLVProductContentBean bean = product(position);
        ViewGroup row = (ViewGroup) holder.itemView;
        ((TextView) row.getChildAt(0)).setText(bean.getName());
        ((TextView) row.getChildAt(1)).setText(bean.getPrice());
        row.getChildAt(2).setOnClickListener(v -> {
            if (listener != null) listener.onBuyCommodityClick(holder.itemView, bean);
        });
    }

    public interface OnViewActionListener {
        void onBuyCommodityClick(View itemView, PLVProductContentBean data);

        void onLoadMoreData(int lastRank);
    }
}
