// Stand-in for the JiGuang junion content SDK (not served): runs tasks on the thread a Dispatcher names.
package cn.jiguang.junion.thread;

import android.os.Handler;
import android.os.Looper;

import cn.jiguang.junion.common.executor.Dispatcher;

public class ThreadHub {
    public static final ThreadHub executor = new ThreadHub();

    private final Handler main = new Handler(Looper.getMainLooper());

    public void execute(Dispatcher dispatcher, Runnable task) {
        main.post(task);
    }
}
