// Stand-in for the Polyv live SDK (not served): the data of an open live room.
package com.easefun.polyv.livecommon.module.data;

import android.arch.lifecycle.LiveData;

import com.easefun.polyv.livecommon.module.config.PLVLiveChannelConfig;
import com.easefun.polyv.livescenes.model.commodity.saas.PolyvCommodityVO;

public interface IPLVLiveRoomDataManager {
    PLVLiveChannelConfig getConfig();

    /** Requests the first page of the room's products. */
    void requestProductList();

    /** Requests the products after rank lastRank. */
    void requestProductList(int lastRank);

    /** The rank the last product request started after; -1 for the first page. */
    int getCommodityRank();

    LiveData<PLVStatefulData<PolyvCommodityVO>> getCommodityVO();
}
