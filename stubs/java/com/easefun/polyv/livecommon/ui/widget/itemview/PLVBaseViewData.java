// Stand-in for the Polyv live SDK (not served): one list item: its data and its view type.
package com.easefun.polyv.livecommon.ui.widget.itemview;

public class PLVBaseViewData {
    private final Object data;
    private final int itemType;

    public PLVBaseViewData(Object data, int itemType) {
        this.data = data;
        this.itemType = itemType;
    }

    public Object getData() {
        return data;
    }

    public int getItemType() {
        return itemType;
    }
}
