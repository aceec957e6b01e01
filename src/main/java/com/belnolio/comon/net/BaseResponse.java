/*
 * Read-only response holder with a success flag, an error code and message, and a typed payload.
 * It has no setters or constructor arguments, so its fields can be filled only by reflection. It
 * is separate from the network module's BaseResponse that the request helpers take.
 */
package com.belnolio.comon.net;

/**
 * RxJava 接口的返回：{success, errCode, errMsg, data}
 */
public class BaseResponse<T> {
    private boolean success;
    private String errCode;
    private String errMsg;
    private T data;

    public boolean success() {
        return success;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public T getData() {
        return data;
    }
}
