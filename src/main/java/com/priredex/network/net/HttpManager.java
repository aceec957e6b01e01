/*
 * Singleton that builds RxJava 3 Retrofit services and hands each one to a server wrapper. All
 * services share one OkHttpClient with 30-second timeouts and a token-header interceptor.
 * createHttpServer makes a new Retrofit on every call, builds the server through its no-argument
 * constructor, and injects the service with setService.
 */
package com.priredex.network.net;

import com.priredex.network.net.bean.GlobalNetDataHolder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 生成 RxJava 风格的接口服务：按 baseUrl 建 Retrofit 接口，交给新建的 server
 */
public class HttpManager {
    private static final HttpManager INSTANCE = new HttpManager();

    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(chain -> {
                // The logged-in user's token goes with every call, read at the time of the call.
                String token = GlobalNetDataHolder.getInstance().getToken();
                // With no token the request goes out unchanged. Otherwise a modified copy carries
                // the header, because OkHttp requests cannot be changed in place.
                if (token == null || token.isEmpty()) {
                    return chain.proceed(chain.request());
                }
                return chain.proceed(chain.request().newBuilder()
                        .addHeader("Authorization", "Bearer " + token).build());
            })
            .build();

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    public <A extends IHttpApi, S extends IHttpApiServer<A>> S createHttpServer(String baseUrl, Class<A> api, Class<S> server) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(mClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
        try {
            // The server class needs an accessible no-argument constructor. Any reflective failure
            // is rethrown as an IllegalArgumentException naming the class.
            S httpServer = server.getDeclaredConstructor().newInstance();
            httpServer.setService(retrofit.create(api));
            return httpServer;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("无法创建 " + server.getName(), e);
        }
    }
}
