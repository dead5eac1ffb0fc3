/*
 * Runs one handler whose queue dispatches three kinds of work: BaseTask runs keyed by a what value
 * derived from the class, Runnables tagged with the fixed values 1003 to 1007, and self-repeating
 * tasks tagged 1002. The scheduling methods only build and enqueue messages. handleMessage hands
 * Runnables to one of two ThreadPools executors and runs BaseTask instances directly. While
 * SdkStatus reports the SDK unavailable, each message is re-queued for 60 seconds later. The what
 * value also serves as the de-duplication key for hasMessages and removeMessages.
 */
package com.mob.commons.device;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.mob.commons.SdkStatus;
import com.mob.commons.StringUtils;
import com.mob.commons.ThreadPools;
import com.mob.tools.MobHandlerThread;
import com.mob.tools.MobLog;

/**
 * 消息队列，用于调度BaseTask任务，同时也提供线程池任务的调度；
 * SDK状态不可用时，消息会延迟60秒后重新投递
 */
public class TaskScheduler implements Handler.Callback {

    /**
     * Created eagerly at class initialization, so the handler is built when the class is first
     * loaded.
     */
    private static TaskScheduler instance = new TaskScheduler();

    /**
     * 对hashCode做偏移处理，避免与固定的消息what值冲突
     */
    private static final int HASHCODE_OFFSET = 10000;

    private Handler handler;

    @SuppressWarnings("all")
    private TaskScheduler() {
        // The condition tests a non-empty literal, so the name is always the pool prefix plus the
        // converted suffix.
        String name = (TextUtils.isEmpty("M-")) ? null :
                ThreadPools.namePrefix + TaskScheduler.truncateName("004,flhkijid");
        // This object is the handler's Callback, so every queued message reaches handleMessage.
        handler = MobHandlerThread.newHandler(name, this);
    }

    public static TaskScheduler getInstance() {
        return instance;
    }

    public Handler getHandler() {
        return handler;
    }

    public Looper getLooper() {
        if (handler != null) {
            return handler.getLooper();
        }
        return null;
    }

    /**
     * 调度BaseTask任务
     *
     * @param delay    延迟时间（单位：秒）
     * @param strategy 1：移除已排队的同类任务后重新调度；2：已有同类任务排队时直接返回
     */
    public void scheduleTask(long delay, Class<? extends BaseTask> taskClass, Object[] obj, int strategy) {
        // Each scheduling of the same class maps to the same what value, which lets strategies 1
        // and 2 find earlier queued runs. Any other strategy value enqueues without checking.
        int what = getTaskWhat(taskClass);
        if (strategy == 1) {
            handler.removeMessages(what);
        } else if (strategy == 2) {
            if (handler.hasMessages(what)) {
                return;
            }
        }
        Message msg = Message.obtain();
        msg.what = what;
        // handleMessage reads obj[0] as an Integer and also reads obj[1], so obj needs at least
        // two elements with an Integer first. Otherwise the failure is caught and logged there,
        // and the task does not run.
        msg.obj = new Object[] { taskClass, obj };
        sendMessage(msg, delay * 1000);
    }

    /**
     * 用线程池调度任务 <br/>
     * 实现逻辑：若队列中已存在该类任务，则不往队列加任务，直接返回false<br/>
     *
     * @param delay 延迟多少秒执行(单位：秒)
     * @param task  runnable任务
     */
    public boolean postIoTask(long delay, Runnable task) {
        // The delay is converted from seconds to milliseconds. Messages 1003, 1004 and 1006 all
        // run on taskExecutor and differ only in their de-duplication key.
        return postIfAbsent(1003, delay * 1000, task);
    }

    /**
     * 用线程池调度任务 <br/>
     * 实现逻辑：若队列中已存在该类任务，则不往队列加任务，直接返回false<br/>
     *
     * @param delay 延迟多少秒执行(单位：秒)
     * @param task  runnable任务
     */
    public boolean postPoolTask(long delay, Runnable task) {
        return postIfAbsent(1004, delay * 1000, task);
    }

    /**
     * 用线程池调度任务 <br/>
     * 实现逻辑：若队列中已存在该类任务，则不往队列加任务，直接返回false<br/>
     *
     * @param delay 延迟多少秒执行(单位：秒)
     * @param task  runnable任务
     */
    public boolean postSerialTask(long delay, Runnable task) {
        return postIfAbsent(1006, delay * 1000, task);
    }

    /**
     * 用线程池调度任务，不检查队列中是否已有同类任务<br/>
     *
     * @param delay 延迟多少秒执行(单位：秒)
     * @param task  runnable任务
     */
    public boolean postSerialTaskAlt(long delay, Runnable task) {
        // Always returns true, since postMessage never declines.
        return postMessage(1007, delay * 1000, task);
    }

