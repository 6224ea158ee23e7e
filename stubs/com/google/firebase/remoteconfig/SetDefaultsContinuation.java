// Stand-in for Firebase Remote Config (set-defaults continuation): after the defaults are stored, completes with no result.
package com.google.firebase.remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigContainer;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Tasks;

public final class SetDefaultsContinuation {
    public static final SuccessContinuation<ConfigContainer, Void> INSTANCE = container -> Tasks.forResult(null);

    private SetDefaultsContinuation() {
    }
}
