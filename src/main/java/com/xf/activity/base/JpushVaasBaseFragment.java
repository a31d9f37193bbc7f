package com.xf.activity.base;

import android.support.v4.app.Fragment;

/** Base of the community tab variant FindNewFragment: a support fragment (its push-statistics hooks are not in the code). */
public class JpushVaasBaseFragment extends Fragment {
}
