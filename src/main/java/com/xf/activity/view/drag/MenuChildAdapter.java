/*
 * Binds a list of CateData entries to grid cells of one shared layout, showing each entry's icon
 * and name. Tapping the cell or its corner image hands the entry and its position to the hosting
 * HomeCatalogSortEditActivity through addHomeCatalog. The adapter works on the very list passed
 * in, so removeItem, addItem and addItemPosition change the caller's list too, and getMenuList
 * returns that same list. Entries are matched by id rather than by object identity when removed.
 */
package com.xf.activity.view.drag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.xf.activity.R;
import com.xf.activity.bean.HomeNewBean;
import com.xf.activity.ui.main.HomeCatalogSortEditActivity;
import com.xf.activity.util.GlideHelper;

import java.util.List;

public class MenuChildAdapter extends BaseAdapter {

    private Context context;
    private List<HomeNewBean.CateData> menuList;

    public MenuChildAdapter(Context context, List<HomeNewBean.CateData> menuList) {
        this.context = context;
        this.menuList = menuList;
    }

    @Override
    public int getCount() {
        return menuList.size();
    }

    @Override
    public Object getItem(int position) {
        return menuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder keeps the four looked-up child views on the row's tag, so findViewById runs
        // only when a fresh row is inflated and not when a row is recycled.
        ViewHodler hodler = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.home_course_edit_item, null);
            hodler = new ViewHodler();
            hodler.tv_item_cate_child_name = convertView.findViewById(R.id.name_tv);
            hodler.deleteImg = convertView.findViewById(R.id.delete_img);
            hodler.iconImg = convertView.findViewById(R.id.icon_img);
            hodler.frameLayout = convertView.findViewById(R.id.item_container);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        final HomeNewBean.CateData menuEntity = menuList.get(position);
        // Background, visibility and both listeners are set on every bind because a recycled row
        // still carries the values and listeners of the entry it showed before.
        hodler.deleteImg.setBackgroundResource(R.mipmap.tj_icon);
        hodler.deleteImg.setVisibility(View.VISIBLE);
        hodler.deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the adapter was built with any other kind of Context the tap does nothing.
                if (context instanceof HomeCatalogSortEditActivity){
                    ((HomeCatalogSortEditActivity)context).addHomeCatalog(position,menuEntity);
                }
            }
        });
        hodler.frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof HomeCatalogSortEditActivity){
                    ((HomeCatalogSortEditActivity)context).addHomeCatalog(position,menuEntity);
                }
            }
        });
        GlideHelper.INSTANCE.load(context, menuEntity.getImg(),hodler.iconImg,13,4f);
        hodler.tv_item_cate_child_name.setText(menuEntity.getName());
        return convertView;
    }

    private class ViewHodler {
        private TextView tv_item_cate_child_name;
        private ImageView deleteImg;
        private ImageView iconImg;
        private FrameLayout frameLayout;
    }

    public void removeItem(HomeNewBean.CateData entity) {
        // Only the first entry whose id equals the given id is removed, so any later duplicates
        // stay; breaking straight after remove also stops the for-each from iterating on over a
        // list it just changed, which would throw ConcurrentModificationException.
        for(HomeNewBean.CateData tag : menuList){
            if(tag.getId().equals(entity.getId())){
                menuList.remove(tag);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Appends the entry, passes the current first entry to the activity, then removes that first
     * entry by id; for example [A,B] plus C becomes [A,B,C], the activity receives A, and the list
     * ends as [B,C].
     */
    public void addItem(HomeNewBean.CateData entity){
        menuList.add(entity);
        ((HomeCatalogSortEditActivity)context).addHomeCatalog(menuList.get(0));
        removeItem(menuList.get(0));
    }

    /**
     * Drops the entry at position and appends the new one at the end, keeping the size unchanged;
     * for example [A,B,C] with position 0 and D gives [B,C,D].
     */
    public void addItemPosition(int position,HomeNewBean.CateData entity){
        menuList.remove(position);
        menuList.add(entity);
        notifyDataSetChanged();
    }

    public List<HomeNewBean.CateData> getMenuList(){
        return menuList;
    }
}
