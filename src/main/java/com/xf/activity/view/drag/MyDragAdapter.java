/*
 * Backs a draggable grid of CateData entries, showing each entry's icon and name in the same
 * layout as the other catalog grid. Drag handling calls reOrder to move an entry from one slot to
 * another. An entry whose move flag is "1" shows a close image; tapping it passes the entry to the
 * activity's addOtherCatalog and drops it from this list, provided the activity reports a non-null
 * other adapter. The held list is the one given to the constructor, and getDatas returns it.
 */
package com.xf.activity.view.drag;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.xf.activity.R;
import com.xf.activity.bean.HomeNewBean;
import com.xf.activity.ui.main.HomeCatalogSortEditActivity;
import com.xf.activity.util.GlideHelper;

import java.util.ArrayList;
import java.util.List;

public class MyDragAdapter extends BaseAdapter implements DragAdapterInterface {

	/**
	 * The empty list set here is replaced by the constructor argument.
	 */
	private List<HomeNewBean.CateData> datas = new ArrayList<HomeNewBean.CateData>();
	private Context context;

	public MyDragAdapter(Context context, List<HomeNewBean.CateData> datas) {
		this.context = context;
		this.datas = datas;
	}

	/**
	 * Clears and refills the held list in place without notifying, so a caller sharing that list
	 * sees the change; passing the held list itself leaves it empty, because it is cleared before
	 * the copy.
	 */
	public void setDatas(List<HomeNewBean.CateData> datas){
		this.datas.clear();
		this.datas.addAll(datas);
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final HomeNewBean.CateData bean = datas.get(position);
		Holder holder = null;
		View view;
		if (convertView == null) {
			holder = new Holder();
			view = LayoutInflater.from(context).inflate(R.layout.home_course_edit_item, null);
			holder.deleteImg = (ImageView) view.findViewById(R.id.delete_img);
			holder.iconImg = (ImageView) view.findViewById(R.id.icon_img);
			holder.nameTv = (TextView) view.findViewById(R.id.name_tv);
			holder.container = view.findViewById(R.id.item_container);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (Holder) view.getTag();
		}
		holder.deleteImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (context instanceof HomeCatalogSortEditActivity){
					HomeCatalogSortEditActivity activity = (HomeCatalogSortEditActivity)context;
					if (activity.getAdapterOther() != null){
						activity.addOtherCatalog(bean);
						removeItem(bean);
					}
				}
			}
		});
		// Only the value "1" shows the close image; any other value hides it and removes it from
		// layout.
		if (bean.getMove().equals("1")){
			holder.deleteImg.setVisibility(View.VISIBLE);
		}else{
			holder.deleteImg.setVisibility(View.GONE);
		}

		GlideHelper.INSTANCE.load(context, bean.getImg(),holder.iconImg,13,4f);
		holder.nameTv.setText(bean.getName());
		// Background and close icon are reset on every bind so a recycled row never shows a
		// previous entry's state.
		holder.container.setBackgroundColor(Color.WHITE);
		holder.deleteImg.setImageResource(R.mipmap.gb_icon);
		return view;
	}

	@Override
	public void reOrder(int startPosition, int endPosition) {
		// Moves one entry and shifts those in between; for example [A,B,C,D] with reOrder(0,2)
		// removes A to give [B,C,D], then inserts it at index 2 to give [B,C,A,D]. An endPosition
		// at or past the size changes nothing.
		if(endPosition < datas.size()){
			HomeNewBean.CateData startItem = datas.remove(startPosition);
			datas.add(endPosition, startItem);
			notifyDataSetChanged();
		}
	}


	class Holder {
		public ImageView deleteImg;
		public ImageView iconImg;
		public TextView nameTv;
		public View container;
	}

	public void addLastItem(HomeNewBean.CateData bean){
		// On an empty list this remove throws IndexOutOfBoundsException.
		datas.remove(datas.size() - 1);
		datas.add(bean);
		notifyDataSetChanged();
	}

	public void addItem(HomeNewBean.CateData bean){
		datas.add(bean);
		notifyDataSetChanged();
	}

	/**
	 * Removes the first entry with a matching id and does not call notifyDataSetChanged itself.
	 */
	public void removeItem(HomeNewBean.CateData bean) {
		for(HomeNewBean.CateData tag : datas){
			if(tag.getId().equals(bean.getId())){
				datas.remove(tag);
				break;
			}
		}
	}

	public List<HomeNewBean.CateData> getDatas(){
		return datas;
	}
}
