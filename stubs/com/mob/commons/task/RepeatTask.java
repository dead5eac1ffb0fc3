// Stand-in for com.mob.commons.task.RepeatTask (Mob SDK, not served): a task the scheduler repeats, marked once started.
package com.mob.commons.task;

public abstract class RepeatTask implements Runnable {
    public volatile boolean started;
}
