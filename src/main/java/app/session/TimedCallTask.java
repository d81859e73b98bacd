/*
 * Defers running a time range task. The call method passes the stored start and end times to
 * execute and returns null, so callers get no value back.
 */
package app.session;

import java.util.concurrent.Callable;

public final class TimedCallTask implements Callable {
    public final TimeRangeTask task;
    public final long startTime;
    public final long endTime;

    public TimedCallTask(TimeRangeTask task, long startTime, long endTime) {
        this.task = task;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final Object call() {
        task.execute(startTime, endTime);
        return null;
    }
}
