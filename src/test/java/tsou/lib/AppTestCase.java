/*
 * Base for Robolectric tests that talk to an AppServer started once per class and set as the
 * proxy. Before each test it patches the host's SDK-sandbox flags, waits for background work left
 * by the previous test, resets the server, and clears the user id and channel list. waitForTasks
 * and waitFor drive the main looper while polling, because background tasks deliver their results
 * by posting to it.
 */
package tsou.lib;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tsou.lib.base.AppShareData;
import tsou.lib.task.TaskManager;
import tsou.stub.AppServer;

/** Runs each test against a fresh stand-in server, logged out. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = AppServer.start();
        server.useAsProxy();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void resetState() throws Exception {
        prepareHost();
        // The last test's background work finishes and posts back before the state is reset.
        waitForTasks();
        // The reset comes first and useAsProxy is applied again after it.
        server.reset();
        server.useAsProxy();
        // An empty string, not null, so uid() appends "&uid=" with nothing after it.
        AppShareData.userId = "";
        AppShareData.channelList = null;
    }

    /**
     * The host's part, as a device has it: LocalActivityManager launches through ActivityThread,
     * whose SDK-sandbox check (flag on by default) asks a package manager call that the host lacks.
     */
    public static void prepareHost() throws Exception {
        Class<?> flags = Class.forName("com.android.sdksandbox.flags.Flags");
        Class<?> featureFlags = Class.forName("com.android.sdksandbox.flags.FeatureFlags");
        // A dynamic proxy whose every method returns false, so each sandbox feature flag reads as
        // off.
        Object off = Proxy.newProxyInstance(featureFlags.getClassLoader(), new Class<?>[] { featureFlags },
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return false;
                    }
                });
        Field field = flags.getDeclaredField("FEATURE_FLAGS");
        field.setAccessible(true);
        // Static field, so the target is null; the replacement lasts for the rest of the JVM.
        field.set(null, off);
    }

    /** Runs the main looper until every background task (TaskManager's and AsyncTasks) has finished and posted back. */
    public static void waitForTasks() throws Exception {
        // Reads TaskManager's private executor by reflection, so renaming that field breaks every
        // test.
        Field executor = TaskManager.class.getDeclaredField("mExecutor");
        executor.setAccessible(true);
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) executor.get(TaskManager.getInstance());
        ThreadPoolExecutor asyncTasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Done only when neither pool has an active thread and both queues are empty.
        waitFor(() -> tasks.getActiveCount() + asyncTasks.getActiveCount() == 0 && tasks.getQueue().isEmpty()
                && asyncTasks.getQueue().isEmpty());
        // A final idle runs callbacks posted by tasks that finished after the last poll's idle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background work posts back to it). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Ten-second limit; a condition that never holds fails with "timed out" after roughly 500
        // polls of 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idles first, so results posted by background threads are delivered before each
            // check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }
}
