// Stand-in for the Acheng switch button library (not served): an on/off Switch whose listener gets this button.
package com.ccr.switchbuttonlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

public class ASwitchButton extends Switch {
    public interface OnCheckedChangeListener {
        void onCheckedChanged(ASwitchButton aSwitchButton, boolean isChecked);
    }

    public ASwitchButton(Context context) {
        this(context, null);
    }

    public ASwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Called whenever the checked state changes, by a tap or by setChecked. */
    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener == null ? null : new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onCheckedChanged(ASwitchButton.this, isChecked);
            }
        });
    }
}
