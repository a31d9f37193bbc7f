/*
 * Backs a draggable grid of the user's courses and draws each MyCourseBean with its image, name
 * and a state-dependent overlay. The drag grid reports moves through onItemMoved, which reorders
 * datas in place, and asks isFixed whether a cell may move, which pins courses whose state is "2".
 * The edit icon opens a dialog. One action navigates to the upload screen with the course id; the
 * other, after a second confirmation, asks the presenter to delete the course. getDatas exposes
 * the live list, including any reordering from drags.
 */
package com.xf.activity.ui.mine.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.xf.activity.R;
import com.xf.activity.bean.MyCourseBean;
import com.xf.activity.mvp.presenter.MyCoursePresenter;
import com.xf.activity.util.DialogHelper;
import com.xf.activity.util.GlideHelper;
import com.xf.activity.util.SPUtils;
import com.xf.activity.util.UtilHelper;
import com.xf.activity.view.handygridview.scrollrunner.OnItemMovedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MyCourseNewDragAdapter extends BaseAdapter implements OnItemMovedListener {
    /**
     * The constructor replaces this initial list with the caller's list, so the adapter works on
     * that list object directly.
     */
    private List<MyCourseBean> datas = new ArrayList<>();
    private Context context;
    private MyCoursePresenter presenter;
    private Dialog dialog;

    public MyCourseNewDragAdapter(Context context, List<MyCourseBean> myCoursList, MyCoursePresenter presenter) {
        this.context = context;
        this.datas = myCoursList;
        this.presenter = presenter;
    }

    /**
     * Replaces the contents in place and keeps the same list object. It does not notify, so
     * callers refresh the view themselves.
     */
    public void setDatas(List<MyCourseBean> list) {
        this.datas.clear();
        this.datas.addAll(list);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when items are dragged or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        final MyCourseBean bean = datas.get(position);
        // Views are recycled through the Holder tag. Every branch below sets all four overlay
        // views, so a reused cell keeps no state from its previous course.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_course, parent, false);
            holder.iv_img = convertView.findViewById(R.id.iv_img);
            holder.iv_edit = convertView.findViewById(R.id.iv_edit);
            holder.view_mask_bg = convertView.findViewById(R.id.view_mask_bg);
            holder.iv_checking_course = convertView.findViewById(R.id.iv_checking_course);
            holder.tv_checking_course = convertView.findViewById(R.id.tv_checking_course);
            holder.name_text = convertView.findViewById(R.id.name_text);
            holder.rcl_drag_my_course = convertView.findViewById(R.id.rcl_drag_my_course);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        GlideHelper.INSTANCE.load(context,bean.getMinimg(),holder.iv_img,GlideHelper.INSTANCE.getTYPE_2_TO_1(),4f);
        holder.name_text.setText(bean.getCname());

        // State "2" takes priority over edit mode, so such a course shows the checking overlay and
        // never the edit icon. getState() must be non-null here.
        if (bean.getState().equals("2")){// course is being checked

            holder.view_mask_bg.setVisibility(View.VISIBLE);
            holder.iv_checking_course.setVisibility(View.VISIBLE);
            holder.tv_checking_course.setVisibility(View.VISIBLE);
            holder.iv_edit.setVisibility(View.GONE);
        }else if(bean.getIsedit()){// edit mode

            holder.view_mask_bg.setVisibility(View.VISIBLE);
            holder.iv_checking_course.setVisibility(View.GONE);
            holder.tv_checking_course.setVisibility(View.GONE);
            holder.iv_edit.setVisibility(View.VISIBLE);
        }else {
            holder.view_mask_bg.setVisibility(View.GONE);
            holder.iv_checking_course.setVisibility(View.GONE);
            holder.tv_checking_course.setVisibility(View.GONE);
            holder.iv_edit.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind and captures this position's bean.
        holder.iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is kept in a field so that the delete action can dismiss it before it
                // shows the confirmation.
                dialog = DialogHelper.INSTANCE.dealCourseDelDialog(context, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance()
                                .build("/com/MUploadCourseActivity")
                                .withString("editId", bean.getId().toString())
                                .navigation();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        UtilHelper.INSTANCE.delDialog(context, "\u63d0\u793a", "\u786e\u8ba4\u8981\u5220\u9664\u8bfe\u7a0b\u5417?\n\u5220\u9664\u540e\u6240\u6709\u6388\u6743\u8fc7\u7684\u8bfe\u7a0b\u90fd\u5c06\u5220\u9664", "\u6211\u518d\u60f3\u60f3", "\u786e\u8ba4\u5220\u9664", new UtilHelper.DialogClickListener() {
                            @Override
                            public void confirm() {
                                // Deletion goes through the presenter with the stored uid and the
                                // course id.
                                presenter.delMyCourse(SPUtils.INSTANCE.getUid(),bean.getId());
                            }
                        });
                    }
                });
            }
        });


        return convertView;
    }

    @Override
    public void onItemMoved(int from, int to) {
        // Remove-then-insert shifts the items in between, so moving from 0 to 2 in [A,B,C] gives
        // [B,C,A]. No notify is issued here.
        MyCourseBean go = datas.remove(from);
        datas.add(to, go);
    }

    public void addLastItem(MyCourseBean bean) {
        // Replaces the last element with bean. On an empty list remove(-1) throws
        // IndexOutOfBoundsException.
        datas.remove(datas.size()-1);
        datas.add(bean);
        notifyDataSetChanged();
    }

    public void addItem(MyCourseBean bean) {
        datas.add(bean);
        notifyDataSetChanged();
    }

    public void removeItem(MyCourseBean bean) {
        // Matches by id and removes only the first match. The loop breaks right after the removal,
        // so the iterator does not step over the changed list. This overload does not notify.
        for (MyCourseBean mybean : datas) {
            if (mybean.getId().equals(bean.getId())) {
                datas.remove(mybean);
                break;
            }
        }
    }

    public void removeItem(Integer id) {
        for (MyCourseBean mybean : datas) {
            // Objects.equals allows a null id on either side.
            if (Objects.equals(mybean.getId(), id)) {
                datas.remove(mybean);
                break;
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public boolean isFixed(int position) {
        // Only state "2" pins a cell; a course in any other state can be dragged.
        String state=datas.get(position).getState();
        if (state.equals("2")){// courses being checked can't be moved
            return true;
        }
        return false;
    }

    class Holder {
        ImageView iv_img,iv_edit,iv_checking_course;
        View view_mask_bg;
        TextView name_text,tv_checking_course;
        View rcl_drag_my_course;
    }

    public List<MyCourseBean> getDatas() {
        return datas;
    }
}
