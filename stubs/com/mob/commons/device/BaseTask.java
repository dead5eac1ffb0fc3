// Stand-in for com.mob.commons.device.BaseTask (Mob SDK, not served): one shared instance per task class; the
// SDK's reporting is a stand-in that writes the report to the log.
package com.mob.commons.device;

import com.mob.tools.MobLog;
import com.mob.tools.utils.HashonHelper;

import java.util.HashMap;

public abstract class BaseTask {
    private static final HashMap<Class<?>, BaseTask> tasks = new HashMap<>();
    public int intArg;
    public Object objArg;
    private final String name;

    protected BaseTask(String name, long interval, String key, long delay) {
        this.name = name;
    }

    public static synchronized BaseTask findTask(Class<? extends BaseTask> taskClass) {
        BaseTask task = tasks.get(taskClass);
        if (task == null) {
            try {
                task = taskClass.getDeclaredConstructor().newInstance();
                tasks.put(taskClass, task);
            } catch (Throwable t) {
                MobLog.getInstance().d(t);
            }
        }
        return task;
    }

    protected abstract void collectInfo();

    public void runTask() {
        collectInfo();
    }

    protected void report(String type, HashMap<String, Object> data) {
        MobLog.getInstance().d("report " + type + " " + name + " " + HashonHelper.fromHashMap(data));
    }
}
