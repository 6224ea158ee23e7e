/*
 * Routes lifecycle events to AppOpenManager. Calls flagged onAny are ignored, and ON_START reaches
 * appOpenManager.onStart at most once per MethodCallsLogger.
 */
package net.gallatia.miniloto;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Adapter for {@link AppOpenManager}..
 */
public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

    public final AppOpenManager appOpenManager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void callMethods(LifecycleOwner owner,
                            Lifecycle.Event event,
                            boolean onAny,
                            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // Record the call and skip it if onStart was already called.
                Integer calledMask = logger.mCalledMethods.get("onStart");
                int mask = calledMask != null ? calledMask : 0;
                // Bit 1 in the logger's entry for onStart marks a call as made. A missing entry
                // counts as 0, so the first dispatch stores 1 and goes on, while a second dispatch
                // with the same logger finds 1 and returns. Without a logger, every ON_START is
                // passed on.
                boolean alreadyCalled = (mask & 1) != 0;
                logger.mCalledMethods.put("onStart", mask | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            appOpenManager.onStart();
        }
    }
}
