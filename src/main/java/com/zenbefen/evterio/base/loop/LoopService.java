/*
 * An Android started service that runs a repeating Timer task while the user is logged in. The
 * static startLoopService and quitLoopService methods start and stop it through Intents. The
 * static timer is shared by those methods, onDestroy and startLoop, and it is cancelled and
 * replaced together with the service. postLocation does not depend on the timer: it builds a JSON
 * position report and posts it to the LocationApi URL.
 */
package com.zenbefen.evterio.base.loop;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.userdata.IUserData;

import java.util.Timer;
import java.util.TimerTask;

/**
 * desc   :
 * 设备轮询服务配置
 */
public class LoopService extends Service {


    //轮询间隔，默认30s
    public static int MLOOP_INTERVAL_SECS = 30;
    /**
     * A cancelled Timer cannot schedule again, so every cancel here is followed by a new Timer.
     */
    public static Timer timer = new Timer();
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the service.
     */
    private Handler handler = new Handler();
    //上下文
    private static Context context;

    //轮询是否已在运行
    public static boolean isServiceRuning = false;

    //******************************轮询数据使用接口起停函数******************************//

    /**
     * 开启轮询服务
     *
     * @param context 上下文
     */
    public static void startLoopService(Context context) {
        if (context == null) {
            return;
        }
        // Quitting first cancels any earlier timer and stops a running instance, so each start
        // begins from a fresh timer.
        quitLoopService(context);
        Log.d("yzp", "开启轮询服务，轮询间隔：" + MLOOP_INTERVAL_SECS + "s");
        Intent intent = new Intent(context.getApplicationContext(), LoopService.class);
        context.startService(intent);
    }

    /**
     * 关闭轮询服务
     *
     * @param context 上下文
     */
    public static void quitLoopService(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context.getApplicationContext(), LoopService.class);
        Log.d("yzp", "关闭轮询服务...");
        timer.cancel();
        timer = new Timer();
        context.stopService(intent);
    }

    //******************************构造及回调函数******************************//

    public LoopService() {
        //初始化值
        isServiceRuning = false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context is kept in a static field so that onStartCommand can pass it to
        // quitLoopService.
        context = getApplicationContext();
    }



    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //开始执行轮询服务
        Log.d("yzp", "开始执行轮询服务... \n " +
                "判断当前用户是否已登录...");

         // The loop starts only for a logged-in user and only while isServiceRuning is false.
         if (IService.getService(IUserData.class).isLogined()) {
            Log.d("yzp", "当前用户已登录... \n " +
                    "判断长连接是否已经连接...");
            //轮询已在运行时不再重复开启
            if (!isServiceRuning) {
                startLoop();
            }
        } else {
            Log.d("yzp", "用户未登录，关闭轮询服务...");
            // When no user is logged in, the service stops itself through the stored context.
            quitLoopService(context);
        }
        // START_STICKY asks the system to recreate the service after it is killed, and the login
        // check then runs again in onStartCommand.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("yzp", "轮询服务退出，执行onDestory()方法，inServiceRuning赋值false");
        isServiceRuning = false;
        // onDestroy cancels and replaces the timer in the same way as quitLoopService.
        timer.cancel();
        timer = new Timer();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service works only through startService.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    //******************************轮询操作******************************//

    /**
     * 每隔MLOOP_INTERVAL_SECS秒执行一次轮询
     */
    private void startLoop() {

        if (timer == null) {
            timer = new Timer();
        }

        // The first run has no delay, and later runs are spaced by the interval in milliseconds;
        // for example, 30 seconds gives a period of 30000.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //设置轮询运行状态
                isServiceRuning = true;

                Log.d("yzp", "长连接未恢复连接，执行轮询操作... \n " +
                        "轮询服务中请求getInstance接口...");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });


            }
        }, 0, MLOOP_INTERVAL_SECS * 1000);
    }


    /**
     * Sends the user's id, nickname, phone number, coordinates and address as a JSON string, and
     * only logs the response or error.
     */
    public static void postLocation(String longitude, String Latitude, String localAdress) {

        String url = LocationApi.getLocation();

        JSONObject jsonObject = new JSONObject();
        // The timestamp is the current epoch time in milliseconds, sent as a string.
        jsonObject.put("timeStamp", String.valueOf(System.currentTimeMillis()));
        jsonObject.put("userId", IService.getService(IUserData.class).getUserId());
        jsonObject.put("userName", IService.getService(IUserData.class).getNickName());
        jsonObject.put("accessToken", "123456");
        jsonObject.put("realName", "");
        jsonObject.put("phone", IService.getService(IUserData.class).getPhoneNum());
        jsonObject.put("empNo", "");
        jsonObject.put("longitude", longitude);
        jsonObject.put("latitude", Latitude);
        jsonObject.put("liveId", "");
        jsonObject.put("localAdress", localAdress);


        DefaultHttpManager.getInstance().postJsonStringForData(2, url, jsonObject.toString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String data) {
                Log.e("TAG1111", "----" + data);
            }

            @Override
            public void onResponseError(Throwable e) {
                e.printStackTrace();
                Log.e("TAG1111", "----" + e.getMessage());
            }
        });
    }
}
