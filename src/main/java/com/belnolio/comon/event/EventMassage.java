/*
 * Static wrapper over the default EventBus. Its static block runs once, when the class is first
 * used. It tries to install a default bus built with the app's generated subscriber index. If the
 * index class is missing or the default bus already exists, the exception is swallowed and the
 * existing default bus is used. register and unregister check isRegistered first, so repeated
 * calls do nothing instead of failing.
 */
package com.belnolio.comon.event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

/**
 * EventBus 的封装。第一次使用时装上应用的订阅索引 MyEventBusIndex（应用里有它时）。
 */
public class EventMassage {
    private static final String APP_INDEX = "com.belnolio.webApplication.MyEventBusIndex";

    static {
        try {
            // Class.newInstance requires a public no-argument constructor.
            SubscriberInfoIndex index = (SubscriberInfoIndex) Class.forName(APP_INDEX).newInstance();
            EventBus.builder().addIndex(index).installDefaultEventBus();
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException | EventBusException e) {
            // 没有索引，或默认 EventBus 已经建好：按反射查找订阅方法
        }
    }

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void sendEvent(EventBusBean<?> event) {
        EventBus.getDefault().post(event);
    }

    public static void sendStickyEvent(EventBusBean<?> event) {
        // A sticky event stays in the bus, and subscribers that register later with sticky
        // delivery receive the last one of its class.
        EventBus.getDefault().postSticky(event);
    }
}
