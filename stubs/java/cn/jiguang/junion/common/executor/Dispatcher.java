// Stand-in for the JiGuang junion content SDK (not served): the thread a task is sent to.
package cn.jiguang.junion.common.executor;

public enum Dispatcher {
    MAIN
}
