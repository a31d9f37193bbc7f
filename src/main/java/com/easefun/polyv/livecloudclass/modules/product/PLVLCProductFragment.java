/*
 * Shows a live room's product list with page-by-page loading, and turns a buy click into a launch
 * of a host app screen. The live room data manager is the data source. initView asks it for the
 * first page, and the footer and adapter ask for later pages by last rank. observeCommodityVO
 * sends each successful result to setCommodityVO, which replaces the list, or to addCommodityVO,
 * which appends to it. Both then refresh the empty view, the load-more switch and the total count.
 * init must run before the view is created, because initView uses the manager at once.
 */
package com.easefun.polyv.livecloudclass.modules.product;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easefun.polyv.livecloudclass.R;
import com.easefun.polyv.livecommon.module.data.IPLVLiveRoomDataManager;
import com.easefun.polyv.livecommon.module.data.PLVStatefulData;
import com.easefun.polyv.livecommon.ui.widget.PLVMessageRecyclerView;
import com.easefun.polyv.livecommon.ui.widget.itemview.PLVBaseViewData;
import com.easefun.polyv.livecommon.ui.window.PLVBaseFragment;
import com.easefun.polyv.liveecommerce.modules.commodity.PLVECCommodityAdapter;
import com.easefun.polyv.liveecommerce.modules.commodity.PLVECCommodityDetailActivity;
import com.easefun.polyv.liveecommerce.modules.commodity.PLVECCommodityPushLayout;
import com.easefun.polyv.livescenes.model.commodity.saas.PolyvCommodityVO;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.plv.socket.event.commodity.PLVProductContentBean;
import com.plv.thirdpart.blankj.utilcode.util.ConvertUtils;
import com.plv.thirdpart.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.footer.ClassicFooter;

public class PLVLCProductFragment extends PLVBaseFragment {
    /**
     * Set by init. onCreateView and onActivityCreated both dereference it, so it must be non-null
     * before the fragment's view is built.
     */
    protected IPLVLiveRoomDataManager liveRoomDataManager;

    private ViewGroup emptyCommodityLy;
    private TextView commodityCountTv;
    private SmoothRefreshLayout smoothRefreshLy;
    private RecyclerView commodityRv;
    private PLVECCommodityPushLayout commodityPushLayout;
    private PLVECCommodityAdapter commodityAdapter;

