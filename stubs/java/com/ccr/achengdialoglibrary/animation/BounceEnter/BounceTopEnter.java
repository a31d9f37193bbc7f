// Stand-in for the Acheng dialog library (not served): the content drops in from above and settles with a bounce.
package com.ccr.achengdialoglibrary.animation.BounceEnter;

import android.animation.ObjectAnimator;
import android.view.View;

import com.ccr.achengdialoglibrary.animation.Base.BaseAnimatorSet;

public class BounceTopEnter extends BaseAnimatorSet {
    @Override
    public void setAnimation(View view) {
        float from = -250 * view.getResources().getDisplayMetrics().density;
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0, 1, 1, 1),
                ObjectAnimator.ofFloat(view, "translationY", from, 30, -10, 0));
    }
}
