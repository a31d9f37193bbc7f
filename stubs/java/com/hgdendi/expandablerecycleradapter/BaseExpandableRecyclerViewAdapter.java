// Replacement for ExpandableRecyclerViewAdapter (not served): a RecyclerView adapter of groups that expand to show their children on tap.
package com.hgdendi.expandablerecycleradapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Unlike the ExpandableRecyclerViewAdapter library, this stub has no header or empty view, no
 * click listener and no public expand or fold methods.
 */
public abstract class BaseExpandableRecyclerViewAdapter<GroupBean extends BaseExpandableRecyclerViewAdapter.BaseGroupBean<ChildBean>, ChildBean,
        GroupViewHolder extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder, ChildViewHolder extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_GROUP = 0, TYPE_CHILD = 1;

    public interface BaseGroupBean<ChildBean> {
        int getChildCount();

        ChildBean getChildAt(int childPosition);

        boolean isExpandable();
    }

    public abstract static class BaseGroupViewHolder extends RecyclerView.ViewHolder {
        public BaseGroupViewHolder(View itemView) {
            super(itemView);
        }

        protected abstract void onExpandStatusChanged(RecyclerView.Adapter relatedAdapter, boolean isExpanding);
    }

    private final Set<GroupBean> mExpanded = Collections.newSetFromMap(new IdentityHashMap<>());

    public abstract int getGroupCount();

    public abstract GroupBean getGroupItem(int groupPosition);

    public abstract GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int groupViewType);

    public abstract void onBindGroupViewHolder(GroupViewHolder holder, GroupBean groupBean, boolean isExpand);

    public abstract ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int childViewType);

    public abstract void onBindChildViewHolder(ChildViewHolder holder, GroupBean groupBean, ChildBean childBean);

    public boolean isGroupExpanding(GroupBean group) {
        return mExpanded.contains(group);
    }

    private int shownChildren(GroupBean group) {
        return group.isExpandable() && mExpanded.contains(group) ? group.getChildCount() : 0;
    }

    /** {group index, child index or -1} of an adapter position. */
    private int[] locate(int position) {
        for (int g = 0; g < getGroupCount(); g++) {
            if (position == 0) return new int[]{g, -1};
            int children = shownChildren(getGroupItem(g));
            if (position <= children) return new int[]{g, position - 1};
            position -= children + 1;
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int g = 0; g < getGroupCount(); g++) count += 1 + shownChildren(getGroupItem(g));
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent, viewType) : onCreateChildViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        GroupBean group = getGroupItem(at[0]);
        if (at[1] >= 0) {
            onBindChildViewHolder((ChildViewHolder) holder, group, group.getChildAt(at[1]));
            return;
        }
        GroupViewHolder groupHolder = (GroupViewHolder) holder;
        onBindGroupViewHolder(groupHolder, group, isGroupExpanding(group));
        // Unlike the library, no listener can intercept or observe this tap: it always toggles an
        // expandable group, and children get no click handling.
        holder.itemView.setOnClickListener(v -> {
            int pos = groupHolder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION || !group.isExpandable()) return;
            boolean expanding = !mExpanded.contains(group);
            if (expanding) {
                mExpanded.add(group);
                notifyItemRangeInserted(pos + 1, group.getChildCount());
            } else {
                int count = shownChildren(group);
                mExpanded.remove(group);
                notifyItemRangeRemoved(pos + 1, count);
            }
            groupHolder.onExpandStatusChanged(this, expanding);
        });
    }
}
