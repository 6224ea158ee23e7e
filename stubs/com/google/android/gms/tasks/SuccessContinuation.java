// Stand-in for Google Play services Tasks (SuccessContinuation): turns a successful result into a new task.
package com.google.android.gms.tasks;

public interface SuccessContinuation<T, R> {
    Task<R> then(T result) throws Exception;
}
