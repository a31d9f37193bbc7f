// Replacement for GSYVideoPlayer (not served): a tap on the fullscreen lock button; lock is the new state.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
