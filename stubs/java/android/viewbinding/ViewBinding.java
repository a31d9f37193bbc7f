// Stand-in for androidx/android viewbinding's ViewBinding (artifact not served), which data binding 9.5.0's ViewDataBinding implements.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
