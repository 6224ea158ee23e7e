package net.gallatia.miniloto;

import d.p.d_2;
import d.p.e_2;
import d.p.i_2;
import d.p.n;

/**
 * Adapter for {@link AppOpenManager}..
 */
public class AppOpenManager_LifecycleAdapter implements d_2 {

    public final AppOpenManager appOpenManager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void a(i_2 owner,
                  e_2.a event,
                  boolean onAny,
                  n logger) {
        boolean hasLogger = logger != null;
        // Only the specific-event dispatch is handled. The "any event" pass does nothing here.
        if (onAny) {
            return;
        }
        if (event == e_2.a.ON_START) {
            if (hasLogger) {
                // Record the call and skip it if onStart was already called.
                Integer calledMask = logger.a.get("onStart");
                // Bit 1 under "onStart" marks the call as made. A second dispatch through the same
                // logger therefore skips onStart.
                int mask = calledMask != null ? calledMask : 0;
                boolean alreadyCalled = (mask & 1) != 0;
                logger.a.put("onStart", mask | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            appOpenManager.onStart();
        }
    }
}
