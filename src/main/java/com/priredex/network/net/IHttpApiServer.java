package com.priredex.network.net;

/**
 * 接口服务基类：持有 HttpManager 生成的 Retrofit 接口 mService，子类把它的方法包装给调用方
 */
public abstract class IHttpApiServer<T extends IHttpApi> {
    protected T mService;

    void setService(T service) {
        mService = service;
    }
}
