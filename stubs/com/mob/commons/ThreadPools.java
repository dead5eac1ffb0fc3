// Stand-in for com.mob.commons.ThreadPools (Mob SDK, not served): the SDK's executors, on named daemon threads.
package com.mob.commons;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {
    public static final String namePrefix = "M-";
    private static final AtomicInteger count = new AtomicInteger();
    private static final ThreadFactory factory = r -> {
        Thread t = new Thread(r, namePrefix + count.incrementAndGet());
        t.setDaemon(true);
        return t;
    };
    public static final ExecutorService taskExecutor = Executors.newFixedThreadPool(4, factory);
    public static final ExecutorService threadExecutor = Executors.newCachedThreadPool(factory);
}