    /**
     * Becomes true when a page brings fewer than 20 items, and false when the list is reset with
     * null.
     */
    private boolean isNoMoreData;
    private String lastJumpBuyCommodityLink;
    /**
     * The last page given to setCommodityVO. Null means no data has arrived yet, which keeps the
     * empty placeholder hidden. addCommodityVO does not change it.
     */
    private PolyvCommodityVO commodityVO;
    /**
     * Total product count reported with each page. A value of -1 means unknown and blanks the
     * count text.
     */
    private int totalCommodity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView runs inside this method, so the views and the first product request exist
        // before onActivityCreated starts observing.
        view = inflater.inflate(R.layout.plv_horizontal_product_layout, null);
        initView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // LiveData holds its last value, so a reply to the request made in initView is still
        // delivered once this observer becomes active.
        observeCommodityVO();
    }

    public void init(IPLVLiveRoomDataManager liveRoomDataManager) {
        this.liveRoomDataManager = liveRoomDataManager;
    }

    /**
     * 处理commodityVO事件
     *
     * @param commodityVO 数据
     * @param isUpdate    更新或更多
     */
    protected void acceptCommodityVO(PolyvCommodityVO commodityVO, boolean isUpdate) {
        // True appends a further page to the list; false replaces the whole list.
        if (isUpdate) {
            addCommodityVO(commodityVO);
        } else {
            setCommodityVO(commodityVO);
        }
    }

    /**
     * 初始化布局
     */
    private void initView() {
        ((RelativeLayout) findViewById(com.easefun.polyv.livecommon.R.id.parent_ly)).setBackgroundColor(Color.parseColor("#141518"));
        emptyCommodityLy = findViewById(R.id.empty_commodity_ly);
        commodityCountTv = findViewById(R.id.commodity_count_tv);
        smoothRefreshLy = findViewById(R.id.smooth_refresh_ly);
        commodityRv = findViewById(R.id.commodity_rv);
        commodityPushLayout = findViewById(com.easefun.polyv.liveecommerce.R.id.commodity_push_ly);

        // Resets to the no-data state before the adapter exists. The count text is cleared,
        // totalCommodity becomes -1 and load-more is enabled; the list itself is not touched yet.
        setCommodityVO(null);
        // Requests the first page with no rank. The reply comes back through the LiveData observed
        // in observeCommodityVO.
        liveRoomDataManager.requestProductList();

        showCommodityLayout(new PLVECCommodityAdapter.OnViewActionListener() {
            @Override
            public void onBuyCommodityClick(View itemView, PLVProductContentBean data) {
                acceptBuyCommodityClick(data);
            }

            @Override
            public void onLoadMoreData(int lastRank) {
                // lastRank is the adapter's last existing rank. The observer appends the reply
                // whenever the manager's rank is above -1.
                liveRoomDataManager.requestProductList(lastRank);

            }
        });


    }

    /**
     * Builds the footer, refresh listener, layout manager, spacing and a fresh adapter, and
     * forwards buy clicks and load-more requests to listener. setCommodityVO and addCommodityVO
     * only update the list after this has created the adapter. On the call from initView,
     * commodityVO is still null, so the list starts empty and the placeholder hidden.
     */
    public void showCommodityLayout(final PLVECCommodityAdapter.OnViewActionListener listener) {
        System.out.println(
                "*********" + commodityVO
        );
        List<PLVBaseViewData> dataList = toViewDataList(commodityVO);
        final View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        };

        View commodityVIew = view;
        commodityVIew.findViewById(R.id.close_iv).setOnClickListener(closeListener);

        ClassicFooter footer = new ClassicFooter(commodityVIew.getContext());
        footer.setTitleTextColor(Color.parseColor("#B2B2B2"));
        smoothRefreshLy.setFooterView(footer);
        smoothRefreshLy.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
            }

            @Override
            public void onLoadingMore() {
                System.out.println(
                        "***"
                );
                if (listener != null) {
                    // Asks for the page after the adapter's last rank. commodityAdapter is
                    // assigned further down in this method, before a user can scroll to the
                    // footer.
                    listener.onLoadMoreData(commodityAdapter.getLastExistedRank());
                }
            }
        });
        // Pull-to-refresh is off, so only the bottom footer's load-more is used. The minimum
        // loading time of 50 and the zero close duration keep the footer brief.
        smoothRefreshLy.setDisableRefresh(true);
        smoothRefreshLy.setEnableOverScroll(false);
        smoothRefreshLy.setLoadingMinTime(50);
        smoothRefreshLy.setDurationToCloseFooter(0);
        smoothRefreshLy.setEnableCompatSyncScroll(false);
        // Load-more stays allowed even when the items don't fill the screen. A short page can
        // therefore still trigger a request unless updateNoMoreDataStatus turns load-more off.
        smoothRefreshLy.setDisableLoadMoreWhenContentNotFull(false);

        // Looked up again by the e-commerce module's id, which replaces the reference taken in
        // initView.
        commodityRv = commodityVIew.findViewById(com.easefun.polyv.liveecommerce.R.id.commodity_rv);
        commodityRv.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(commodityRv.getContext(), LinearLayoutManager.VERTICAL, false);

        commodityRv.setLayoutManager(layoutManager);
        // Puts 20 dp of spacing between items, converted to pixels for the device's density.
        commodityRv.addItemDecoration(new PLVMessageRecyclerView.SpacesItemDecoration(ConvertUtils.dp2px(20), 0));
        commodityAdapter = new PLVECCommodityAdapter();
        commodityAdapter.setOnViewActionListener(new PLVECCommodityAdapter.OnViewActionListener() {
            @Override
            public void onBuyCommodityClick(View itemView, PLVProductContentBean data) {
                if (listener != null) {
                    listener.onBuyCommodityClick(itemView, data);
                }
            }

            @Override
            public void onLoadMoreData(int lastRank) {
                if (listener != null) {
                    listener.onLoadMoreData(lastRank);
                }
            }
        });
        commodityAdapter.setDataList(dataList);
        commodityRv.setAdapter(commodityAdapter);
        System.out.println( " --- "+commodityAdapter.getItemCount());

        // An empty adapter shows the placeholder only once a page has actually arrived. While
        // commodityVO is null, the placeholder stays hidden.
        if (commodityAdapter.getItemCount() == 0) {
            emptyCommodityLy.setVisibility(commodityVO == null ? View.GONE : View.VISIBLE);
        }
        updateNoMoreDataStatus(dataList);
        updateCountMessageView();


    }

    /**
     * 设置商品信息
     *
     * @param commodityVO 商品信息
     */
    public void setCommodityVO(PolyvCommodityVO commodityVO) {
        System.out.println(
                "  ----------- setCommodityVO"

        );
        this.commodityVO = commodityVO;
        List<PLVBaseViewData> dataList = toViewDataList(commodityVO);

        // A null value resets paging. totalCommodity of -1 blanks the count text, and
        // updateNoMoreDataStatus re-enables load-more below.
        if (commodityVO == null) {
            isNoMoreData = false;
            totalCommodity = -1;
        }

        // If the VO is non-null but has no data, the previous total is kept.
        if (commodityVO != null && commodityVO.getData() != null) {
            totalCommodity = commodityVO.getData().getTotal();
        }

        // While the adapter is null, only the counters and footer change. After it exists, the
        // list is replaced and redrawn in full.
        if (commodityAdapter != null) {
            commodityAdapter.setDataList(dataList);
            commodityAdapter.notifyDataSetChanged();
        }
        if (emptyCommodityLy != null) {
            // For example, a page with 0 items shows the placeholder and a page with 3 hides it. A
            // null reset with 0 items also hides it.
            if (commodityAdapter != null && commodityAdapter.getItemCount() == 0) {
                emptyCommodityLy.setVisibility(commodityVO == null ? View.GONE : View.VISIBLE);
            } else if (commodityAdapter != null) {
                emptyCommodityLy.setVisibility(View.GONE);
            }
        }
        updateNoMoreDataStatus(dataList);
        updateCountMessageView();
    }

    /**
     * Wraps each product of the page's content as a view item of type 0. A null VO, null data or
     * null content all give an empty list, never null, so callers can take size() directly.
     */
    private List<PLVBaseViewData> toViewDataList(PolyvCommodityVO commodityVO) {
        System.out.println(
                "--------- toViewDataList"
        );

        List<PLVBaseViewData> baseViewDataList = new ArrayList<>();

        if (commodityVO != null && commodityVO.getData() != null) {
            List<PLVProductContentBean> commodityVOList = commodityVO.getData().getContent();

            if (commodityVOList != null) {
                for (PLVProductContentBean voBean : commodityVOList) {
                    baseViewDataList.add(new PLVBaseViewData(voBean, 0));
                }
            }
        }

        return baseViewDataList;
    }

    /**
     * 更新没有更多数据的状态
     *
     * @param dataList
     */
    private void updateNoMoreDataStatus(List<PLVBaseViewData> dataList) {
        System.out.println(
                "--------- updateNoMoreDataStatus"
        );

        // A page shorter than 20 items is taken as the last one: 20 items keep load-more on, and 7
        // turn it off. The check reads the field set by the last setCommodityVO, so appended pages
        // are judged only while that field is non-null. refreshComplete closes any pending footer
        // in both branches.
        if (commodityVO != null && dataList.size() < 20) {
            isNoMoreData = true;
            if (smoothRefreshLy != null) {
                smoothRefreshLy.refreshComplete();
                smoothRefreshLy.setDisableLoadMore(true);
            }
        } else {
            if (smoothRefreshLy != null) {
                smoothRefreshLy.refreshComplete();
                smoothRefreshLy.setDisableLoadMore(false);
                smoothRefreshLy.setEnableAutoLoadMore(true);
            }
        }
    }

    /**
     * 更新商品数量提示
     */
    private void updateCountMessageView() {
        System.out.println(
                "--------- updateCountMessageView"
        );

        if (commodityCountTv != null) {
            if (totalCommodity > -1) {
                SpannableStringBuilder ssb = new SpannableStringBuilder("共" + totalCommodity + "件商品");
                // Colours only the number. For a total of 12 the text is 共12件商品, and the span
                // covers indices 1 to 3, which are exactly the two digits.
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA611")), 1, ("" + totalCommodity).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                commodityCountTv.setText(ssb);
            } else {
                commodityCountTv.setText("");
            }
        }
    }

    /**
     * 额外添加commodityVO
     *
     * @param commodityVO
     */
    public void addCommodityVO(final PolyvCommodityVO commodityVO) {
        System.out.println(
                "--------------  addCommodityVO"
        );

        // A null page only closes the loading footer. The list, total and load-more state stay as
        // they were.
        if (commodityVO == null) {
            if (smoothRefreshLy != null) {
                smoothRefreshLy.refreshComplete();
            }
            return;
        }

        List<PLVBaseViewData> dataList = toViewDataList(commodityVO);

        // Each appended page carries its own total, which replaces the shown count.
        if (commodityVO.getData() != null) {
            totalCommodity = commodityVO.getData().getTotal();
        }



        if (commodityAdapter != null) {
            // Appends after the existing items. Before showCommodityLayout has created the
            // adapter, the page is dropped here.
            commodityAdapter.addDataList(dataList);
        }

        updateNoMoreDataStatus(dataList);
        updateCountMessageView();


    }

    private void observeCommodityVO() {
        liveRoomDataManager.getCommodityVO().observe(this, new Observer<PLVStatefulData<PolyvCommodityVO>>() {
            @Override
            public void onChanged(PLVStatefulData<PolyvCommodityVO> commodityVOPLVStatefulData) {
                if (commodityVOPLVStatefulData != null && commodityVOPLVStatefulData.isSuccess()) {
                    // The manager's rank decides between replacing and appending. A rank of -1 or
                    // below marks a first-page reply; anything higher is a follow-up page. Null or
                    // unsuccessful results are ignored.
                    if (liveRoomDataManager.getCommodityRank() <=-1) {
                        acceptCommodityVO(commodityVOPLVStatefulData.getData(), false);
                    } else {
                        acceptCommodityVO(commodityVOPLVStatefulData.getData(), true);
                    }
                }
            }
        });
    }

    /*************************** 商品：事件处理  ***************************/

    String commodityType;
    /**
     * These three fields hold the values from the most recent buy click, and each new click
     * overwrites them.
     */
    String commodityId ;
    String liveId ;

    /**
     * 接受 用户点击购买 事件
     *
     * @param voBean
     */
    private void acceptBuyCommodityClick(PLVProductContentBean voBean) {
        // Normal-link products use their link and others use the mobile app link. Either way, the
        // string is parsed below as a JSON object rather than opened as an address.
        String link;
        if (voBean.isNormalLink()) {
            link = voBean.getLink();
        } else {
            link = voBean.getMobileAppLink();
        }

        System.out.println(
                " link----  "+ link
        );
        // A null or empty link shows a toast and returns before any parsing.
        if (TextUtils.isEmpty(link)) {
            ToastUtils.showShort(com.easefun.polyv.liveecommerce.R.string.plv_commodity_toast_empty_link);
            return ;
        }
        JsonParser parser = new JsonParser();
        // A failure from here on lands in the catch and shows a single error toast, and no
        // activity starts. Causes include text that isn't a JSON object, a missing commodity_type
        // or commodity_id field, a missing config, or a class Class.forName can't find.
        try {
            JsonObject object = parser.parse(link).getAsJsonObject();
// 获取 "commodity_type" 字段的值
             commodityType = object.get("commodity_type").getAsString();
// 获取 "commodity_id" 字段的值
             commodityId = object.get("commodity_id").getAsString();
            liveId= liveRoomDataManager.getConfig().getLiveId();
            System.out.println(
                    " liveId --城里的月光-------  "+liveId
            );
            System.out.println(
                    " commodityId ---------  "+commodityId
            );
            // 在此处进行商品类型判断
            Class<?> vipOpenActivity = Class.forName("com.xf.activity.ui.vip.VipOpenActivity");

            // All six classes are resolved before the switch. If any one of them can't be loaded,
            // every commodity type fails, not just the type that needs it.
            Class<?> courseDetailActivity = Class.forName("com.xf.activity.ui.main.CourseDetailActivity");
            Class<?> verticalVideoActivity = Class.forName("com.xf.activity.ui.verticalvideo.VerticalVideoActivity");
            Class<?> audioDetailActivity = Class.forName("com.xf.activity.ui.main.AudioDetailActivity");
            Class<?> activeDetailActivity = Class.forName("com.xf.activity.ui.find.FActiveNewDetailActivity");
            Class<?> TrainingCampLiveDescDetailActivity = Class.forName("com.xf.activity.ui.live.TrainingCampLiveDescDetailActivity");

            // Types 1 to 4 open detail screens, passing commodityId under cid or id. Types 5 to 8
            // open the same VIP screen. Type 9 opens the training camp screen.
            switch (commodityType) {

                case "1":

                        // 商品类型1为课程列表查看详情
                        Intent intent = new Intent(getContext(), courseDetailActivity);
                        intent.putExtra("cid",commodityId);
                        intent.putExtra("liveId",liveId);
                        startActivity(intent);

                    break;
                case "2":
                        // 商品类型2为视频列表查看详情
                        Intent intent2 = new Intent(getContext(), verticalVideoActivity);
                        intent2.putExtra("cid",commodityId);
                        intent2.putExtra("liveId",liveId);
                        startActivity(intent2);

                    break;
                case "3":
                        // 商品类型3为音频列表查看详情
                        Intent intent3 = new Intent(getContext(), audioDetailActivity);
                        intent3.putExtra("id",commodityId);
                        intent3.putExtra("liveId",liveId);

                        startActivity(intent3);


                    break;
                case "4":
                         // 商品类型4为活动列表查看详情
                        Intent intent4 = new Intent(getContext(), activeDetailActivity);
                        intent4.putExtra("id",commodityId);
                        intent4.putExtra("liveId",liveId);
                        startActivity(intent4);

                    break;
                case "5":
                        // Types 5 to 8 differ only in the position extra, which is the type minus
                        // 5; for example, type 7 sends position 2.
                        Intent intent5 = new Intent(getContext(), vipOpenActivity);
                        intent5.putExtra("position",0);
                        intent5.putExtra("cid",commodityId);
                        intent5.putExtra("liveId",liveId);
                        startActivity(intent5);

                    break;
                case "6":
                        Intent intent6 = new Intent(getContext(), vipOpenActivity);
                        intent6.putExtra("position",1);
                        intent6.putExtra("cid",commodityId);
                        intent6.putExtra("liveId",liveId);
                        startActivity(intent6);
                    break;
                case "7":
                        Intent intent7 = new Intent(getContext(), vipOpenActivity);
                        intent7.putExtra("position",2);
                        intent7.putExtra("cid",commodityId);
                        intent7.putExtra("liveId",liveId);
                        startActivity(intent7);
                    break;
                case "8":
                        Intent intent8 = new Intent(getContext(), vipOpenActivity);
                        intent8.putExtra("position",3);
                        intent8.putExtra("cid",commodityId);
                        intent8.putExtra("liveId",liveId);
                        startActivity(intent8);
                    break;
                case "9":
                        Intent intent9 = new Intent(getContext(), TrainingCampLiveDescDetailActivity);
                        intent9.putExtra("cid",liveId);
                        intent9.putExtra("liveId",commodityId);

                        startActivity(intent9);
                    break;
                // An unrecognised type does nothing and shows no toast.
                default:
                    break;

            }

        } catch (Exception e) {
            ToastUtils.showLong("商品链接有误");
        }
    }

    /**
     * 跳转购买商品
     */
    public void jumpBuyCommodity() {
        // Returns without doing anything while the stored link is null or empty. Otherwise it
        // opens the commodity detail activity with that link.
        if (TextUtils.isEmpty(lastJumpBuyCommodityLink)) {
            return;
        }
        PLVECCommodityDetailActivity.start(getContext(), lastJumpBuyCommodityLink);
    }


}
