package com.common.android.library_common.http.bean;

/**
 * Every reply of the server: {"errorCode":0,"errorDesc":"","data":...}; errorCode 0 is success.
 */
public class HttpResult<T> {
    private int errorCode;
    private String errorDesc;
    private T data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public T getData() {
        return data;
    }
}
