package com.priredex.network.net;

/**
 * RxJava 接口定义（Retrofit 接口）的标记
 */
public interface IHttpApi {
}
