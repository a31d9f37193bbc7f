// Stand-in for the JiGuang junion content SDK (not served): posts tasks to the thread a Dispatcher names.
package cn.jiguang.junion.dispatch;

import android.os.Handler;
import android.os.Looper;

import cn.jiguang.junion.common.executor.Dispatcher;

public class ThreadHub {
    public static final ThreadHub instance = new ThreadHub();

    private final Handler main = new Handler(Looper.getMainLooper());

    public void post(Dispatcher dispatcher, Runnable task) {
        main.post(task);
    }
}
