// Replacement for the Acheng three-level picker library (not served): a linked province/city/area picker dialog fed by a JSON text
// of the form [{"name":province,"city":[{"name":city,"area":[area,...]}]}].
package com.ccr.threelinkkagelibrary.view;

import android.app.Activity;
import android.widget.NumberPicker;

import com.ccr.threelinkkagelibrary.listener.OnSimpleCitySelectListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityPickerView extends BasePickerView {
    private final JSONArray mProvinces;
    private final NumberPicker mProvince, mCity, mArea;
    private OnSimpleCitySelectListener mListener;

    public CityPickerView(Activity activity, String type, String json) {
        super(activity);
        JSONArray provinces;
        try {
            provinces = new JSONArray(json);
        } catch (JSONException | NullPointerException e) {
            provinces = new JSONArray();
        }
        mProvinces = provinces;
        mProvince = addColumn(names(mProvinces));
        mCity = addColumn(new String[0]);
        mArea = addColumn(new String[0]);
        mProvince.setOnValueChangedListener((p, o, n) -> {
            mCity.setValue(0);
            fill();
        });
        mCity.setOnValueChangedListener((p, o, n) -> fill());
        fill();
    }

    private static String[] names(JSONArray array) {
        String[] names = new String[array == null ? 0 : array.length()];
        for (int i = 0; i < names.length; i++) {
            JSONObject o = array.optJSONObject(i);
            names[i] = o != null ? o.optString("name") : array.optString(i);
        }
        return names;
    }

    private JSONArray cities() {
        JSONObject p = mProvinces.optJSONObject(mProvince.getValue());
        return p == null ? null : p.optJSONArray("city");
    }

    private JSONArray areas() {
        JSONArray cities = cities();
        JSONObject c = cities == null ? null : cities.optJSONObject(mCity.getValue());
        return c == null ? null : c.optJSONArray("area");
    }

    private void fill() {
        setValues(mCity, names(cities()));
        setValues(mArea, names(areas()));
    }

    private static String value(NumberPicker picker) {
        String[] values = picker.getDisplayedValues();
        return values == null ? "" : values[picker.getValue()];
    }

    public void setOnCitySelectListener(OnSimpleCitySelectListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSubmit() {
        if (mListener != null && mProvinces.length() > 0) {
            mListener.onCitySelect(value(mProvince), value(mCity), value(mArea));
        }
    }
}
