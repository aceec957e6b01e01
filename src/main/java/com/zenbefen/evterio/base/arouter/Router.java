/*
 * Static wrappers around ARouter that build a route from a path, attach a Bundle and navigate,
 * either starting an activity (optionally for a result) or returning the fragment the route
 * creates.
 */
package com.zenbefen.evterio.base.arouter;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 *  模块间组件化通信
 *  path  每个模块自己定义的url
 *  param 传递参数
 *
 */
public class Router {

    /**
     * A shared request code that callers can pass to the for-result startActivity.
     */
    public static final int REQUEST_CODE = 0x111;

    /**
     * module 间打开activity 通过 router
     */
    public static void startActivity(String path, Bundle param) {
        ARouter.getInstance().build(path)
                .with(param)
                .navigation();
    }

    /**
     * module 间打开activity 通过 router 并且设置回调
     */
    public static void startActivity(Activity activity,String path, Bundle param,int requestCode) {
        // The result comes back to the activity's onActivityResult, paired with requestCode.
        ARouter.getInstance().build(path)
                .with(param)
                .navigation(activity, requestCode);
    }

    /**
     *  跨module  获取 fragment
     */
    public static Fragment getFragment(String path) {
        // The cast throws ClassCastException if the route's target is not an androidx Fragment.
        return (Fragment) ARouter.getInstance().build(path).navigation();
    }

}
