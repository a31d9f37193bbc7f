// Stand-in for the Polyv live SDK (not served): a result delivered through LiveData, with its success state.
package com.easefun.polyv.livecommon.module.data;

public class PLVStatefulData<T> {
    private final boolean success;
    private final T data;

    private PLVStatefulData(boolean success, T data) {
        this.success = success;
        this.data = data;
    }

    public static <T> PLVStatefulData<T> success(T data) {
        return new PLVStatefulData<>(true, data);
    }

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }
}
