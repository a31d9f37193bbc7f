// Stand-in for the CCB "long pay" SDK (not served): a payment ready to start.
package com.ccb.ccbnetpay.platform;

public abstract class Platform {
    public enum PayStyle {
        APP_OR_H5_PAY
    }

    public abstract void pay();
}
