/*
 * Lazily creates one executor on the first getInstance call and runs each non-null task on it;
 * null tasks are ignored.
 */
package com.pelteza.bba.view.main.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * One shared background pool for the presenters' file and parsing work.
 */
public class ThreadPoolManager {

    /**
     * volatile makes the double-checked lock in getInstance see a fully built instance.
     */
    private static volatile ThreadPoolManager instance;
    private ThreadPoolExecutor executor;

    private ThreadPoolManager() {
        // Fixed size of twice the core count plus one, so 4 cores give 9 threads; the unbounded
        // queue holds extra tasks instead of rejecting them.
        int corePoolSize = Runtime.getRuntime().availableProcessors() * 2 + 1;
        executor = new ThreadPoolExecutor(corePoolSize, corePoolSize, 1, TimeUnit.MINUTES,
                new LinkedBlockingQueue<Runnable>());
        // Lets even core threads exit after one idle minute, so an unused pool keeps no threads
        // alive.
        executor.allowCoreThreadTimeOut(true);
    }

    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        if (runnable != null) {
            executor.execute(runnable);
        }
    }
}
