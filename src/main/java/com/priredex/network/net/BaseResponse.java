/*
 * Lets each server reply shape map its own fields onto a code, a message and data.
 */
package com.priredex.network.net;

/**
 * 服务器返回数据的基类。子类说明 code、message、data 各来自哪个字段。
 */
public abstract class BaseResponse<T> {

    public abstract T getResponseData();

    public abstract String getResponseCode();

    public abstract String getResponseMsg();

    /**
     * 请求成功：服务器返回 code "200"
     */
    public boolean isSucces() {
        // Only the exact string "200" counts as success. Comparing from the constant side means a
        // null code gives false instead of throwing.
        return "200".equals(getResponseCode());
    }
}
