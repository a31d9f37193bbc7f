// Stand-in for the RongCloud IM SDK (not served): runtime permission check.
package io.rong.imkit.utilities;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public class PermissionCheckUtil {
    /** True when every permission is granted. */
    public static boolean checkPermissions(Context context, String[] permissions) {
        for (String p : permissions) {
            if (context.checkPermission(p, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
