// Stand-in for the Polyv live SDK (not served): one page of a live room's products and their total count.
package com.easefun.polyv.livescenes.model.commodity.saas;

import com.plv.socket.event.commodity.PLVProductContentBean;

import java.util.List;

public class PolyvCommodityVO {
    private final Data data;

    public PolyvCommodityVO(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private final int total;
        private final List<PLVProductContentBean> content;

        public Data(int total, List<PLVProductContentBean> content) {
            this.total = total;
            this.content = content;
        }

        public int getTotal() {
            return total;
        }

        public List<PLVProductContentBean> getContent() {
            return content;
        }
    }
}
