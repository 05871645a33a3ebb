/*
 * Holds a lock object, a pending list and a running flag, and a null executor makes the
 * constructor throw NullPointerException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class TaskQueue {

    public boolean running;

    public final Object lock = new Object();

    public final ArrayList pending = new ArrayList();

    public TaskQueue(Executor executor, ExecutorCallback failureHandler) {
        Objects.requireNonNull(executor);
        // running = false by default
    }
}
