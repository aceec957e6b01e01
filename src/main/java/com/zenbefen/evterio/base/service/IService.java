package com.zenbefen.evterio.base.service;

/**
 * Service locator of the app: modules ask for a service by its interface, and the app's
 * implementation (ServiceImp, set up by the Application) hands out the object behind it.
 */
public abstract class IService {

    protected static IService instance;

    public static <T> T getService(Class<T> clz) {
        return instance == null ? null : instance.getServiceImpl(clz);
    }

    public static <T> T getService(Class<T> clz, boolean newInstance) {
        return instance == null ? null : instance.getServiceImpl(clz, newInstance);
    }

    protected abstract <T> T getServiceImpl(Class<T> clz);

    protected abstract <T> T getServiceImpl(Class<T> clz, boolean newInstance);
}
