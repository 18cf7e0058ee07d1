/*
 * Runs scheduled tasks on the main thread: each task is posted, after the given delay, to a
 * Handler bound to the main looper.
 */
package purchasing.store;

import android.os.Handler;
import android.os.Looper;

public class HandlerScheduler implements Scheduler {
    private Handler handler;

    public HandlerScheduler()
    {
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void schedule(Runnable task, long delayMilliseconds)
    {
        this.handler.postDelayed(task, delayMilliseconds);
    }
}
