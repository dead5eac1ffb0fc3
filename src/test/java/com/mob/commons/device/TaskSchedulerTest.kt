/*
 * Checks TaskScheduler's task kinds, repeat tasks, holding tasks until the policy is granted, and
 * the device-info task's SIM reporting. The scheduler is a process-wide instance with its own
 * looper, which the tests advance with idleFor. Tasks release a semaphore when they run, and ran
 * or ranNothing then waits briefly on it from the test thread. Setup initialises MobSDK and grants
 * the policy, which tasks need before they run.
 */
package com.mob.commons.device

import android.telephony.TelephonyManager
import com.mob.MobSDK
import com.mob.commons.task.RepeatTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.SECONDS

@RunWith(RobolectricTestRunner::class)
class TaskSchedulerTest {
    /**
     * The same instance is shared by every test in the process.
     */
    private val scheduler = TaskScheduler.getInstance()
    private val done = Semaphore(0)

    /**
     * Advances the scheduler's own looper, not the main one.
     */
    private fun idleFor(seconds: Long) = shadowOf(scheduler.looper).idleFor(Duration.ofSeconds(seconds))
    /**
     * Waits up to 5 seconds for the given number of runs.
     */
    private fun ran(permits: Int = 1) = done.tryAcquire(permits, 5, SECONDS)
    /**
     * True if no run happens within 300 ms.
     */
    private fun ranNothing() = !done.tryAcquire(300, MILLISECONDS)

    @Before
    fun sdkReady() {
        MobSDK.init(RuntimeEnvironment.getApplication())
        MobSDK.submitPolicyGrantResult(true)
    }

    @Test
    fun runsEachKindOfTaskAndSkipsASecondQueuedIoTask() {
        val names = ConcurrentLinkedQueue<String>()
        fun task(name: String) = Runnable { names.add(name); done.release() }
        assertTrue(scheduler.postIoTask(1, task("io")))
        // A second io task posted while the first is still queued is refused.
        assertFalse(scheduler.postIoTask(1, task("io2")))
        assertTrue(scheduler.postPoolTask(1, task("pool")))
        assertTrue(scheduler.postSerialTask(1, task("serial")))
        assertTrue(scheduler.postThreadTask(1000, task("thread")))
        idleFor(1)
        // Exactly the four accepted tasks run, and no fifth run follows.
        assertTrue(ran(4))
        assertTrue(ranNothing())
        assertEquals(setOf("io", "pool", "serial", "thread"), names.toSet())
    }

    @Test
    fun repeatsARepeatTaskUntilCancelled() {
        val task = object : RepeatTask() {
            override fun run() = done.release()
        }
        // First run after 1 second, then every 2 seconds.
        scheduler.postRepeatTask(1, 2, task)
        idleFor(1)
        // The task must have run and be marked started.
        assertTrue(ran() && task.started)
        idleFor(2)
        assertTrue(ran())
        // After cancelling, ten more seconds bring no run.
        scheduler.cancelRepeatTask()
        idleFor(10)
        assertTrue(ranNothing())
    }

    @Test
    fun holdsTasksBackUntilTheSdkIsAvailable() {
        // With the policy refused, a thread task posted with no delay must not run.
        MobSDK.submitPolicyGrantResult(false)
        scheduler.postThreadTask(0, Runnable { done.release() })
        idleFor(0)
        assertTrue(ranNothing())
        MobSDK.submitPolicyGrantResult(true)
        // Once the policy is granted, the held task runs within 60 seconds of scheduler time.
        idleFor(60)
        assertTrue(ran())
    }

    @Test
    fun deviceInfoTaskReportsSimFactsOnlyWhenTheyChange() {
        val tm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java))
        tm.setSimState(TelephonyManager.SIM_STATE_READY)
        tm.setSimOperator("46001")
        fun reports(): Int {
            // Each call schedules one DeviceInfoTask with no delay; the log count is cumulative
            // over the test.
            scheduler.scheduleTask(0, DeviceInfoTask::class.java, arrayOf(0, null), 2)
            idleFor(0)
            return ShadowLog.getLogsForTag("MobLog").count { it.msg.startsWith("report SIMUMT") }
        }
        assertEquals(1, reports())
        // Unchanged SIM facts add no new report, so the count stays at 1.
        assertEquals(1, reports())
        tm.setSimOperator("46002")
        // A different operator adds a second report.
        assertEquals(2, reports())
    }
}
