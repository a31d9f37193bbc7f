// Stand-in for the Polyv live SDK (not served): no live service is reached, so the room's product list is empty:
// every product request answers with an empty page.
package com.easefun.polyv.livecommon.module.data;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.easefun.polyv.livecommon.module.config.PLVLiveChannelConfig;
import com.easefun.polyv.livescenes.model.commodity.saas.PolyvCommodityVO;

import java.util.ArrayList;

public class PLVLiveRoomDataManager implements IPLVLiveRoomDataManager {
    private final PLVLiveChannelConfig config;
    private final MutableLiveData<PLVStatefulData<PolyvCommodityVO>> commodityVO = new MutableLiveData<>();
    private int commodityRank = -1;

    public PLVLiveRoomDataManager(PLVLiveChannelConfig config) {
        this.config = config;
    }

    @Override
    public PLVLiveChannelConfig getConfig() {
        return config;
    }

    @Override
    public void requestProductList() {
        requestProductList(-1);
    }

    @Override
    public void requestProductList(int lastRank) {
        commodityRank = lastRank;
        commodityVO.postValue(PLVStatefulData.success(new PolyvCommodityVO(new PolyvCommodityVO.Data(0, new ArrayList<>()))));
    }

    @Override
    public int getCommodityRank() {
        return commodityRank;
    }

    @Override
    public LiveData<PLVStatefulData<PolyvCommodityVO>> getCommodityVO() {
        return commodityVO;
    }
}
