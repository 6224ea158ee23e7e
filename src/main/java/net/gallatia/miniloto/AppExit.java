package net.gallatia.miniloto;

import android.os.Process;

/**
 * Ends the app (the second back press).
 */
public final class AppExit {
    public static void exit() {
        Process.killProcess(Process.myPid());
    }
}
