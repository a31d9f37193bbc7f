// Stand-in for the Polyv live SDK (not served): one product of a live room. A normal link serves every platform;
// otherwise the app uses the mobile app link.
package com.plv.socket.event.commodity;

public class PLVProductContentBean {
    private String name;
    private String price;
    private int rank;
    private boolean normalLink;
    private String link;
    private String mobileAppLink;

    public String getName() { return name; }
    public String getPrice() { return price; }
    public int getRank() { return rank; }
    public boolean isNormalLink() { return normalLink; }
    public String getLink() { return link; }
    public String getMobileAppLink() { return mobileAppLink; }
}
