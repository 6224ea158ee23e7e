/*
 * Null-check helpers that throw exceptions whose stack traces are cut so they begin at the caller
 * instead of inside this class.
 */
package app.util;

import java.util.Arrays;

import kotlin.KotlinNullPointerException;

public class Intrinsics {

    /**
     * The message names the value, so "view" yields "view must not be null".
     */
    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            throw trimStackTrace(new IllegalStateException(message + " must not be null"));
        }
    }

    //tell me where it's wrong, not here
    public static <T extends Throwable> T trimStackTrace(T throwable) {
        String thisName = Intrinsics.class.getName();
        StackTraceElement[] trace = throwable.getStackTrace();
        int length = trace.length;

        // i ends at the last frame belonging to this class; when no frame matches, it stays -1 and
        // the whole trace is kept. For example, frames [Intrinsics, Intrinsics, Caller] give start
        // 2 and the trace [Caller].
        int i = -1;
        for (int index = 0; index < length; index++) {
            if (thisName.equals(trace[index].getClassName())) {
                i = index;
            }
        }

        int start = i + 1;
        StackTraceElement[] newTrace = Arrays.copyOfRange(trace, start, length);
        throwable.setStackTrace(newTrace);
        return throwable;
    }

    public static void throwParameterIsNullNpe(String param) {
        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
        String className = caller.getClassName();
        String methodName = caller.getMethodName();

        IllegalArgumentException exception = new IllegalArgumentException("Parameter specified as non-null is null: method " + className + "." + methodName + ", parameter " + param);
        throw trimStackTrace(exception);
    }

    public static void throwJavaNpe() {
        throw trimStackTrace(new KotlinNullPointerException());
    }

}
