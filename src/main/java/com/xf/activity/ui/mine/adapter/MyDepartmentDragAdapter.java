/*
 * Backs a draggable list of departments and shows each DepartmentBeanItem's name with a delete
 * icon. The drag view reorders datas in place through onItemMoved, and isFixed lets every row
 * move. The delete icon asks for confirmation in a two-button dialog; the right button passes the
 * department's did to the presenter. setDatas, onItemMoved and removeItem(DepartmentBeanItem)
 * leave refreshing to the caller, while the other add and remove helpers call
 * notifyDataSetChanged.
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

import com.xf.activity.R;
import com.xf.activity.bean.DepartmentBeanItem;
import com.xf.activity.mvp.presenter.DepartmentManagerPresenter;
import com.xf.activity.util.DialogHelper;
import com.xf.activity.view.handygridview.scrollrunner.OnItemMovedListener;

import java.util.ArrayList;
import java.util.List;

public class MyDepartmentDragAdapter extends BaseAdapter implements OnItemMovedListener {
    private List<DepartmentBeanItem> datas=new ArrayList<>();
    private Context context;
    private DepartmentManagerPresenter presenter;
    private Dialog dialog;

    public MyDepartmentDragAdapter(Context context,List<DepartmentBeanItem> myCoursList, DepartmentManagerPresenter presenter) {
        this.context = context;
        // Keeps the caller's list object, so the helpers below change that same list.
        this.datas=myCoursList;
        this.presenter=presenter;
    }

    public void setDatas(List<DepartmentBeanItem> list){
        datas.clear();
        datas.addAll(list);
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
        // The position serves as the id, so ids shift after a drag.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        final DepartmentBeanItem bean=datas.get(position);
        // The Holder tag caches the row's views for recycled rows.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_department_manger, parent, false);
            holder.cl_drag_item=convertView.findViewById(R.id.cl_drag_item);
            holder.iv_sc_department = convertView.findViewById(R.id.iv_sc_department);
            holder.tv_department_name=convertView.findViewById(R.id.tv_department_name);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.tv_department_name.setText(bean.getName());
        // The listener is reattached on each bind so it captures this row's bean.
        holder.iv_sc_department.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.INSTANCE.normalDialog(context, context.getString(R.string.tip), context.getString(R.string.del_department_content_tip),
                        context.getString(R.string.cancel),context.getString(R.string.del), new DialogHelper.DialogClickListenerRight() {
                    // The left button takes no action in this callback.
                    @Override
                    public void onClickLeft() {

                    }
                    @Override
                    public void onClickRight() {
                        // Only the did is sent; the row stays in datas until a remove helper runs.
                        presenter.departmentDel(bean.getDid());
                    }
                });
            }
        });


        return convertView;
    }

    class Holder {
        View cl_drag_item;
        ImageView iv_sc_department;
        TextView tv_department_name;
    }

    @Override
    public void onItemMoved(int from, int to) {
        // Remove-then-insert, so moving from 2 to 0 in [A,B,C] gives [C,A,B].
        DepartmentBeanItem go = datas.remove(from);
        datas.add(to, go);
    }

    @Override
    public boolean isFixed(int position) {
        // No row is pinned, so any position can be dragged.
        return false;
    }

    public void addLastItem(DepartmentBeanItem item){
        // Replaces the last element. On an empty list remove(-1) throws IndexOutOfBoundsException.
        datas.remove(datas.size()-1);
        datas.add(item);
        notifyDataSetChanged();
    }

    public void addItem(DepartmentBeanItem item){
        datas.add(item);
        notifyDataSetChanged();
    }

    public void addFirstItem(DepartmentBeanItem item){
        // Inserts at the top and shifts every other row down by one.
        datas.add(0,item);
        notifyDataSetChanged();
    }

    public void removeItem(DepartmentBeanItem item){
        for(DepartmentBeanItem mybean:datas){
            // getDid() must be non-null here. The loop removes the first match and stops, so the
            // iterator is not advanced after the change.
            if(mybean.getDid().equals(item.getDid())){
                datas.remove(mybean);
                break;
            }
        }

    }
    public void removeItem(String id){
        for(DepartmentBeanItem mybean:datas){
            // Same first-match removal, keyed on the raw did string; unlike the overload above,
            // this one notifies the view.
            if(mybean.getDid().equals(id)){
                datas.remove(mybean);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public List<DepartmentBeanItem> getDatas(){
        return datas;
    }

}
