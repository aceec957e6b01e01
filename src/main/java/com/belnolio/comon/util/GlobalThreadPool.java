package com.belnolio.comon.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The app's shared pool for blocking background work (storage calls): as many threads as cores,
 * idle threads end after 30 s, extra tasks queue.
 */
public final class GlobalThreadPool {

    private static final class Holder {
        private static final GlobalThreadPool INSTANCE = new GlobalThreadPool();
    }

    private final ExecutorService executor;

    private GlobalThreadPool() {
        int size = Math.max(2, Runtime.getRuntime().availableProcessors());
        ThreadPoolExecutor pool = new ThreadPoolExecutor(size, size, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>());
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
    }

    public static GlobalThreadPool getInstance() {
        return Holder.INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
