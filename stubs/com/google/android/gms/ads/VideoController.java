// Stand-in for Google Mobile Ads' VideoController: video playback of an ad (blank ads have none).
package com.google.android.gms.ads;

public class VideoController {
    private VideoLifecycleCallbacks callbacks;

    /** Whether the ad has video content. */
    public boolean a() {
        return false;
    }

    public void b(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public abstract static class VideoLifecycleCallbacks {
        /** Video ended. */
        public void a() {
        }
    }
}
