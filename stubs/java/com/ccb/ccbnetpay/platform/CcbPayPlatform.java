// Stand-in for the CCB "long pay" SDK (not served): no bank app or payment service is reached, so every payment
// ends unpaid: pay() reports onFailed and never onSuccess.
package com.ccb.ccbnetpay.platform;

import android.app.Activity;

import com.ccb.ccbnetpay.message.CcbPayResultListener;

public class CcbPayPlatform extends Platform {
    /** The message every payment fails with. */
    public static final String MSG_UNAVAILABLE = "建行龙支付不可用，支付未完成";

    private final Builder builder;

    private CcbPayPlatform(Builder builder) {
        this.builder = builder;
    }

    @Override
    public void pay() {
        if (builder.listener != null) {
            builder.listener.onFailed(MSG_UNAVAILABLE);
        }
    }

    public static class Builder {
        private Activity activity;
        private CcbPayResultListener listener;
        private String params;
        private PayStyle payStyle = PayStyle.APP_OR_H5_PAY;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setListener(CcbPayResultListener listener) {
            this.listener = listener;
            return this;
        }

        /** The order string from the server. */
        public Builder setParams(String params) {
            this.params = params;
            return this;
        }

        public Builder setPayStyle(PayStyle payStyle) {
            this.payStyle = payStyle;
            return this;
        }

        public Platform build() {
            return new CcbPayPlatform(this);
        }
    }
}
