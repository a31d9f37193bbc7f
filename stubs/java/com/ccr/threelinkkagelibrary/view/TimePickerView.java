// Replacement for the Acheng three-level picker library (not served): a date/time picker dialog of year, month, day (and hour, minute) columns.
package com.ccr.threelinkkagelibrary.view;

import android.app.Activity;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    public enum Type {ALL, YEAR_MONTH_DAY, YEAR_MONTH}

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final NumberPicker mYear, mMonth, mDay, mHour, mMinute;
    private int mStartYear = 1990;
    private OnTimeSelectListener mListener;

    public TimePickerView(Activity activity, Type type) {
        super(activity);
        mYear = addColumn(new String[0]);
        mMonth = number(1, 12, "月");
        mDay = type == Type.YEAR_MONTH ? null : number(1, 31, "日");
        mHour = type == Type.ALL ? number(0, 23, "时") : null;
        mMinute = type == Type.ALL ? number(0, 59, "分") : null;
        setRange(mStartYear, 2100);
        if (mDay != null) {
            NumberPicker.OnValueChangeListener fixDays = (p, o, n) -> fixDays();
            mYear.setOnValueChangedListener(fixDays);
            mMonth.setOnValueChangedListener(fixDays);
        }
        setTime(new Date());
    }

    private NumberPicker number(int min, int max, String unit) {
        NumberPicker picker = addColumn(new String[0]);
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setFormatter(v -> (v < 10 ? "0" : "") + v + unit);
        return picker;
    }

    private void fixDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mStartYear + mYear.getValue(), mMonth.getValue() - 1, 1);
        mDay.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void setRange(int startYear, int endYear) {
        int current = mStartYear + mYear.getValue();
        mStartYear = startYear;
        String[] years = new String[Math.max(1, endYear - startYear + 1)];
        for (int i = 0; i < years.length; i++) years[i] = (startYear + i) + "年";
        setValues(mYear, years);
        mYear.setValue(Math.max(0, Math.min(years.length - 1, current - startYear)));
    }

    public void setTime(Date date) {
        Calendar c = Calendar.getInstance();
        if (date != null) c.setTime(date);
        mYear.setValue(Math.max(0, Math.min(mYear.getMaxValue(), c.get(Calendar.YEAR) - mStartYear)));
        mMonth.setValue(c.get(Calendar.MONTH) + 1);
        if (mDay != null) {
            fixDays();
            mDay.setValue(c.get(Calendar.DAY_OF_MONTH));
        }
        if (mHour != null) mHour.setValue(c.get(Calendar.HOUR_OF_DAY));
        if (mMinute != null) mMinute.setValue(c.get(Calendar.MINUTE));
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSubmit() {
        if (mListener == null) return;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mStartYear + mYear.getValue(), mMonth.getValue() - 1, mDay == null ? 1 : mDay.getValue(),
                mHour == null ? 0 : mHour.getValue(), mMinute == null ? 0 : mMinute.getValue());
        mListener.onTimeSelect(c.getTime());
    }
}
