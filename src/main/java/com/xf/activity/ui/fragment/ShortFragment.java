package com.xf.activity.ui.fragment;

import android.support.v4.app.Fragment;

/** First tab of FindNewFragment; its content is not in the code, so the tab is an empty page. */
public class ShortFragment extends Fragment {
}
