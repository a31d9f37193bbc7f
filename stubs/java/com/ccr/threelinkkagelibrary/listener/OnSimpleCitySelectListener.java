// Replacement for the Acheng three-level picker library (not served): the city picker's result.
package com.ccr.threelinkkagelibrary.listener;

public abstract class OnSimpleCitySelectListener {
    public void onCitySelect(String province, String city, String area) {
    }

    public void onCitySelect(String str) {
    }
}
