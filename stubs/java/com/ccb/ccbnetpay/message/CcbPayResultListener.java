// Stand-in for the CCB "long pay" SDK (not served): the outcome of one payment.
package com.ccb.ccbnetpay.message;

import java.util.Map;

public abstract class CcbPayResultListener {
    public abstract void onSuccess(Map<String, String> result);

    public abstract void onFailed(String msg);
}
