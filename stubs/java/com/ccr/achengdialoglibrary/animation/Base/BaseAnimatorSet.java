// Stand-in for the Acheng dialog library (not served): an animation that a dialog plays on its content view.
package com.ccr.achengdialoglibrary.animation.Base;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseAnimatorSet {
    protected long duration = 500;
    protected AnimatorSet animatorSet = new AnimatorSet();

    /** Puts this animation's animators for the view into animatorSet. */
    public abstract void setAnimation(View view);

    /** Plays the animation on the view; listener (may be null) hears its end. */
    public void playOn(View view, Animator.AnimatorListener listener) {
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(duration);
        if (listener != null) animatorSet.addListener(listener);
        animatorSet.start();
    }
}