    /**
     * 用线程池调度任务，不检查队列中是否已有同类任务<br/>
     *
     * @param delay 延迟多少毫秒执行
     * @param task  runnable任务
     */
    public boolean postThreadTask(long delay, Runnable task) {
        // Unlike the other post methods, this delay is passed through unconverted, in
        // milliseconds.
        return postMessage(1005, delay, task);
    }

    /**
     * 创建一个定时任务<br/>
     * 使用完成，请执行cancelRepeatTask()方法<br/>
     *
     * @param delay  延迟时间（单位：秒）
     * @param period 任务间隔时间（单位：秒）
     */
    public void postRepeatTask(long delay, int period, com.mob.commons.task.RepeatTask repeatTask) {
        Message msg = Message.obtain();
        msg.what = 1002;
        msg.arg1 = period;
        msg.obj = repeatTask;
        sendMessage(msg, delay * 1000);
    }

    /**
     * 取消定时任务
     */
    public void cancelRepeatTask() {
        // Removes every queued 1002 message, so it stops all repeat tasks at once.
        handler.removeMessages(1002);
    }

    /**
     * 往消息队列添加runnable任务
     *
     * @param what  消息类型
     * @param delay 延迟时间（单位：毫秒）
     */
    private boolean postIfAbsent(int what, long delay, Runnable task) {
        // Only messages still queued are seen. A task already handed to an executor does not block
        // a new post.
        if (handler.hasMessages(what)) {
            return false;
        }
        postMessage(what, delay, task);
        return true;
    }

    private boolean postMessage(int what, long delay, Runnable task) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = task;
        sendMessage(msg, delay);
        return true;
    }

    private int getTaskWhat(Class<? extends BaseTask> taskClass) {
        // For example, a name hashing to 5 yields 10005 and one hashing to -3 yields -10003, both
        // outside the fixed range 1002 to 1007.
        int hashCode = taskClass.getName().hashCode();
        /** 这里做一个数据偏移，避免与1002 -- 1007等固定消息的what值相同
         */
        if (hashCode > 0) {
            hashCode += HASHCODE_OFFSET;
        } else {
            hashCode -= HASHCODE_OFFSET;
        }
        return hashCode;
    }

    private void sendMessage(Message msg, long delay) {
        // A zero or negative delay sends the message at once.
        if (delay > 0) {
            handler.sendMessageDelayed(msg, delay);
        } else {
            handler.sendMessage(msg);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        try {
            if (!SdkStatus.isAvailable()) {
                // The Looper recycles the original message after this method returns, so a copy is
                // queued instead of reusing msg.
                Message copyMsg = Message.obtain();
                copyMsg.copyFrom(msg);
                handler.sendMessageDelayed(copyMsg, 60 * 1000);
                return false;
            }
            if (msg.what == 1003 || msg.what == 1004 || msg.what == 1006) {
                Runnable r = (Runnable)msg.obj;
                if (r != null) {
                    ThreadPools.taskExecutor.execute(r);
                }
            } else if (msg.what == 1002) {
                com.mob.commons.task.RepeatTask repeatTask = (com.mob.commons.task.RepeatTask)msg.obj;
                if (repeatTask != null) {
                    // 标记该定时任务已启动
                    if (!repeatTask.started) {
                        repeatTask.started = true;
                    }
                    // 执行当前定时器任务
                    ThreadPools.taskExecutor.execute(repeatTask);
                    int period = msg.arg1;
                    Message copyMsg = Message.obtain();
                    copyMsg.what = 1002;
                    copyMsg.obj = repeatTask;
                    copyMsg.arg1 = period;
                    // The next run is queued right after this one is handed off, so runs start
                    // about period seconds apart however long each one takes. cancelRepeatTask
                    // breaks the chain by removing this queued message.
                    sendMessage(copyMsg, period * 1000);
                }
            } else if (msg.what == 1005) {
                Runnable r = (Runnable)msg.obj;
                if (r != null) {
                    ThreadPools.threadExecutor.execute(r);
                }
            } else if (msg.what == 1007) {
                Runnable r = (Runnable)msg.obj;
                if (r != null) {
                    ThreadPools.threadExecutor.execute(r);
                }
            } else if (msg.what >= HASHCODE_OFFSET || msg.what < -HASHCODE_OFFSET) {
                Object[] objs = (Object[])msg.obj;
                Class<? extends BaseTask> taskClass = (Class<? extends BaseTask>)objs[0];
                if (taskClass != null) {
                    BaseTask task = BaseTask.findTask(taskClass);
                    if (task != null) {
                        Object[] obj = (Object[])objs[1];
                        // The Integer is unboxed into intArg, so a null first element throws here
                        // and is caught below.
                        task.intArg = ((Integer)obj[0]);
                        task.objArg = obj[1];
                        task.runTask();
                    }
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return false;
    }

    public static String truncateName(String n) {
        return StringUtils.convert(n, 100);
    }

}
