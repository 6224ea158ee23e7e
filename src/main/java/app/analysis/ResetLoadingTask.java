/*
 * Runnable that sets the given MainActivity's exitPending flag back to false when it runs.
 */
package app.analysis;

import net.gallatia.miniloto.MainActivity;

public final class ResetLoadingTask implements Runnable {

    public final MainActivity activity;

    public ResetLoadingTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.exitPending = false;
    }
}
