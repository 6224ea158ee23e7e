// Stand-in for AppLovin's AppLovinSdkSettings: SDK settings.
package com.applovin.sdk;

import java.util.ArrayList;
import java.util.List;

public class AppLovinSdkSettings {
    public boolean muted;
    public List<String> testDeviceAdvertisingIds = new ArrayList<>();

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setTestDeviceAdvertisingIds(List<String> ids) {
        testDeviceAdvertisingIds = new ArrayList<>(ids);
    }
}
