/*
 * Lets the user pick employees from one network response and reports the picks by broadcast. The
 * response's groups drive an expandable RecyclerView of group rows with checkable members. The
 * same member objects, flattened into mDatas, back a filterable ListView that is shown once the
 * user types in the search box. Both views add to and remove from the shared selectDatas list, so
 * a member ticked in one view is found in the other. Pressing the save view joins the selected ids
 * into a string, broadcasts it with the count and closes the screen.
 */
package com.xf.activity.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hgdendi.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;
import com.xf.activity.R;
import com.xf.activity.api.Api;
import com.xf.activity.base.BaseObserver;
import com.xf.activity.retrofit.BaseResponse;
import com.xf.activity.retrofit.scheduler.SchedulerUtils;
import com.xf.activity.ui.mine.adapter.SearchSelectEmPloyeeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the search adapter's checkbox callback, so the ListView can report ticks as positions
 * into mDatas.
 */
public class SelectEmployeeActivity extends AppCompatActivity implements SearchSelectEmPloyeeAdapter.OnItemCheckboxClickLinstener {
    private ListView mListView;
    private EditText mEditText;
    private SearchSelectEmPloyeeAdapter mUserAdapter;
    /**
     * Flat list of every member across all groups, in group order; checkboxLinstener indexes into
     * it by position.
     */
    private List<MyChildBean> mDatas=new ArrayList<>();
    RecyclerView recyclerView;
    /**
     * Members currently ticked in either view; it is read when binding child rows and when saving.
     */
    private List<MyChildBean> selectDatas=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_employee);
        mListView = findViewById(R.id.listview);
        mEditText = findViewById(R.id.edittext);
        recyclerView=findViewById(R.id.recyclerview);

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                System.out.println("-------beforeTextChanged-------");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                System.out.println("--------onTextChanged------");
                // Typing switches from the grouped view to the filtered list. Before the response
                // arrives mUserAdapter is null, so the list is shown but nothing is filtered.
                mListView.setVisibility(View.VISIBLE);
                if (mUserAdapter != null) {
                    mUserAdapter.getFilter().filter(charSequence);
                }
                recyclerView.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                System.out.println("--------afterTextChanged------");
                }
            });

        // The request is composed with SchedulerUtils.ioToMain before subscribing, and onSuccess
        // builds both adapters from the one response.
        Api.INSTANCE.getService()
                .getEmployee("582")
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .subscribe(new BaseObserver<BaseResponse<ArrayList<MyGroup>>>() {
                    @Override
                    public void onSuccess(BaseResponse<ArrayList<MyGroup>> response) {
                        // Each group's members are appended in order. For example, groups of 2 and
                        // 3 members give an mDatas of 5, with the second group's members at
                        // positions 2 to 4.
                        for(MyGroup mGroup:response.getData()){
                            mDatas.addAll(mGroup.memberData);
                        }
                        mUserAdapter = new SearchSelectEmPloyeeAdapter(SelectEmployeeActivity.this, mDatas,SelectEmployeeActivity.this);
                        mListView.setAdapter(mUserAdapter);

                        LinearLayoutManager  linearLayoutManager =new LinearLayoutManager(SelectEmployeeActivity.this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        // The recycler gets the same group list, so its child items are the very
                        // instances held in mDatas.
                        recyclerView.setAdapter(new Myadapeter(response.getData()));
                    }

                    @Override
                    public void onErrors(Throwable e) {

                    }
                });


    }

    /**
     * Dispatches on the clicked view's id; ids other than sava and iv_back are ignored.
     */
    public void click(View view){
        switch (view.getId()){
            case R.id.sava:
                System.out.println("--------"+selectDatas.size());
                // Builds a comma-terminated string, so selected ids 3 and 7 give "3,7,". With no
                // selection ids stays empty and numb is 0.
                String ids="";
                for(MyChildBean childBean: selectDatas){
                    ids=ids+childBean.id;
                    ids=ids+",";
                }
                System.out.println("----IDS----"+ids);

                // Results leave as a broadcast with the action selectEmployee, not as an activity
                // result, so only a receiver registered for that action gets them.
                Intent i=new Intent("selectEmployee");
                i.putExtra("ids",ids);
                i.putExtra("numb",selectDatas.size());
                sendBroadcast(i);
                finish();

                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void checkboxLinstener(int position,boolean isSelect) {
        System.out.println("-------main----"+position);
        if(isSelect){
            if(!selectDatas.contains(mDatas.get(position))) {
                selectDatas.add(mDatas.get(position));
            }
        }else {
            if(selectDatas.contains(mDatas.get(position))) {
                selectDatas.remove(mDatas.get(position));
            }
        }


        System.out.println("-------main----"+selectDatas.size());

    }


    /**
     * Expandable adapter over the response's groups; it reads the children of each group through
     * MyGroup.getChildAt.
     */
    public class Myadapeter extends BaseExpandableRecyclerViewAdapter<MyGroup, MyChildBean, GroupVH, ChildVH> {

        private List<MyGroup> data;

        public Myadapeter(List<MyGroup> data) {
            this.data = data;
        }

        @Override
        public int getGroupCount() {
            return data.size();
        }

        @Override
        public MyGroup getGroupItem(int groupPosition) {
            return data.get(groupPosition);
        }

        @Override
        public GroupVH onCreateGroupViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_group, parent, false);
            return new GroupVH(v);
        }

        @Override
        public void onBindGroupViewHolder(GroupVH holder, MyGroup groupItem, boolean expand) {
            holder.groupTitle.setText(groupItem.getTitle());
        }

        @Override
        public ChildVH onCreateChildViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_child, parent, false);
            return new ChildVH(v);
        }

        @Override
        public void onBindChildViewHolder(ChildVH holder, MyGroup groupItem, MyChildBean childItem) {
            holder.childTitle.setText(childItem.getName());
            // Tapping the name toggles the checkbox, which in turn fires the checked listener set
            // below.
            holder.childTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.mCheckBox.setChecked(!holder.mCheckBox.isChecked());
                }
            });
            // The listener is cleared before the state is set, so rebinding a recycled holder does
            // not fire the previous item's listener and change selectDatas.
            holder.mCheckBox.setOnCheckedChangeListener(null);
            // The box mirrors selectDatas, so ticks made in the search list show here when rows
            // are rebound.
            holder.mCheckBox.setChecked(selectDatas.contains(childItem));
            holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // This listener fires only on user-driven changes, because binding sets the
                    // state while no listener is attached.
                    if(isChecked){
                        selectDatas.add(childItem);
                    }else {
                        selectDatas.remove(childItem);
                    }

                }
            });
        }
    }

    static class GroupVH extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder {
        public TextView groupTitle;
        public ImageView iv_state;

        GroupVH(View itemView) {
            super(itemView);
            groupTitle =  itemView.findViewById(R.id.group_item_name);
            iv_state= itemView.findViewById(R.id.group_item_indicator);
        }

        /**
         * Rebinds the group row itself when it expands or collapses, using this holder's adapter
         * position.
         */
        @Override
        protected void onExpandStatusChanged(RecyclerView.Adapter relatedAdapter, boolean isExpanding) {
            //item itself change
            relatedAdapter.notifyItemChanged(getAdapterPosition());
        }
    }


    static class ChildVH extends RecyclerView.ViewHolder {
        public TextView childTitle;
        public CheckBox mCheckBox;

        ChildVH(View itemView) {
            super(itemView);
            childTitle = (TextView) itemView.findViewById(R.id.child_item_name);
            // The checkbox id comes from the com.lihang library's R class, not from the app's R.
            mCheckBox=itemView.findViewById(com.lihang.R.id.checkbox);
        }
    }
    /**
     * Group bean used by the expandable adapter. Every group reports itself expandable and serves
     * memberData as its children.
     */
    public class MyGroup implements BaseExpandableRecyclerViewAdapter.BaseGroupBean<MyChildBean> {
        private List<MyChildBean> memberData;
        private String id,name,sum;

        public MyGroup(List<MyChildBean> memberData, String name) {
            this.memberData = memberData;
            this.name = name;
        }

        public String getTitle() {
          return  name;
        }

        @Override
        public int getChildCount() {
            return memberData.size();
        }

        @Override
        public MyChildBean getChildAt(int childPosition) {
            return memberData.get(childPosition);
        }

        @Override
        public boolean isExpandable() {
            return true;
        }
    }

    /**
     * Serializable member bean. It overrides no equals, so contains and remove on selectDatas
     * match only the same instance.
     */
    public class MyChildBean implements Serializable {
        private String realname,id;
        MyChildBean(String realname){
            this.realname=realname;
        }
        public String getName(){
            return realname;
        }
    }
}
