package app.analysis.common;

import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import net.gallatia.miniloto.FCMMessagingService;

/**
 * Sends the device registration (a GET of the registration URL). Callers run it on its own thread.
 */
public class RegistrationRequest implements Runnable {
    public static final String TAG = RegistrationRequest.class.getName();
    public final String url;

    public RegistrationRequest(String url) {
        this.url = url;
    }

    /**
     * Sends the service's registrationUrl, which sendRegistrationToServer has just completed.
     */
    public RegistrationRequest(FCMMessagingService service) {
        this(service.registrationUrl);
    }

    @Override
    public void run() {
        try (InputStream ignored = FirebasePerfUrlConnection.openStream(new URL(url))) {
            Log.d(TAG, "registration sent");
        } catch (IOException e) {
            Log.e(TAG, "sendRegistration:" + e);
        }
    }
}
