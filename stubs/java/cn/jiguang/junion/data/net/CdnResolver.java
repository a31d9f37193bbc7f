// Stand-in for the JiGuang junion content SDK (not served): host and CDN address of a play URL. No CDN map is
// loaded, so no CDN address is known.
package cn.jiguang.junion.data.net;

import android.content.Context;
import android.net.Uri;

public class CdnResolver {
    private static final CdnResolver INSTANCE = new CdnResolver();

    public static CdnResolver getInstance(Context context) {
        return INSTANCE;
    }

    public String getHost(String url) {
        return url == null ? null : Uri.parse(url).getHost();
    }

    public String getCdnIp(String host) {
        return null;
    }
}
