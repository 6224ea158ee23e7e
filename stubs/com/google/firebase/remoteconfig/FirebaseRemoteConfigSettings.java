// Stand-in for Firebase Remote Config (FirebaseRemoteConfigSettings): the minimum fetch interval.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    public final long minimumFetchIntervalSeconds;

    public FirebaseRemoteConfigSettings(Builder builder, Object unused) {
        this.minimumFetchIntervalSeconds = builder.seconds;
    }

    public static class Builder {
        long seconds = 12 * 60 * 60;

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            // Kept even if negative; Firebase throws IllegalArgumentException instead.
            this.seconds = seconds;
            return this;
        }
    }
}
