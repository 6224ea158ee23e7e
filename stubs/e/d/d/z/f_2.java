// Stand-in for Firebase Remote Config (set-defaults continuation): after the defaults are stored, completes with no result.
package e.d.d.z;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Tasks;

public final class f_2 {
    public static final SuccessContinuation<e.d.d.z.r.f_2, Void> a = container -> Tasks.e(null);

    private f_2() {
    }
}
