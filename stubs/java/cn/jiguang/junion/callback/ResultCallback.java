// Stand-in for the JiGuang junion content SDK (not served): a single asynchronous result.
package cn.jiguang.junion.callback;

public interface ResultCallback<T> {
    void onResult(T result);
}
