/*
 * Video lifecycle callback that ignores its fragment argument and does nothing when a video ends.
 */
package app.analysis;

import com.google.android.gms.ads.VideoController;

public class VideoLifecycleListener extends VideoController.VideoLifecycleCallbacks {
    public VideoLifecycleListener(DrawFragment fragment) {
    }

    @Override
    public void onVideoEnd() {
    }
}
