/*
 * Starts an AsyncTask after logging its name at DEBUG level through a shared logger.
 */
package lib.taxi.android.util;

import android.os.AsyncTask;

import lib.taxi.base.level.LogLevel;
import lib.taxi.base.log.DefaultLogger;

public final class AsyncTasks {
    public static final DefaultLogger logger = new DefaultLogger("AsyncTasks");

    public static <P> void execute(AsyncTask<P, ?, ?> task, String name, P[] params) {
        logger.log(LogLevel.DEBUG, null, builder -> builder.append("Starting task ").append(name));
        // THREAD_POOL_EXECUTOR lets tasks run in parallel; plain execute() would queue them one
        // after another.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
