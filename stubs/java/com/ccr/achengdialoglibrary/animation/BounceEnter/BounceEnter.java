// Stand-in for the Acheng dialog library (not served): the content fades in while scaling up with a small overshoot.
package com.ccr.achengdialoglibrary.animation.BounceEnter;

import android.animation.ObjectAnimator;
import android.view.View;

import com.ccr.achengdialoglibrary.animation.Base.BaseAnimatorSet;

public class BounceEnter extends BaseAnimatorSet {
    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0, 1, 1, 1),
                ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1.05f, 0.95f, 1),
                ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1.05f, 0.95f, 1));
    }
}
