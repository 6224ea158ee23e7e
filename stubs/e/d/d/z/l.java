// Stand-in for Firebase Remote Config (FirebaseRemoteConfigSettings): the minimum fetch interval.
package e.d.d.z;

public class l {
    public final long minimumFetchIntervalSeconds;

    public l(b builder, Object unused) {
        this.minimumFetchIntervalSeconds = builder.seconds;
    }

    public static class b {
        long seconds = 12 * 60 * 60;

        // setMinimumFetchIntervalInSeconds
        public b a(long seconds) {
            this.seconds = seconds;
            return this;
        }
    }
}
