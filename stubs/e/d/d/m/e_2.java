// Stand-in for Firebase Crashlytics (FirebaseCrashlytics): keeps the collection-enabled flag.
package e.d.d.m;

public class e_2 {
    private static final e_2 INSTANCE = new e_2();

    public volatile boolean collectionEnabled = true;

    public static e_2 a() {
        return INSTANCE;
    }

    // setCrashlyticsCollectionEnabled
    public void b(boolean enabled) {
        collectionEnabled = enabled;
    }
}
