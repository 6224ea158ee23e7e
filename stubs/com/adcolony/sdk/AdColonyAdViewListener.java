// Stand-in for AdColony's AdColonyAdViewListener: banner events.
package com.adcolony.sdk;

public abstract class AdColonyAdViewListener {
    public void onClicked(AdColonyAdView ad) {
    }

    public void onClosed(AdColonyAdView ad) {
    }

    public void onLeftApplication(AdColonyAdView ad) {
    }

    public void onOpened(AdColonyAdView ad) {
    }

    /**
     * This is abstract in AdColony's SDK; here it is empty.
     */
    public void onRequestFilled(AdColonyAdView ad) {
    }

    public void onRequestNotFilled(AdColonyZone zone) {
    }
}
