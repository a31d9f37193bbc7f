// Replacement for the Acheng three-level picker library (not served): a one-column option picker dialog.
package com.ccr.threelinkkagelibrary.view;

import android.app.Activity;
import android.widget.NumberPicker;

import java.util.ArrayList;

public class OptionsPickerView<T> extends BasePickerView {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private NumberPicker mPicker;
    private OnOptionsSelectListener mListener;
    private int mCount;

    public OptionsPickerView(Activity activity) {
        super(activity);
    }

    public void setPicker(ArrayList<T> options) {
        mCount = options.size();
        String[] values = new String[mCount];
        for (int i = 0; i < values.length; i++) values[i] = String.valueOf(options.get(i));
        if (mPicker == null) mPicker = addColumn(values);
        else setValues(mPicker, values);
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSubmit() {
        if (mListener != null && mCount > 0) {
            mListener.onOptionsSelect(mPicker.getValue(), 0, 0);
        }
    }
}
