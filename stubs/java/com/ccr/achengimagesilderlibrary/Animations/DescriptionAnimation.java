// Replacement for the Acheng image slider library (not served): hides the slide description while paging, fades it in on arrival.
package com.ccr.achengimagesilderlibrary.Animations;

import android.view.View;

import com.ccr.achengimagesilderlibrary.SliderTypes.BaseSliderView;

public class DescriptionAnimation implements BaseAnimationInterface {
    private final boolean showDescription;

    public DescriptionAnimation(boolean showDescription) {
        this.showDescription = showDescription;
    }

    private static View description(View page) {
        return page == null ? null : page.findViewWithTag(BaseSliderView.DESCRIPTION_TAG);
    }

    @Override
    public void onPrepareCurrentItemLeaveScreen(View current) {
        View d = description(current);
        if (d != null) d.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPrepareNextItemShowInScreen(View next) {
        onPrepareCurrentItemLeaveScreen(next);
    }

    @Override
    public void onCurrentItemDisappeared(View view) {
    }

    @Override
    public void onNextItemAppear(View view) {
        View d = description(view);
        if (d == null) return;
        d.setVisibility(showDescription ? View.VISIBLE : View.GONE);
        if (showDescription) {
            d.setAlpha(0f);
            d.animate().alpha(1f).setDuration(300).start();
        }
    }
}
