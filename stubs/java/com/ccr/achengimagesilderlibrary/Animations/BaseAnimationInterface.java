// Replacement for the Acheng image slider library (not served): hooks run on the page views as slides change.
package com.ccr.achengimagesilderlibrary.Animations;

import android.view.View;

public interface BaseAnimationInterface {
    void onPrepareCurrentItemLeaveScreen(View current);

    void onPrepareNextItemShowInScreen(View next);

    void onCurrentItemDisappeared(View view);

    void onNextItemAppear(View view);
}
