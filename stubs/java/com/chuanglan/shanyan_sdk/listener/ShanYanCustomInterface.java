// Stand-in for the ShanYan one-key login SDK (not served): a tap on a view the app adds to the auth page.
package com.chuanglan.shanyan_sdk.listener;

import android.content.Context;
import android.view.View;

public interface ShanYanCustomInterface {
    void onClick(Context context, View view);
}
