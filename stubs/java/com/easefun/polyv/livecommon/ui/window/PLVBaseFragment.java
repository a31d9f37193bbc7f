// Stand-in for the Polyv live SDK (not served): the base of the room's fragments; view is the fragment's root.
package com.easefun.polyv.livecommon.ui.window;

import android.support.v4.app.Fragment;
import android.view.View;

public class PLVBaseFragment extends Fragment {
    protected View view;

    public <T extends View> T findViewById(int id) {
        return view == null ? null : view.<T>findViewById(id);
    }
}
