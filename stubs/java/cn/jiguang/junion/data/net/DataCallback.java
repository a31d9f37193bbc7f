// Stand-in for the JiGuang junion content SDK (not served): the answer of a content-service request.
package cn.jiguang.junion.data.net;

public interface DataCallback<T> {
    void onSuccess(T data);

    void onError(int code, String msg, String message);
}
