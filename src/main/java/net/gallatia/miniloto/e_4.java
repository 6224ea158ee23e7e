package net.gallatia.miniloto;

import android.os.Process;

/**
 * Ends the app (the second back press).
 */
public final class e_4 {
    public static void a() {
        Process.killProcess(Process.myPid());
    }
}
