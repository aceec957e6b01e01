/*
 * Immutable event: an int code for subscribers to branch on and a payload of any type, both fixed
 * at construction.
 */
package com.belnolio.comon.event;

/**
 * EventBus 事件：code 区分事件（见 EventCode），data 为附带数据
 */
public class EventBusBean<T> {
    private final int code;
    private final T data;

    public EventBusBean(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
