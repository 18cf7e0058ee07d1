/*
 * Runs a task after a delay in milliseconds; HandlerScheduler runs it on the main thread.
 */
package purchasing.store;

public interface Scheduler {
    void schedule(Runnable task, long delayMilliseconds);
}
