// Stand-in for the Acheng dialog library (not served): the content slides down and fades out.
package com.ccr.achengdialoglibrary.animation.SlideExit;

import android.animation.ObjectAnimator;
import android.view.View;

import com.ccr.achengdialoglibrary.animation.Base.BaseAnimatorSet;

public class SlideBottomExit extends BaseAnimatorSet {
    @Override
    public void setAnimation(View view) {
        float to = 250 * view.getResources().getDisplayMetrics().density;
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "translationY", 0, to),
                ObjectAnimator.ofFloat(view, "alpha", 1, 0));
    }
}
