// Stand-in for Google Mobile Ads' MediaContent: an ad's media and its video controller.
package com.google.android.gms.ads;

public class MediaContent {
    private final VideoController videoController = new VideoController();

    public VideoController getVideoController() {
        return videoController;
    }
}
