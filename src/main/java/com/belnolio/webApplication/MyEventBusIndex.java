/*
 * Gives EventBus a fixed table that maps each subscriber class to its event handler methods, each
 * taking an EventBusBean and naming the thread it runs on. A static block fills the table once
 * when the class loads. EventBus then reads it through getSubscriberInfo instead of scanning
 * classes by reflection.
 */
package com.belnolio.webApplication;

import com.belnolio.comon.event.EventBusBean;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** Index of subscriber classes and their EventBus subscriber methods. */
public class MyEventBusIndex implements SubscriberInfoIndex {
  /**
   * Keyed by the exact subscriber class and written only during static initialisation, so every
   * later access is a read.
   */
  private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

  static {
    SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

    // The true flag tells EventBus to also look at the subscriber's superclasses for handlers.
    putIndex(new SimpleSubscriberInfo(com.belnolio.webApplication.activity.login.BindPhoneActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onLoginActivityEvent", EventBusBean.class, ThreadMode.MAIN),
    }));

    putIndex(new SimpleSubscriberInfo(com.belnolio.webApplication.fragment.main.MainFragment.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onProductEvent", EventBusBean.class, ThreadMode.MAIN),
    }));

    // Only reportSpm is delivered on a background thread. The other three handlers run on the main
    // thread.
    putIndex(new SimpleSubscriberInfo(com.belnolio.webApplication.activity.home.HomeActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("reportSpm", EventBusBean.class, ThreadMode.BACKGROUND),
        new SubscriberMethodInfo("getThreeLoginData", EventBusBean.class, ThreadMode.MAIN),
        new SubscriberMethodInfo("onLoginEvent", EventBusBean.class, ThreadMode.MAIN),
        new SubscriberMethodInfo("onProductEvent", EventBusBean.class, ThreadMode.MAIN),
    }));

    putIndex(new SimpleSubscriberInfo(com.belnolio.webApplication.activity.login.LoginActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onLoginActivityEvent", EventBusBean.class, ThreadMode.MAIN),
        new SubscriberMethodInfo("getThreeLoginData", EventBusBean.class, ThreadMode.MAIN),
    }));

    putIndex(new SimpleSubscriberInfo(com.belnolio.webApplication.fragment.user.VipCenterActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onVipWechatPaySuccess", EventBusBean.class, ThreadMode.MAIN),
    }));

    putIndex(new SimpleSubscriberInfo(com.belnolio.webApplication.fragment.user.VipProductActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onVipWechatPaySuccess", EventBusBean.class, ThreadMode.MAIN),
    }));

  }

  /**
   * HashMap.put replaces any earlier entry for the same class, so a class listed twice keeps only
   * its last method list.
   */
  private static void putIndex(SubscriberInfo info) {
    SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
  }

  @Override
  public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
    // Returns null for an unlisted class, including a subclass of a listed one, and EventBus then
    // falls back to reflection.
    return SUBSCRIBER_INDEX.get(subscriberClass);
  }
}
