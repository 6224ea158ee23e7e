// Stand-in for Google Play services Tasks (Tasks): makes completed tasks.
package com.google.android.gms.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

public final class Tasks {
    private Tasks() {
    }

    // Runs the callable on the executor and waits for it, so the task is complete when returned.
    public static <T> Task<T> call(Executor executor, Callable<T> callable) {
        FutureTask<T> future = new FutureTask<>(callable);
        executor.execute(future);
        try {
            return new Task<>(future.get(), null);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            return new Task<>(null, cause instanceof Exception ? (Exception) cause : e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return new Task<>(null, e);
        }
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<>(result, null);
    }
}
